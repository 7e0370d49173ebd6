/*
 * Holds every argument of one ConsentToggleRow call and replays it when invoked with a Composer.
 * The row can then be drawn again later with the same source, name, enabled and forced state, tag
 * and listener.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ConfigureInvoker implements Function2 {

    public final Category source;
    public final String name;
    public final boolean enabled;
    public final boolean forced;
    public final String tag;
    public final Function1 listener;

    /**
     * The last int argument is accepted but not stored, so it has no effect on any later call.
     */
    public ConfigureInvoker(Category source, String name, boolean enabled, boolean forced, String tag, Function1 listener, int something) {
        this.source = source;
        this.name = name;
        this.enabled = enabled;
        this.forced = forced;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags always come from updateChangedFlags(1), whatever value p2 carries.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        LetterConsentScreensKt.ConsentToggleRow(source, name, enabled, forced, tag, listener, $composer, flags);
        return Unit.INSTANCE;
    }
}

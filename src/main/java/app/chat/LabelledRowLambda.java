/*
 * Deferred Compose call to UiComponentsKt.PillButton built on the androidx runtime types; it holds
 * every argument so the button can be drawn again with a new Composer.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelledRowLambda implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final boolean enabled;
    public final boolean checked;
    public final Modifier style;
    /**
     * onClick is handed to PillButton as it is; this class never invokes it.
     */
    public final Function0<Unit> onClick;
    public final int changed;
    public final int defaultFlags;

    public LabelledRowLambda(String primaryText, String secondaryText, boolean enabled, boolean checked, Modifier style, Function0<Unit> onClick, int changed, int defaultFlags) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.enabled = enabled;
        this.checked = checked;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // The changed mask gets bit 0 set before RecomposeScopeImplKt.updateChangedFlags, so 2
        // becomes 3. defaultFlags is forwarded as captured, and the Integer argument is cast but
        // otherwise unused.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UiComponentsKt.PillButton(this.primaryText, this.secondaryText, this.enabled, this.checked, this.style, this.onClick, composer, n, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

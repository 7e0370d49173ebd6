/*
 * Deferred call to ReportReasonUiKt.reasonPicker that captures the ChatCopy, the title and
 * subtitle strings, a Modifier and a ComposableLambda, so the picker can be composed again with a
 * new Composer.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.models.ChatCopy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledRowLambda implements Function2 {
    public final ChatCopy items;
    public final String titleText;
    public final String subtitleText;
    public final Modifier style;
    public final ComposableLambda modifier;
    public final int changed;
    public final int defaultFlags;

    public TitledRowLambda(ChatCopy items, String titleText, String subtitleText, Modifier style, ComposableLambda modifier, int changed, int defaultFlags) {
        this.items = items;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.style = style;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // changed gets bit 0 set before updateChangedFlags, so 2 becomes 3; defaultFlags is
        // forwarded unchanged.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The ComposableLambda is handed to reasonPicker as a Function2.
        ReportReasonUiKt.reasonPicker(this.items, this.titleText, this.subtitleText, this.style, (Function2) this.modifier, composer, n, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

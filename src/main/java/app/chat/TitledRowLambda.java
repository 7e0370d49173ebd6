package app.chat;

import app.core.Unit;
import app.models.ChatCopy;
import composable.ComposableLambda;
import functions.BinaryFn;
import modifier.Modifier2;
import runtime.ComposeRuntime;
import runtime.Composer;

/**
 * Replays one reasonPicker call with the captured items, title, subtitle, style and modifier.
 */
public final class TitledRowLambda implements BinaryFn {
    public final ChatCopy items;
    public final String titleText;
    public final String subtitleText;
    public final Modifier2 style;
    public final ComposableLambda modifier;
    public final int changed;
    public final int defaultFlags;

    public TitledRowLambda(ChatCopy items, String titleText, String subtitleText, Modifier2 style, ComposableLambda modifier, int changed, int defaultFlags) {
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
        // The flags are always the captured changed value with bit 0 set.
        int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
        ReportReasonUi.reasonPicker(this.items, this.titleText, this.subtitleText, this.style, this.modifier, composer, n, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

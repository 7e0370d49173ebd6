/*
 * Captures every argument of TextFields.textField plus two change masks and replays that call when
 * invoked with a Composer. The second invoke argument is only checked to be an Integer; its value
 * is not passed on.
 */
package app.ui;

import app.core.Unit;
import app.function.BinaryFn;
import app.function.Callback3;
import app.interaction.InteractionHub;
import app.lambda.ContentLambda;
import app.material.FieldShape;
import app.material.FieldTextStyle;
import app.measure.FieldColors;
import app.runtime.ComposeRuntime;
import app.runtime.Composer;

public final class PanelLambda implements BinaryFn {
    /**
     * First change mask; its lowest bit is set before it goes through ComposeRuntime.changedFlags.
     */
    public final int changed;
    public final boolean enabled;
    public final BinaryFn icon;
    public final InteractionHub interactionSource;
    public final ContentLambda modifier;
    public final Callback3 onValueChange;
    public final BinaryFn placeholder;
    public final boolean readOnly;
    public final FieldShape shape;
    public final boolean singleLine;
    public final FieldTextStyle textStyle;
    public final CharSequence title;
    public final BinaryFn trailing;
    /**
     * Second change mask, passed through changedFlags without setting any bit.
     */
    public final int changedTwo;
    public final FieldColors colors;

    public PanelLambda(CharSequence title, BinaryFn icon, FieldTextStyle textStyle, Callback3 onValueChange, BinaryFn trailing, BinaryFn placeholder, boolean enabled, boolean singleLine, boolean readOnly, InteractionHub interactionSource, FieldColors colors, FieldShape shape, ContentLambda modifier, int changed, int changedTwo) {
        this.title = title;
        this.icon = icon;
        this.textStyle = textStyle;
        this.onValueChange = onValueChange;
        this.trailing = trailing;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // With changed 8 and changedTwo 2 the call receives changedFlags(9) and changedFlags(2).
        // All thirteen captured values are forwarded in constructor order, title first and
        // modifier last.
        TextFields.textField(this.title, this.icon, this.textStyle, this.onValueChange, this.trailing, this.placeholder, this.enabled, this.singleLine, this.readOnly, this.interactionSource, this.colors, this.shape, this.modifier, composer, ComposeRuntime.changedFlags(this.changed | 1), ComposeRuntime.changedFlags(this.changedTwo));
        return Unit.INSTANCE;
    }
}

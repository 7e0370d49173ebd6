/*
 * Deferred call to UiComponents.SectionCard. It captures the scope, an optional resource id, the
 * title, three content slots, an action callback and a modifier lambda, so the card can be
 * composed again with any Composer.
 */
package app.chat;

import app.core.Unit;
import app.measure.ScreenScope;
import composable.ComposableLambda;
import functions.BinaryFn;
import functions.Callback3;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class ScreenContentLambda implements BinaryFn {
    public final ScreenScope scope;
    /**
     * resId is a boxed Integer that may be null; it goes to SectionCard unchanged.
     */
    public final Integer resId;
    public final String title;
    public final BinaryFn leadingContent;
    public final BinaryFn trailingContent;
    public final BinaryFn bodyContent;
    public final Callback3 onAction;
    public final ComposableLambda modifier;
    public final int changed;
    public final int defaultFlags;

    public ScreenContentLambda(ScreenScope scope, Integer resId, String title, BinaryFn leadingContent, BinaryFn trailingContent, BinaryFn bodyContent, Callback3 onAction, ComposableLambda modifier, int changed, int defaultFlags) {
        this.scope = scope;
        this.resId = resId;
        this.title = title;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.bodyContent = bodyContent;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // changed gets bit 0 set before updateChangedFlags, so 8 becomes 9. defaultFlags is passed
        // as captured, and the content lambdas are forwarded without being invoked here.
        int n = ComposeRuntime.updateChangedFlags(this.changed | 1);
        UiComponents.SectionCard(this.scope, this.resId, this.title, this.leadingContent, this.trailingContent, this.bodyContent, this.onAction, this.modifier, composer, n, this.defaultFlags);
        return Unit.INSTANCE;
    }
}

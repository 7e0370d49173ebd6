/*
 * Deferred composable call that renders either the chat send button or letter content from the
 * same captured values once it is given a Composer. variant picks the target: 0 calls
 * ChatScreenKt.showSendButton, and any other value calls LetterComposablesKt.LetterContent.
 * content and icon are cast to whatever types that target expects.
 */
package app.chat;

import app.core.Function;
import app.core.Unit;
import app.letter.LetterComposablesKt;
import app.models.ChatCopy;
import app.models.LetterChange;
import functions.Action;
import functions.ArgAction;
import functions.BinaryFn;
import runtime.ComposeRuntime;
import runtime.Composer;

public final class ChoiceLambda implements BinaryFn {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    public final boolean text;
    public final Function icon;
    public final int changed;

    public ChoiceLambda(Object content, boolean enabled, boolean text, Function icon, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.enabled = enabled;
        this.text = text;
        this.icon = icon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int n = this.variant;
        switch (n) {
            default: {
                LetterChange letterChange = (LetterChange)this.content;
                ArgAction argAction = (ArgAction)this.icon;
                Composer composer = (Composer)p1;
                ((Integer)p2).getClass();
                // Bit 0 is forced on in the captured changed mask before conversion, so a captured
                // 6 is passed as updateChangedFlags(7); the Integer value of the second argument
                // plays no part.
                int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                LetterComposablesKt.LetterContent(letterChange, this.enabled, this.text, argAction, composer, flags);
                return Unit.INSTANCE;
            }
            case 0: {
                // Variant 0 needs content to be a ChatCopy and icon to be an Action, or these
                // casts throw ClassCastException.
                ChatCopy chatCopy = (ChatCopy)this.content;
                Action action = (Action)this.icon;
                Composer composer = (Composer)p1;
                ((Integer)p2).intValue();
                int flags = ComposeRuntime.updateChangedFlags(this.changed | 1);
                ChatScreenKt.showSendButton(chatCopy, this.enabled, this.text, action, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

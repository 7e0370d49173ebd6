/*
 * Holds the arguments of one of four composable calls and replays that call when invoked with a
 * composer and an Integer. The chosen constructor fixes kind, which selects a step row, a labeled
 * chip, a card or an aligned box. The shared Object slots change type with kind. For example,
 * callback holds a Modifier2 for kind 1 but an Action for the others, so invoke casts each slot
 * back inside its branch. The role of flags also depends on kind: it is either the source of the
 * changed flags or a trailing argument.
 */
package app.screens2;

import app.chat.ChatScreenKt;
import app.compose.layout.Alignment;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.compose.runtime.ComposableLambda;
import app.compose.text.AnnotatedText;
import app.compose.ui.Modifier2;
import app.compose.wrap.AlignedBoxKt;
import app.compose.wrap.Arrangement;
import app.compose.wrap.ItemRowKt;
import app.functions.Action;
import app.functions.BinaryFn;
import app.models.ObligationItem;
import kotlin.Unit;

public final
class ComposeEffect implements BinaryFn {

    public final Object callback;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final int flags;

    public final int kind;

    /**
     * flags is forwarded as the trailing argument to showLabeledChip, and the changed flags for
     * that call come from a fixed constant.
     */
    public ComposeEffect(String first, String second, String third, boolean enabled, Modifier2 callback, int visible, int flags) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeEffect(ObligationItem step, DayState context, DueItem visible, boolean enabled, Action callback, int flags) {
        this.kind = 0;
        this.first = step;
        this.second = context;
        this.third = visible;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * The last int, value, becomes flags, which invoke forwards as the trailing argument to card.
     */
    public ComposeEffect(Action callback, AnnotatedText outcome, String second, Modifier2 third, boolean enabled, int flags, int value) {
        this.kind = 2;
        this.callback = callback;
        this.first = outcome;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
        this.flags = value;
    }

    /**
     * The boolean goes to enabled, the alignment to first, the action to callback, the arrangement
     * to second and the composable lambda to third, matching the order in which renderAligned
     * takes them.
     */
    public ComposeEffect(boolean second, Alignment improbableDriver, Action modifier, Arrangement temporaryUntilPfsAgreedIdentity, ComposableLambda third, int argAction) {
        this.kind = 3;
        this.enabled = second;
        this.first = improbableDriver;
        this.callback = modifier;
        this.second = temporaryUntilPfsAgreedIdentity;
        this.third = third;
        this.flags = argAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                ((Integer) changed).getClass();
                // For kinds 0 and 3, flags itself becomes the changed value with bit 0 set, so
                // flags 2 becomes 3.
                int i = ComposeRuntime.changedFlags(flags | 1);
                BirthDateContent.renderStepRow((ObligationItem) first, (DayState) second,
                        (DueItem) third, enabled, (Action) callback, (Composer) composer, i);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).getClass();
                String str = (String) first;
                String str2 = (String) second;
                String str3 = (String) third;
                // Kinds 1 and 2 use fixed changed values rather than a stored one.
                int i2 = ComposeRuntime.changedFlags(3505);
                ChatScreenKt.showLabeledChip(str, str2, str3, enabled,
                        (Modifier2) callback, (Composer) composer, i2, flags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changed).getClass();
                ItemRowKt.card((Action) callback, (AnnotatedText) first, (String) second,
                        (Modifier2) third, enabled, (Composer) composer,
                        ComposeRuntime.changedFlags(1), flags);
                return Unit.INSTANCE;
            // Only kind 3 reaches this branch, because the constructors set kind to nothing but 0
            // through 3.
            default:
                ((Integer) changed).getClass();
                AlignedBoxKt.renderAligned(enabled, (Alignment) first, (Action) callback,
                        (Arrangement) second, (ComposableLambda) third, (Composer) composer,
                        ComposeRuntime.changedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}

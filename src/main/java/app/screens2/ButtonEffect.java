/*
 * Packs the arguments of one of four composable calls into one object whose invoke replays that
 * call when given a composer and an Integer. Which call runs depends on kind, and the chosen
 * constructor fixes kind. The three Object slots, first, second and third, hold values of
 * different types for each kind. invoke casts them back to the types that call expects, so a slot
 * should only be read through the branch for its kind. The count field supplies the changed flags
 * with bit 0 set, and flags is passed on unchanged as the final argument.
 */
package app.screens2;

import app.chat.UiComponents;
import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.compose.ui.Modifier2;
import app.compose.wrap.MessagePart;
import app.compose.wrap.SwitchKt;
import app.functions.Action;
import app.functions.ArgAction;
import app.functions.BinaryFn;
import app.onboarding3.OnboardingScreensKt;
import kotlin.Unit;

public final
class ButtonEffect implements BinaryFn {

    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final boolean visible;
    public final int count;
    public final int flags;

    /**
     * Each constructor sets this to a fixed value: 0 for the labeled switch, 1 for the action
     * item, 2 for the switch with a modifier, and 3 for the reminder card. invoke switches on it.
     */
    public final int kind;

    public ButtonEffect(boolean enabled, ArgAction callback, Modifier2 first, boolean visible, MessagePart message, int count, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.third = callback;
        this.first = first;
        this.visible = visible;
        this.second = message;
        this.count = count;
        this.flags = flags;
    }

    public ButtonEffect(String title, String message, boolean visible, boolean invisible, Action optional, int count, int flags) {
        this.kind = 1;
        this.first = title;
        this.second = message;
        this.enabled = visible;
        this.visible = invisible;
        this.third = optional;
        this.count = count;
        this.flags = flags;
    }

    public ButtonEffect(String refresh, boolean mode, String first, boolean text, ArgAction visible, int count, int flags) {
        this.kind = 0;
        this.first = refresh;
        this.enabled = mode;
        this.second = first;
        this.visible = text;
        this.third = visible;
        this.count = count;
        this.flags = flags;
    }

    /**
     * The fifth argument goes to visible, the sixth to count and the seventh to flags, so callers
     * must pass them in that order for ReminderCard to get the right values.
     */
    public ButtonEffect(String title, String subtitle, String summary, boolean enabled, boolean count, int flags, int scope) {
        this.kind = 3;
        this.first = title;
        this.second = subtitle;
        this.third = summary;
        this.enabled = enabled;
        this.visible = count;
        this.count = flags;
        this.flags = scope;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composer, Object changed) {
        // Each branch first casts changed to Integer and calls getClass on it, which throws if the
        // value is null or not an Integer. The number itself is not read.
        switch (kind) {
            case 0:
                ((Integer) changed).getClass();
                String str = (String) first;
                String str2 = (String) second;
                ArgAction argAction = (ArgAction) third;
                // Bit 0 is forced on before the conversion: count 4 becomes 5, and count 7 stays
                // 7.
                int i = ComposeRuntime.changedFlags(count | 1);
                BirthDateContent.LabeledSwitch(str, enabled, str2, visible, argAction, (Composer) composer, i, flags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).getClass();
                String str3 = (String) first;
                String str4 = (String) second;
                Action action = (Action) third;
                int i2 = ComposeRuntime.changedFlags(count | 1);
                UiComponents.ActionItem(str3, str4, enabled, visible, action, (Composer) composer, i2, flags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) changed).getClass();
                ArgAction argAction2 = (ArgAction) third;
                Modifier2 modifier2 = (Modifier2) first;
                MessagePart messagePart = (MessagePart) second;
                int i3 = ComposeRuntime.changedFlags(count | 1);
                SwitchKt.renderSwitch(enabled, argAction2, modifier2, visible, messagePart, (Composer) composer, i3, flags);
                return Unit.INSTANCE;
            // Only kind 3 reaches this branch, because the constructors set kind to nothing but 0
            // through 3.
            default:
                ((Integer) changed).getClass();
                String str5 = (String) first;
                String str6 = (String) second;
                String str7 = (String) third;
                int i4 = ComposeRuntime.changedFlags(count | 1);
                OnboardingScreensKt.ReminderCard(str5, str6, str7, enabled, visible,
                        (Composer) composer, i4, flags);
                return Unit.INSTANCE;
        }
    }
}

package app.chat;

import app.core.Unit;
import d1.Composer;
import app.models.ChatCopy;
import ob.Function2;

/**
 * Recomposition callback that runs renderVoiceButton again with the captured arguments.
 */
public final class NavigationAction implements Function2 {
    public final ob.a_2 action;
    public final ChatCopy dataSource;
    public final boolean isEnabled;
    public final RecorderState navigator;
    public final int changedFlags;
    public final int kind;

    public NavigationAction(ChatCopy chatCopy, RecorderState chatNavigator, boolean enabled, ob.a_2 action, int changedFlags, int kind) {
        this.kind = kind;
        this.dataSource = chatCopy;
        this.navigator = chatNavigator;
        this.isEnabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }
    /**
     * Both kinds make the same call. The second argument must be a non-null Integer or the cast
     * throws, and its value is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is always set on the captured flags. For example, 4 goes in as 5.
                int changed = d1.s_2.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.renderVoiceButton(this.dataSource, this.navigator, this.isEnabled, this.action, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = d1.s_2.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.renderVoiceButton(this.dataSource, this.navigator, this.isEnabled, this.action, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}

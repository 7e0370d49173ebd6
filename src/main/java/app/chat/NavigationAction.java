/*
 * Re-runs ChatScreenKt.renderVoiceButton as a two-argument function over a Composer and an
 * Integer, using the chat copy, recorder, enabled flag and action captured at construction. Case 0
 * and every other kind make the same call.
 */
package app.chat;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.models.ChatCopy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationAction implements Function2 {
    public final Function0 action;
    public final ChatCopy dataSource;
    public final boolean isEnabled;
    public final DictationRecorder navigator;
    public final int changedFlags;
    public final int kind;

    /**
     * kind is the last argument and only selects a switch branch in invoke; changedFlags is the
     * value that gets updated before each call.
     */
    public NavigationAction(ChatCopy chatCopy, DictationRecorder chatNavigator, boolean enabled, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.dataSource = chatCopy;
        this.navigator = chatNavigator;
        this.isEnabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Forces the low bit on before normalizing with Compose's updateChangedFlags.
                // renderVoiceButton gets a freshly computed flags value each time, while the
                // stored changedFlags stays the same.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.renderVoiceButton(this.dataSource, this.navigator, this.isEnabled, this.action, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.renderVoiceButton(this.dataSource, this.navigator, this.isEnabled, this.action, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}

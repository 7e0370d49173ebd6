/*
 * Re-invokes ChatScreenKt.showDictationStatus as a two-argument function over a Composer and an
 * Integer, using the chat copy, enabled flag, callbacks, theme and content captured at
 * construction. Every kind value leads to the same call.
 */
package app.chat;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.models.ChatCopy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemedAction implements Function2 {
    public final Function0 content;
    public final ChatCopy dataSource;
    public final boolean isEnabled;
    public final RecognitionState callbacks;
    public final AttachmentTray theme;
    public final int changedFlags;
    public final int kind;

    /**
     * The last parameter becomes kind. action is stored as content and is passed as the last
     * argument before the composer.
     */
    public ThemedAction(ChatCopy dataSource, boolean isEnabled, RecognitionState callbacks, AttachmentTray theme, Function0 action, int changedFlags, int i) {
        this.kind = i;
        this.dataSource = dataSource;
        this.isEnabled = isEnabled;
        this.callbacks = callbacks;
        this.theme = theme;
        this.content = action;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is ORed into a copy of changedFlags and normalized by
                // updateChangedFlags, so the stored flags never change between calls.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.showDictationStatus(this.dataSource, this.isEnabled, this.callbacks, this.theme, this.content, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.showDictationStatus(this.dataSource, this.isEnabled, this.callbacks, this.theme, this.content, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Draws one dialog button through UiComponentsKt.ActionItem, with kind choosing the label. Kind 0
 * uses the "report_cancel" copy with no tag, and any other kind uses "close" with the
 * "what-if-close" tag. In both cases onClick is handed to ActionItem unchanged, so the creator of
 * this object decides what the button does.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.models.ChatCopy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportDialogButtons implements Function2 {
    public final int kind;
    public final ChatCopy strings;
    public final Function0<Unit> onClick;

    /**
     * kind comes last in the parameter list, not first. Any value other than 0 gives the close
     * button.
     */
    public ReportDialogButtons(ChatCopy chatCopy, Function0<Unit> action, int i) {
        this.kind = i;
        this.strings = chatCopy;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        switch (this.kind) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // When the composer may skip (unchanged arguments), it skips to the group end and no button is drawn.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    UiComponentsKt.ActionItem(this.strings.getOrEmpty("report_cancel"), null, false, false, this.onClick, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    UiComponentsKt.ActionItem(this.strings.getOrEmpty("close"), "what-if-close", false, false, this.onClick, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

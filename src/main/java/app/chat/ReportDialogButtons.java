package app.chat;

import app.models.ChatCopy;

/**
 * Kind 0 draws the report cancel button with no tag. Every other kind draws a close button tagged
 * what-if-close. Both pass onClick through to ActionItem.
 */
public final class ReportDialogButtons implements ob.e_2 {
    public final int kind;
    public final ChatCopy strings;
    public final ob.a_2 onClick;

    public ReportDialogButtons(ChatCopy chatCopy, ob.a_2 action, int i) {
        this.kind = i;
        this.strings = chatCopy;
        this.onClick = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d1.j0_2 composer;
        int intValue;
        switch (this.kind) {
            case 0:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                // When the check fails, V runs instead and no button is drawn.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    UiComponents.ActionItem(this.strings.getOrEmpty("report_cancel"), null, false, false, this.onClick, (d1.j0_2) obj, 48, 12);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            default:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    UiComponents.ActionItem(this.strings.getOrEmpty("close"), "what-if-close", false, false, this.onClick, (d1.j0_2) obj, 48, 12);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
        }
    }
}

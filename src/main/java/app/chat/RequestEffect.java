/*
 * A callback that ignores its integer argument and, by kind, shows one of two views for the stored
 * uuid and action. Kind 0 calls AttachmentViews.AttachmentDialog, and any other kind calls
 * ChatScreenKt.LetterDetails.
 */
package app.chat;

import java.util.UUID;

public final class RequestEffect implements ob.e_2 {
    public final int kind;
    public final UUID uuid;
    public final ob.a_2 callback;

    /**
     * The third parameter, i, is not stored; kind comes from i2.
     */
    public RequestEffect(UUID uuid, ob.a_2 action, int i, int i2) {
        this.kind = i2;
        this.uuid = uuid;
        this.callback = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        UUID uuid = this.uuid;
        ob.a_2 action = this.callback;
        d1.j0_2 composer = (d1.j0_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The two calls end with different values, d1.s_2.G(49) here and d1.s_2.G(1) for
                // LetterDetails.
                AttachmentViews.AttachmentDialog(uuid, action, composer, d1.s_2.G(49));
                break;
            default:
                ChatScreenKt.LetterDetails(uuid, action, composer, d1.s_2.G(1));
                break;
        }
        return ab.a0_2.a;
    }
}

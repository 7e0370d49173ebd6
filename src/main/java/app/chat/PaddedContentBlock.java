/*
 * A callback that ignores its integer argument. It calls AttachmentViews.AttachmentPreview with
 * the stored uuid, modifier, index and both offsets, then the first argument, and finally
 * d1.s_2.G(1).
 */
package app.chat;

import java.util.UUID;

public final class PaddedContentBlock implements ob.e_2 {
    public final UUID uuid;
    public final u1.q_2 modifier;
    public final int index;
    public final float offsetX;
    public final float offsetY;

    /**
     * The last int parameter, i2, is not kept.
     */
    public PaddedContentBlock(UUID uuid, u1.q_2 modifier, int i, float f, float f2, int i2) {
        this.uuid = uuid;
        this.modifier = modifier;
        this.index = i;
        this.offsetX = f;
        this.offsetY = f2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d1.j0_2 composer = (d1.j0_2) obj;
        ((Number) obj2).intValue();
        AttachmentViews.AttachmentPreview(this.uuid, this.modifier, this.index, this.offsetX, this.offsetY, composer, d1.s_2.G(1));
        return ab.a0_2.a;
    }
}

/*
 * Calls ChatScreenKt.dismissPrompt when s0 receives source 1 and the low 32 bits of j, read as a
 * float, are nonzero. It returns 0 in every case.
 */
package app.chat;

public final class ScrollSettleListener implements n2.a_2 {
    public final z1.l_2 scrollState;
    public final v2.i2_2 listState;

    public ScrollSettleListener(z1.l_2 scrollState, v2.i2_2 listState) {
        this.scrollState = scrollState;
        this.listState = listState;
    }

    @Override
    public final long s0(int i, long j) {
        if (i == 1) {
            // Masking with 4294967295L keeps the low 32 bits. For example, j = 0x3F800000 yields
            // 1.0f and triggers dismissPrompt, while j = 0 yields 0.0f and does not.
            float intBitsToFloat = Float.intBitsToFloat((int) (j & 4294967295L));
            if (intBitsToFloat != 0.0f) {
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
            }
        }
        return 0;
    }
}

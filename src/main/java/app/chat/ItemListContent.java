/*
 * A two-argument callback that forwards its stored title, items and subtitle, plus the first
 * argument, to ChatScreenKt.showSources with d1.s_2.G(385) last. The integer second argument is
 * read but not used.
 */
package app.chat;

import java.util.List;

public final class ItemListContent implements ob.e_2 {
    public final int kind;
    public final String title;
    public final List items;
    public final String subtitle;

    /**
     * The fourth parameter, i, is not stored; only i2 sets kind.
     */
    public ItemListContent(String str, List list, String str2, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.items = list;
        this.subtitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.title;
        List list = this.items;
        String str2 = this.subtitle;
        d1.j0_2 composer = (d1.j0_2) obj;
        ((Number) obj2).intValue();
        // Both kinds make the identical call, so kind never changes what is shown.
        switch (i) {
            case 0:
                ChatScreenKt.showSources(str, list, str2, composer, d1.s_2.G(385));
                break;
            default:
                ChatScreenKt.showSources(str, list, str2, composer, d1.s_2.G(385));
                break;
        }
        return ab.a0_2.a;
    }
}

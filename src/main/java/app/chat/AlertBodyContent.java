/*
 * Draws one alert element in one of two forms chosen by kind. Kind 0 draws the icon that
 * UiComponents.iconForSymbol returns for text, and kind 1 passes text to z0.m6_2.b. Both forms use
 * the accent colour when enabled is true and the muted colour otherwise.
 */
package app.chat;

import app.theme.ColorPalette;

public final class AlertBodyContent implements ob.e_2 {
    public final int kind;
    public final String text;
    public final boolean enabled;

    /**
     * The (String, boolean) parameter order selects kind 0, the icon form. The two constructors
     * differ only in parameter order.
     */
    public AlertBodyContent(String str, boolean z) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
    }

    /**
     * The (boolean, String) parameter order selects kind 1, the text form. For example, new
     * AlertBodyContent(true, s) draws s in the accent colour.
     */
    public AlertBodyContent(boolean z, String str) {
        this.kind = 1;
        this.enabled = z;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        d1.j0_2 composer;
        switch (this.kind) {
            case 0:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                // S receives the low bit of the integer argument and whether its low two bits
                // differ from 2. When S returns false, nothing is drawn and only V is called.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    z0.m2_2.b(UiComponents.iconForSymbol(this.text), null, null, this.enabled ? ColorPalette.accentColor() : ColorPalette.mutedColor(), (d1.j0_2) obj, 48, 4);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            // Only the second constructor reaches this branch, and it always sets kind to 1.
            default:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    z0.m6_2.b(this.text, null, this.enabled ? ColorPalette.accentColor() : ColorPalette.mutedColor(), l8.db_2.b(16), null, null, null, 0, null, null, 0, 0, false, 0, 0, null, (d1.j0_2) obj, 24576, 0, 262122);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
        }
    }
}

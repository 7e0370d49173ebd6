/*
 * Draws one of seven small pieces of settings and report UI, chosen by kind, with every label
 * taken from the stored ChatCopy through getOrEmpty. The pieces are a red "delete" label, the
 * what-if mark, three groups of offline notes with symbols, the "report_open" text and the
 * "report_title" heading. Every kind except 1 uses the same guard: it calls composer.S and, when S
 * returns false, calls only V. Kind 1 calls ChatScreenKt.showWhatIfMark with no guard.
 */
package app.chat;

import app.models.ChatCopy;
import app.theme.ColorPalette;

public final class SettingsActionContent implements ob.e_2 {
    public final int kind;
    public final ChatCopy strings;

    /**
     * This constructor ignores i and always yields kind 1. Only the three-argument constructor can
     * select any other form.
     */
    public SettingsActionContent(ChatCopy chatCopy, int i) {
        this.kind = 1;
        this.strings = chatCopy;
    }

    public SettingsActionContent(ChatCopy chatCopy, int i, byte b) {
        this.kind = i;
        this.strings = chatCopy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        d1.j0_2 composer;
        switch (this.kind) {
            case 0:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    z0.m6_2.b(this.strings.getOrEmpty("delete"), null, UiComponents.systemRed, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, (d1.j0_2) obj, 384, 0, 262138);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            case 1:
                // Kind 1 has no S check and never reads the integer argument.
                ChatScreenKt.showWhatIfMark(this.strings, (d1.j0_2) obj, d1.s_2.G(1));
                return ab.a0_2.a;
            case 2:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ChatCopy chatCopy = this.strings;
                    // Each note row is one showMemoryText call with a copy string and a symbol
                    // name. Kind 2 shows two rows with "checkmark.circle", kind 3 shows one with
                    // "arrow.up.circle", and kind 4 shows three with "wifi.slash".
                    ChatScreenKt.showMemoryText(chatCopy.getOrEmpty("offline_readable_case"), "checkmark.circle", (d1.j0_2) obj, 48);
                    ChatScreenKt.showMemoryText(chatCopy.getOrEmpty("offline_readable_letters"), "checkmark.circle", (d1.j0_2) obj, 48);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            case 3:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ChatScreenKt.showMemoryText(this.strings.getOrEmpty("offline_queued_scan"), "arrow.up.circle", (d1.j0_2) obj, 48);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            case 4:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ChatCopy chatCopy2 = this.strings;
                    ChatScreenKt.showMemoryText(chatCopy2.getOrEmpty("offline_needs_internet_question"), "wifi.slash", (d1.j0_2) obj, 48);
                    ChatScreenKt.showMemoryText(chatCopy2.getOrEmpty("offline_needs_internet_export"), "wifi.slash", (d1.j0_2) obj, 48);
                    ChatScreenKt.showMemoryText(chatCopy2.getOrEmpty("offline_needs_internet_delete"), "wifi.slash", (d1.j0_2) obj, 48);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            case 5:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Unlike the delete label, this call passes 0 for the colour argument rather
                    // than a palette colour.
                    z0.m6_2.b(this.strings.getOrEmpty("report_open"), null, 0, 0, null, null, null, 0, null, null, 0, 0, false, 0, 0, null, (d1.j0_2) obj, 0, 0, 262142);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            // Kind 6 and any value outside 0 to 5 reach this branch. It draws the report title in
            // the accent colour, with l8.db_2.b(17) as the size argument and j3.k_2.j as the sixth
            // argument.
            default:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    z0.m6_2.b(this.strings.getOrEmpty("report_title"), a0.s2_2.p(u1.n_2.a, 0.0f, 200, 1), ColorPalette.accentColor(), l8.db_2.b(17), null, j3.k_2.j, null, 0, null, null, 0, 0, false, 1, 0, null, (d1.j0_2) obj, 1597488, 24576, 245672);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
        }
    }
}

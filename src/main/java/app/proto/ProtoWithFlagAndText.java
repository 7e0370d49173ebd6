/*
 * Message class with an int, a boolean and a string field and one shared default instance, built
 * once in the static block and handed to ac_2.d together with the class. Method i answers per
 * operation code with a fixed byte, a fresh instance, the shared default, or objects built around
 * that default, and with null for any other code.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ac_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ke;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yc_2;

public final class ProtoWithFlagAndText extends ac_2 {

    private static final ProtoWithFlagAndText DEFAULT_INSTANCE;
    private int bits;
    private boolean flag;
    private String text;

    static {
        ProtoWithFlagAndText messageLite = new ProtoWithFlagAndText();
        DEFAULT_INSTANCE = messageLite;
        ac_2.d(ProtoWithFlagAndText.class, messageLite);
    }

    public ProtoWithFlagAndText() {
        // Text starts as the empty string, so a freshly built message never holds a null text.
        this.text = "";
    }

    // Dispatches the generated-message operations by their method code.
    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.ac_2
    public final Object i(int i, ac_2 message) {
        // Codes are shifted down by one, so code 1 maps to operation 0; for example i = 4 gives
        // operation 3 and a new empty instance, while i = 2 or any code above 6 falls through to
        // null.
        int operation = i - 1;
        if (operation != 0) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        if (operation != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ke(DEFAULT_INSTANCE);
                }
                return new ProtoWithFlagAndText();
            }
            return new yc_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        // Operation 0 answers with the byte 1, boxed as a Byte.
        return (byte) 1;
    }
}

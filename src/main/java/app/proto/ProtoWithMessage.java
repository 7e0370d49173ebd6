/*
 * Message class holding an int count and a NestedMessage, with one shared default instance created
 * in the static block and passed to ac_2.d. Method i switches on the operation code minus one and
 * returns the byte 1, a yc_2 over the default and an object array, a new instance, a
 * ProtoWithMessageBuilder over the default, or the default itself.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.ac_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.yc_2;

public final class ProtoWithMessage extends ac_2 {

    private static final ProtoWithMessage DEFAULT_INSTANCE;
    private int bits;
    private int count;
    private NestedMessage nested;

    static {
        ProtoWithMessage protoWithMessage = new ProtoWithMessage();
        DEFAULT_INSTANCE = protoWithMessage;
        ac_2.d(ProtoWithMessage.class, protoWithMessage);
    }

    // Dispatches the generated-message operations by their method code.
    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.ac_2
    public final Object i(int i, ac_2 message) {
        // Shifting by one means i = 5 selects case 4 and a builder; i = 2 and any code outside 1
        // to 6 land in default and return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new yc_2(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "", "", AcceptedFactSerializer.VERIFIER, ""
                        });
            case 3:
                return new ProtoWithMessage();
            case 4:
                return new ProtoWithMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

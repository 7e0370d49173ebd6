package app.startup;

public final class ConstantsFileSerializerHolder {
    /**
     * Hands back ConstantsFile's plugin-generated serializer (the static $serializer INSTANCE); no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConstantsFile.Companion.serializer();
    }
}

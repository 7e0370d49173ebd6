package app.startup;

public final class ConstantsFileSerializerHolder {
    /**
     * Hands back the static ConstantsFileSerializer.instance; no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return ConstantsFileSerializer.instance;
    }
}

package app.startup;

public final class ConstantsFileSerializerHolder {
    /**
     * Hands back the static ConstantsFileSerializer.instance; no new serializer per call.
     */
    public final jc.a_2 serializer() {
        return ConstantsFileSerializer.instance;
    }
}

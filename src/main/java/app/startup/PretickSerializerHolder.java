package app.startup;

public final class PretickSerializerHolder {
    /**
     * Hands back the static PretickSerializer.instance; no new serializer per call.
     */
    public final jc.a_2 serializer() {
        return PretickSerializer.instance;
    }
}

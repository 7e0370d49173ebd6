package app.startup;

public final class PretickSerializerHolder {
    /**
     * Hands back the static PretickSerializer.instance; no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PretickSerializer.instance;
    }
}

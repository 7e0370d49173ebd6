package app.startup;

public final class FactKeySpecSerializerHolder {
    /**
     * Hands back the static FactKeySpecSerializer.instance; no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return FactKeySpecSerializer.instance;
    }
}

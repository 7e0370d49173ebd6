package app.startup;

public final class FactKeySpecSerializerHolder {
    /**
     * Hands back the static FactKeySpecSerializer.instance; no new serializer per call.
     */
    public final jc.a_2 serializer() {
        return FactKeySpecSerializer.instance;
    }
}

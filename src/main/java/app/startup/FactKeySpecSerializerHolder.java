package app.startup;

public final class FactKeySpecSerializerHolder {
    /**
     * Hands back FactKeySpec's plugin-generated serializer (the static $serializer INSTANCE); no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return FactKeySpec.Companion.serializer();
    }
}

package app.startup;

public final class PretickSerializerHolder {
    /**
     * Hands back Pretick's plugin-generated serializer (the static $serializer INSTANCE); no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return Pretick.Companion.serializer();
    }
}

package app.startup;

public final class GemeenteSerializerHolder {
    /**
     * Hands back Gemeente's plugin-generated serializer (the static $serializer INSTANCE); no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return Gemeente.Companion.serializer();
    }
}

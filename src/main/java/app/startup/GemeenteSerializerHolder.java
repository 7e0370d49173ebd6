package app.startup;

public final class GemeenteSerializerHolder {
    /**
     * Hands back the static GemeenteSerializer.instance; no new serializer per call.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return GemeenteSerializer.instance;
    }
}

package app.startup;

public final class GemeenteSerializerHolder {
    /**
     * Hands back the static GemeenteSerializer.instance; no new serializer per call.
     */
    public final jc.a_2 serializer() {
        return GemeenteSerializer.instance;
    }
}

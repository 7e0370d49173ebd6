package app.models;

public final class SerializerHolder40 {
    public kotlinx.serialization.KSerializer serializer() { return ExportList.Companion.serializer(); }
}

package app.models;

public final class SerializerHolder67 {
    public kotlinx.serialization.KSerializer serializer() { return FactPrecision.Companion.serializer(); }
}

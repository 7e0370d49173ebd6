package app.models;

public final class SerializerHolder86 {
    public kotlinx.serialization.KSerializer serializer() { return ErrorEnvelopeBodySerializer.INSTANCE; }
}

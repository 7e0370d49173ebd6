package app.models;

public final class SerializerHolder06 {
    public kotlinx.serialization.KSerializer serializer() { return ErrorEnvelopeSerializer.INSTANCE; }
}

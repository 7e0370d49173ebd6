package app.models;

public final class SerializerHolder60 {
    public kotlinx.serialization.KSerializer serializer() { return FactSubject.Companion.serializer(); }
}

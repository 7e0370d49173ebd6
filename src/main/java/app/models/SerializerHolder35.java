package app.models;

public final class SerializerHolder35 {
    public kotlinx.serialization.KSerializer serializer() { return ConsentStates.Companion.serializer(); }
}

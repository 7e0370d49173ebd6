package app.models;

public final class SerializerHolder77 {
    public kotlinx.serialization.KSerializer serializer() { return Transcript.Companion.serializer(); }
}

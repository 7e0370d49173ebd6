package app.models;

public final class SerializerHolder77 {
    public jc.a_2 serializer() { return TranscriptSerializer.INSTANCE; }
}

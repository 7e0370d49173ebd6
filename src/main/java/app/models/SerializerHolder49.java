package app.models;

public final class SerializerHolder49 {
    public jc.a_2 serializer() { return RetentionNoticeSerializer.INSTANCE; }
}

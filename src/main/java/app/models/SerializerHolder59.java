package app.models;

public final class SerializerHolder59 {
    public kotlinx.serialization.KSerializer serializer() { return RuleInfo.Companion.serializer(); }
}

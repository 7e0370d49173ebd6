/*
 * Returns the serializer from RetentionNotice's companion as a raw KSerializer.
 */
package app.models;

public final class RetentionNoticeSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return RetentionNotice.Companion.serializer(); }
}

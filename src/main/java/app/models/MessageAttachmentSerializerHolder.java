/*
 * Returns whatever MessageAttachment's Companion serializer() gives, typed as a raw KSerializer.
 */
package app.models;

public final class MessageAttachmentSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MessageAttachment.Companion.serializer(); }
}

/*
 * Returns the serializer from Transcript's companion as a raw KSerializer.
 */
package app.models;

public final class TranscriptSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return Transcript.Companion.serializer(); }
}

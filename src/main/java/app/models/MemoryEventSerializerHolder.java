/*
 * Returns whatever MemoryEvent's Companion serializer() gives, typed as a raw KSerializer.
 */
package app.models;

public final class MemoryEventSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MemoryEvent.Companion.serializer(); }
}

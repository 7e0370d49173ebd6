/*
 * Returns the shared ReferencedSerializer05 instance on every call.
 */
package app.models;

public final class SerializerHolder05 {
    public kotlinx.serialization.KSerializer serializer() { return ReferencedSerializer05.INSTANCE; }
}

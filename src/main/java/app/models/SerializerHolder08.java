/*
 * Returns the shared ReferencedSerializer08 instance on every call.
 */
package app.models;

public final class SerializerHolder08 {
    public kotlinx.serialization.KSerializer serializer() { return ReferencedSerializer08.INSTANCE; }
}

/*
 * Returns the ReminderWindowResponseSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class ReminderWindowResponseSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ReminderWindowResponseSerializer.INSTANCE; }
}

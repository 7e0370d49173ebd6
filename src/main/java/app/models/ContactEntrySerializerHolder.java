/*
 * Returns whatever ContactEntry's Companion serializer() gives, typed as a raw KSerializer.
 */
package app.models;

public final class ContactEntrySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ContactEntry.Companion.serializer(); }
}

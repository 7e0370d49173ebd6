/*
 * Hands out the HistoryEntrySerializer object as a raw KSerializer.
 */
package app.models;

public final class HistoryEntrySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return HistoryEntrySerializer.INSTANCE; }
}

/*
 * Hands out the NotCoveredSerializer object as a raw KSerializer.
 */
package app.models;

public final class NotCoveredSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return NotCoveredSerializer.INSTANCE; }
}

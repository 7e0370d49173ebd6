/*
 * Returns the GroupsSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class GroupsSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return GroupsSerializer.INSTANCE; }
}

/*
 * Returns ItemStatus's generated enum serializer, which uses the snake_case names like
 * "in_progress".
 */
package app.models;

public final class ItemStatusSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ItemStatus.Companion.serializer(); }
}

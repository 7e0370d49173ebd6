/*
 * Gives callers MemoryState's companion serializer, without its type argument.
 */
package app.models;

public final class MemoryStateSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MemoryState.Companion.serializer(); }
}

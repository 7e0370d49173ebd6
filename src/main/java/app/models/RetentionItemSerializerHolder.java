/*
 * Gives callers RetentionItem's companion serializer, without its type argument.
 */
package app.models;

public final class RetentionItemSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return RetentionItem.Companion.serializer(); }
}

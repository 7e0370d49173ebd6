/*
 * Returns the serializer from RuleInfo's companion, typed as raw KSerializer.
 */
package app.models;

public final class RuleInfoSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return RuleInfo.Companion.serializer(); }
}

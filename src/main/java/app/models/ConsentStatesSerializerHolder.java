/*
 * Gives callers ConsentStates' companion serializer, without its type argument.
 */
package app.models;

public final class ConsentStatesSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ConsentStates.Companion.serializer(); }
}

/*
 * Gives callers Activity's companion serializer, without its type argument.
 */
package app.models;

public final class ActivitySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return Activity.Companion.serializer(); }
}

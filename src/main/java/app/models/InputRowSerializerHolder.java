/*
 * Hands out InputRowSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class InputRowSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return InputRowSerializer.INSTANCE; }
}

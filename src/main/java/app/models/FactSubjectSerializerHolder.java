/*
 * Returns the serializer from FactSubject's companion as a raw KSerializer.
 */
package app.models;

public final class FactSubjectSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return FactSubject.Companion.serializer(); }
}

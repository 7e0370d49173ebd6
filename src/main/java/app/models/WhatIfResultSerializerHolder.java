/*
 * Returns the serializer from WhatIfResult's companion as a raw KSerializer.
 */
package app.models;

public final class WhatIfResultSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfResult.Companion.serializer(); }
}

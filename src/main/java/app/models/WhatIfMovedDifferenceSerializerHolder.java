/*
 * Hands out the WhatIfMovedDifferenceSerializer object as a raw KSerializer.
 */
package app.models;

public final class WhatIfMovedDifferenceSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfMovedDifferenceSerializer.INSTANCE; }
}

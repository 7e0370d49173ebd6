/*
 * Returns WhatIfDifferenceItemSerializer, whose descriptor the item's constructor reports missing
 * fields against.
 */
package app.models;

public final class WhatIfDifferenceItemSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfDifferenceItemSerializer.INSTANCE; }
}

package app.models;

public final class SerializerHolder46 {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfDifferenceItemSerializer.INSTANCE; }
}

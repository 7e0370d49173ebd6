package app.models;

public final class SerializerHolder56 {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfMovedDifferenceSerializer.INSTANCE; }
}

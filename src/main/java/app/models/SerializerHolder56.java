package app.models;

public final class SerializerHolder56 {
    public jc.a_2 serializer() { return WhatIfMovedDifferenceSerializer.INSTANCE; }
}

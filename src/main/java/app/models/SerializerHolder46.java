package app.models;

public final class SerializerHolder46 {
    public jc.a_2 serializer() { return WhatIfDifferenceItemSerializer.INSTANCE; }
}

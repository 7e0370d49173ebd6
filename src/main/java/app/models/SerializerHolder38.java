package app.models;

public final class SerializerHolder38 {
    public jc.a_2 serializer() { return WhatIfDifferenceSerializer.INSTANCE; }
}

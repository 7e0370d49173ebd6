package app.models;

public final class SerializerHolder31 {
    public jc.a_2 serializer() { return WhatIfResultSerializer.INSTANCE; }
}

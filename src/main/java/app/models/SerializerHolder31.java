package app.models;

public final class SerializerHolder31 {
    public kotlinx.serialization.KSerializer serializer() { return WhatIfResult.Companion.serializer(); }
}

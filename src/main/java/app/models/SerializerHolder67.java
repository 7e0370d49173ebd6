package app.models;

public final class SerializerHolder67 {
    /**
     * This throws ClassCastException unless FactPrecision.lazySerializer is an ab.g_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return (kotlinx.serialization.KSerializer) ((ab.g_2) FactPrecision.lazySerializer).getValue(); }
}

package app.models;

public final class SerializerHolder67 {
    /**
     * This throws ClassCastException unless FactPrecision.lazySerializer is an ab.g_2.
     */
    public jc.a_2 serializer() { return (jc.a_2) ((ab.g_2) FactPrecision.lazySerializer).getValue(); }
}

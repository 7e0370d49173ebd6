package app.models;

public final class SerializerHolder75 {
    /**
     * This throws ClassCastException unless ItemStatus.lazySerializer is an ab.g_2.
     */
    public jc.a_2 serializer() { return (jc.a_2) ((ab.g_2) ItemStatus.lazySerializer).getValue(); }
}

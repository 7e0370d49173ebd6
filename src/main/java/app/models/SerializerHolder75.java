package app.models;

public final class SerializerHolder75 {
    /**
     * This throws ClassCastException unless ItemStatus.lazySerializer is an ab.g_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return (kotlinx.serialization.KSerializer) ((ab.g_2) ItemStatus.lazySerializer).getValue(); }
}

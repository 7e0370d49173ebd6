/*
 * Maps a fixed integer kind to a serializer object. Most kinds wrap an element serializer in a new
 * nc.c_2 or nc.h0_2 instance on each call. Kinds 7, 14 and 28 return a companion's serializer
 * directly. Several kinds share a result: 8 through 13 all wrap ItemSerializer, 14 and 28 both
 * return the ItemStatus serializer, and 1, 20 and 24 build the same nc.c_2 wrapper.
 */
package app.models;

/**
 * Supplies the element serializers selected by {@code kind}; every kind outside
 * 0-28 falls back to the list serializer for input rows.
 */
public final class SerializerFactory implements ob.a_2 {
    /**
     * Set once in the constructor, so every call to a() on one instance takes the same branch.
     */
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        // Wrapped results are built with new on every call, so two calls never return the same
        // wrapper object.
        switch (kind) {
            case  0: return new nc.c_2(HandOffEntrySerializer.INSTANCE);
            case  1: return new nc.c_2(nc.c1_2.a);
            case  2: return new nc.c_2(MessagePartSerializer.INSTANCE);
            case  3: return new nc.c_2(MessageAttachmentSerializer.INSTANCE);
            case  4: return new nc.c_2(ConsentStateSerializer.INSTANCE);
            case  5: return new nc.c_2(ConversationSerializer.INSTANCE);
            case  6: return new nc.c_2(ExportJobSerializer.INSTANCE);
            case  7: return FactPrecision.Companion.serializer();
            case  8: return new nc.c_2(ItemSerializer.INSTANCE);
            case  9: return new nc.c_2(ItemSerializer.INSTANCE);
            case 10: return new nc.c_2(ItemSerializer.INSTANCE);
            case 11: return new nc.c_2(ItemSerializer.INSTANCE);
            case 12: return new nc.c_2(ItemSerializer.INSTANCE);
            case 13: return new nc.c_2(ItemSerializer.INSTANCE);
            case 14: return ItemStatus.Companion.serializer();
            case 15: return new nc.c_2(KnownPersonSerializer.INSTANCE);
            case 16: return new nc.c_2(KnownFactSerializer.INSTANCE);
            case 17: return new nc.c_2(AmountSerializer.INSTANCE);
            case 18: return new nc.h0_2(nc.c1_2.a);
            case 19: return new nc.c_2(LetterChangeSerializer.INSTANCE);
            case 20: return new nc.c_2(nc.c1_2.a);
            case 21: return new nc.h0_2(nc.c1_2.a);
            case 22: return new nc.h0_2(nc.c1_2.a);
            case 23: return new nc.h0_2(nc.c1_2.a);
            case 24: return new nc.c_2(nc.c1_2.a);
            case 25: return new nc.c_2(MemorySerializer.INSTANCE);
            case 26: return new nc.c_2(MemoryEventSerializer.INSTANCE);
            case 27: return new nc.c_2(ChatMessageSerializer.INSTANCE);
            case 28: return ItemStatus.Companion.serializer();
            // Any negative kind or any kind above 28 lands here.
            default: return new nc.c_2(InputRowSerializer.INSTANCE);
        }
    }
}

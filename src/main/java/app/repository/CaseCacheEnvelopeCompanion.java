package app.repository;

import app.errors.Serializer;

public final class CaseCacheEnvelopeCompanion {
    /**
     * Always hands out the single CaseCacheEnvelopeSerializer instance rather than building a new
     * one.
     */
    public final Serializer serializer() {
        return CaseCacheEnvelopeSerializer.INSTANCE;
    }
}

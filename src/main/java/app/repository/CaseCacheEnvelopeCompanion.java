/*
 * Returns the single CaseCacheEnvelopeSerializer.INSTANCE as a KSerializer, without allocating a
 * new one.
 */
package app.repository;

import kotlinx.serialization.KSerializer;

public final class CaseCacheEnvelopeCompanion {
    public final KSerializer serializer() {
        return CaseCacheEnvelopeSerializer.INSTANCE;
    }
}

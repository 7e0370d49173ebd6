/*
 * Returns the single DocumentsPageSerializer.INSTANCE as a KSerializer, without allocating a new
 * one.
 */
package app.repository;

import kotlinx.serialization.KSerializer;

public final class DocumentsPageCompanion {
    public final KSerializer serializer() {
        return DocumentsPageSerializer.INSTANCE;
    }
}

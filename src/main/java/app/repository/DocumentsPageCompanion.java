package app.repository;

import app.errors.Serializer;

public final class DocumentsPageCompanion {
    /**
     * Always hands out the single DocumentsPageSerializer instance rather than building a new one.
     */
    public final Serializer serializer() {
        return DocumentsPageSerializer.INSTANCE;
    }
}

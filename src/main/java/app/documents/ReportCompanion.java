package app.documents;

import errors.Serializer;

public final class ReportCompanion {

    /**
     * Every call returns the same CitationSerializer.INSTANCE object.
     */
    public final Serializer serializer() {
        return CitationSerializer.INSTANCE;
    }
}

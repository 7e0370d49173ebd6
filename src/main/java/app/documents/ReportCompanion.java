/*
 * Supplies the kotlinx.serialization serializer, returning the shared CitationSerializer singleton
 * on every call.
 */
package app.documents;

import app.models.CitationSerializer;
import kotlinx.serialization.KSerializer;

public final class ReportCompanion {

    public final KSerializer serializer() {
        return CitationSerializer.INSTANCE;
    }
}

package app.documents;

/**
 * Lets callers read extraction counters from any value that carries a Report.
 */
public interface ReportSource {

    // The extraction report this value carries.
    Report getReport();
}

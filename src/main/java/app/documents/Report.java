/*
 * Holds six mutable int counters for one extraction report and renders them as JSON or as a debug
 * string, with value equality over all six. Only observations can be set through the constructor;
 * the other counters start at zero and are filled in by assigning the public fields.
 */
package app.documents;

import util.ReplacementTracker;

public final class Report {
    public int digitTokens;
    public int labelled;
    public int ibans;
    public int splitAcrossLines;
    public int elfproefValid;
    public int observations;

    /**
     * Example: Report(5, 0) gives observations 5 and Report(5, 0x20) gives 0; all other mask bits
     * are ignored.
     */
    public Report(
        int observations,
        int defaultsMask
    ) {
        // Bit 0x20 of the mask selects the default (0) for observations.
        int observationCount = (defaultsMask & 0x20) != 0 ? 0 : observations;
        this.digitTokens = 0;
        this.labelled = 0;
        this.ibans = 0;
        this.splitAcrossLines = 0;
        this.elfproefValid = 0;
        this.observations = observationCount;
    }

    // Serialises the counters as a JSON object.
    public final String toJson() {
        // Every value is an int, so no quoting or escaping is needed. A new Report(2, 0)
        // serialises as
        // {"digit_tokens":0,"labelled":0,"ibans":0,"split_across_lines":0,"elfproef_valid":0,"observations":2}.
        return "{\"digit_tokens\":" + digitTokens + ",\"labelled\":" + labelled
            + ",\"ibans\":" + ibans
            + ",\"split_across_lines\":" + splitAcrossLines
            + ",\"elfproef_valid\":" + elfproefValid
            + ",\"observations\":" + observations + "}";
    }

    @Override
    public final boolean equals( final Object o) {
        if (this == o) return true;
        if (!(o instanceof Report)) return false;
        final Report report = (Report) o;
        if (digitTokens != report.digitTokens) return false;
        if (labelled != report.labelled) return false;
        if (ibans != report.ibans) return false;
        if (splitAcrossLines != report.splitAcrossLines) return false;
        if (elfproefValid != report.elfproefValid) return false;
        return observations == report.observations;
    }

    @Override
    public final int hashCode() {
        // The hash reads only the six fields that equals compares, so equal reports always get
        // equal hashes.
        int result = Integer.hashCode(digitTokens) * 31;
        result = ReplacementTracker.mixHash(labelled, result, 31);
        result = ReplacementTracker.mixHash(ibans, result, 31);
        result = ReplacementTracker.mixHash(splitAcrossLines, result, 31);
        result = ReplacementTracker.mixHash(elfproefValid, result, 31);
        // observations is added last, without a further multiply.
        result = Integer.hashCode(observations) + result;
        return result;
    }

    @Override
    public final String toString() {
        final var text = new StringBuilder();
        text.append("Report(digitTokens=");
        text.append(digitTokens);
        text.append(", labelled=");
        text.append(labelled);
        text.append(", ibans=");
        text.append(ibans);
        text.append(", splitAcrossLines=");
        text.append(splitAcrossLines);
        text.append(", elfproefValid=");
        text.append(elfproefValid);
        text.append(", observations=");
        text.append(observations);
        text.append(')');
        return text.toString();
    }
}

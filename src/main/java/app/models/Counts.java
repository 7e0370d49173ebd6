/*
 * Immutable record of four integer counts with value-based equals, hashCode and toString. The
 * no-argument constructor zeroes every count. The masked constructor copies a count only when its
 * bit is set, so any count absent from input reads as 0.
 */
package app.models;

public final class Counts {
    public final int approvalsPending;
    public final int memories;
    public final int media;
    public final int reminders;

    public static final AgentSummaryCountsSerializerHolder Companion = new AgentSummaryCountsSerializerHolder();

    public boolean equals(Object obj) { return this == obj || (obj instanceof Counts && approvalsPending == ((Counts)obj).approvalsPending && memories == ((Counts)obj).memories && media == ((Counts)obj).media && reminders == ((Counts)obj).reminders); }

    /**
     * Each field is folded in with a factor of 31, which weights approvalsPending by 31^4; for
     * example (1,0,0,0) hashes to 923521. Overflow wraps silently.
     */
    public int hashCode() { return reminders + (media + (memories + (approvalsPending * 31) * 31) * 31) * 31; }

    public String toString() { return "Counts(approvalsPending=" + approvalsPending + ", memories=" + memories + ", media=" + media + ", reminders=" + reminders + ")"; }

    public Counts() {
        approvalsPending = 0;
        memories = 0;
        media = 0;
        reminders = 0;
    }

    // Fields absent from the mask default to 0.
    public Counts(int mask, int approvalsPending, int memories, int media, int reminders) {
        // Bit 1 selects approvalsPending, 2 memories, 4 media and 8 reminders; mask 5 keeps
        // approvalsPending and media and zeroes the other two.
        if ((mask & 1) == 0) { this.approvalsPending = 0; } else { this.approvalsPending = approvalsPending; }
        if ((mask & 2) == 0) { this.memories = 0; } else { this.memories = memories; }
        if ((mask & 4) == 0) { this.media = 0; } else { this.media = media; }
        if ((mask & 8) == 0) { this.reminders = 0; } else { this.reminders = reminders; }
    }
}

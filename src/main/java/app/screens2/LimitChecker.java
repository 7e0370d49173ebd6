/*
 * Limits a Material3 date picker to years up to limit's major number and dates up to upperBound. A
 * null bound allows everything on that axis.
 */
package app.screens2;

import androidx.compose.material3.SelectableDates;
import app.models.Version;

public final class LimitChecker implements SelectableDates {
    public final Version limit;
    public final Long upperBound;

    public LimitChecker(Long l, Version version) {
        this.upperBound = l;
        this.limit = version;
    }

    @Override // SelectableDates
    public final boolean isSelectableYear(int i) {
        Version version = this.limit;
        // The bound is inclusive: with a major of 2000, year 2000 is selectable and 2001 is not.
        return version == null || i <= version.getMajor();
    }

    @Override // SelectableDates
    public final boolean isSelectableDate(long j) {
        Long l = this.upperBound;
        return l == null || j <= l.longValue();
    }
}

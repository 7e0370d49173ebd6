package app.screens2;

import material.RangeCheck;
import app.models.Version;

/**
 * A null bound means no limit. Otherwise the check is inclusive, so major 3 passes when the
 * limit's major is 3.
 */
public final class LimitChecker implements RangeCheck {
    public final Version limit;
    public final Long upperBound;

    public LimitChecker(Long l, Version version) {
        this.upperBound = l;
        this.limit = version;
    }

    @Override // material.RangeCheck
    public final boolean allowsMajor(int i) {
        Version version = this.limit;
        return version == null || i <= version.major;
    }

    @Override // material.RangeCheck
    public final boolean allowsUpTo(long j) {
        Long l = this.upperBound;
        return l == null || j <= l.longValue();
    }
}

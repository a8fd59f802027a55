/*
 * Immutable pair of an int flag has and a long endTime, compared and hashed by both values. Two
 * objects are equal only when both fields match. toString prints the two fields in declaration
 * order.
 */
package app.support;

public final class RightsAndInterests {

    public final int has;

    public final long endTime;

    public RightsAndInterests(int has, long endTime) {
        this.has = has;
        this.endTime = endTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getHas() {
        return this.has;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RightsAndInterests))
            return false;
        RightsAndInterests other = (RightsAndInterests) o;
        if (has != other.has)
            return false;
        if (endTime != other.endTime)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // e.g. has=1 with endTime=0 gives 1*31 + Long.hashCode(0) = 31.
        int result = has;
        result = result * 31 + Long.hashCode(endTime);
        return result;
    }

    @Override
    public String toString() {
        return "RightsAndInterests(has=" + has + ", endTime=" + endTime + ")";
    }

}

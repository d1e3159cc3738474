/*
 * Immutable wrapper for a single seconds count, equal to another instance exactly when the counts
 * match.
 */
package app.db.query;

public final class LastViewedQuerySeconds {
    
    public final int seconds;

    public LastViewedQuerySeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj == this)) {
            return true;
        }
        if (!(obj instanceof LastViewedQuerySeconds)) {
            return false;
        }
        LastViewedQuerySeconds other = (LastViewedQuerySeconds) obj;
        if ((this.seconds != other.seconds)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals the seconds count.
        return Integer.hashCode(this.seconds);
    }

    @Override
    public final String toString() {
        // Produces text such as LastViewedQuerySeconds(seconds=42) for a count of 42.
        return new StringBuilder("LastViewedQuerySeconds(seconds=").append(this.seconds).append(")").toString();
    }
}

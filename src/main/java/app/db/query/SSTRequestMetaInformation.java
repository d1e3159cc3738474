/*
 * Immutable pair of an integer id and a long timestamp, treated as equal only when both match.
 */
package app.db.query;

public final class SSTRequestMetaInformation {

    public final int id;
    public final long timestamp;

    public SSTRequestMetaInformation(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj == this)) {
            return true;
        }
        // The instanceof test also returns false for null, so no null check is needed before the
        // cast.
        if (!(obj instanceof SSTRequestMetaInformation)) {
            return false;
        }
        SSTRequestMetaInformation other = (SSTRequestMetaInformation) obj;
        if ((this.id != other.id)) {
            return false;
        }
        if ((this.timestamp != other.timestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is id*31 plus the timestamp's folded hash; id 2 with timestamp 5 gives 62+5 =
        // 67.
        int result = Integer.hashCode(this.id);
        result = (result * 31);
        return result + Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return "SSTRequestMetaInformation(id=" + this.id + ", timestamp=" + this.timestamp + ")";
    }
}

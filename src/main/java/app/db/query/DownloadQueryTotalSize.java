/*
 * Wraps a single total size as an immutable value whose equality, hash and text form depend only
 * on that number.
 */
package app.db.query;

public final class DownloadQueryTotalSize {

    public final long totalSize;

    public DownloadQueryTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        }
        if (!(obj instanceof DownloadQueryTotalSize)) {
            return false;
        }
        DownloadQueryTotalSize other = (DownloadQueryTotalSize) obj;
        if ((this.totalSize != other.totalSize)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so sizes above 2^32 still spread
        // across hash values.
        return Long.hashCode(this.totalSize);
    }

    @Override
    public final String toString() {
        return "DownloadQueryTotalSize(totalSize=" + this.totalSize + ")";
    }
}

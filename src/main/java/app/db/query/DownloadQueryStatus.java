/*
 * Immutable value holding a download's status code, download time, video duration, availability
 * and availability end. It exposes the last three through DownloadQueryInfo, so callers can read
 * them without knowing this full type. Equality compares all five fields, and the hash folds them
 * in declaration order with the usual multiply-by-31 step, so equal instances always produce equal
 * hashes and can serve as map keys.
 */
package app.db.query;

public final class DownloadQueryStatus implements DownloadQueryInfo {

    public final int downloadStatus;
    public final long downloadedAt;
    public final int videoDuration;
    public final long videoAvailability;
    public final long availableUntil;

    public DownloadQueryStatus(int downloadStatus, long downloadedAt, int videoDuration, long videoAvailability, long availableUntil) {
        this.downloadStatus = downloadStatus;
        this.downloadedAt = downloadedAt;
        this.videoDuration = videoDuration;
        this.videoAvailability = videoAvailability;
        this.availableUntil = availableUntil;
    }

    /**
     * The three interface methods return the public fields unchanged, so reading through the
     * interface or directly gives the same values.
     */
    @Override
    public final long getVideoAvailability() {
        return this.videoAvailability;
    }

    @Override
    public final int getVideoDuration() {
        return this.videoDuration;
    }

    @Override
    public final long getAvailableUntil() {
        return this.availableUntil;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        }
        // The instanceof test also rejects null, so equals returns false instead of throwing on a
        // null argument.
        if (!(obj instanceof DownloadQueryStatus)) {
            return false;
        }
        DownloadQueryStatus other = (DownloadQueryStatus) obj;
        if ((this.downloadStatus != other.downloadStatus)) {
            return false;
        }
        if ((this.downloadedAt != other.downloadedAt)) {
            return false;
        }
        if ((this.videoDuration != other.videoDuration)) {
            return false;
        }
        if ((this.videoAvailability != other.videoAvailability)) {
            return false;
        }
        if ((this.availableUntil != other.availableUntil)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field's hash; with
        // status 1 and every other field 0 the result is 1*31^4 = 923521, and larger values wrap
        // on int overflow.
        int result = Integer.hashCode(this.downloadStatus);
        result = (result * 31);
        result += Long.hashCode(this.downloadedAt);
        result = (result * 31);
        result += Integer.hashCode(this.videoDuration);
        result = (result * 31);
        result += Long.hashCode(this.videoAvailability);
        result = (result * 31);
        return result + Long.hashCode(this.availableUntil);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DownloadQueryStatus(downloadStatus=").append(this.downloadStatus)
                .append(", downloadedAt=").append(this.downloadedAt)
                .append(", videoDuration=").append(this.videoDuration)
                .append(", videoAvailability=").append(this.videoAvailability)
                .append(", availableUntil=").append(this.availableUntil)
                .append(")");
        return sb.toString();
    }
}

/*
 * Immutable pair of a video duration and an availability value, compared field by field, so two
 * instances holding the same numbers are equal and hash alike.
 */
package app.db.query;

public final class DownloadDurationAvailability {
    public final int videoDuration;
    public final long videoAvailability;

    public DownloadDurationAvailability(int videoDuration, long videoAvailability) {
        this.videoDuration = videoDuration;
        this.videoAvailability = videoAvailability;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((this == obj)) {
            return true;
        }
        if (!(obj instanceof DownloadDurationAvailability)) {
            return false;
        }
        DownloadDurationAvailability other = (DownloadDurationAvailability) obj;
        if ((this.videoDuration != other.videoDuration)) {
            return false;
        }
        if ((this.videoAvailability != other.videoAvailability)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the duration's hash times 31 plus the long's folded hash; duration 10 with
        // availability 0 gives 310, and int overflow simply wraps.
        int result = Integer.hashCode(this.videoDuration);
        result = (result * 31);
        return result + Long.hashCode(this.videoAvailability);
    }

    @Override
    public final String toString() {
        return "DownloadDurationAvailability(videoDuration=" + this.videoDuration + ", videoAvailability=" + this.videoAvailability + ")";
    }
}

/*
 * Immutable record of a track's mime type, index and format, with optional flags.
 */
package app.util;

public final class TrackInfo {

    public final String mimeType;
    public final int index;
    public final int format;
    public final int flags;

    /**
     * Sets flags to -1 when the caller supplies none.
     */
    public TrackInfo(String mimeType, int index, int format) {
        this.mimeType = mimeType;
        this.index = index;
        this.format = format;
        this.flags = -1;
    }

    public TrackInfo(String mimeType, int index, int format, int flags) {
        this.mimeType = mimeType;
        this.index = index;
        this.format = format;
        this.flags = flags;
    }
}

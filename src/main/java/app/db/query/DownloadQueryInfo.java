/*
 * Read-only view of a download's duration, availability and availability end values.
 */
package app.db.query;

public interface DownloadQueryInfo {

    long getVideoAvailability();

    int getVideoDuration();

    long getAvailableUntil();

}

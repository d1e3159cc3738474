/*
 * Common duration and availability properties that every implementing download row exposes in the
 * same way.
 */
package app.db.query

interface DownloadQueryInfo {
    public abstract val availableUntil: Long
    public abstract val videoAvailability: Long
    public abstract val videoDuration: Int
}

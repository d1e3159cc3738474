/*
 * Shared media contract of texts, duration and rights dates. It derives whole minutes from
 * durationInSeconds and parses the ISO rights strings into milliseconds through DateUtils2.
 */
package tv.arte.plus7.core.model.presentation

import java.util.concurrent.TimeUnit
import util.date.DateUtils2

interface MediaType {
    val kindString: String?
    val programId: String?
    val title: String?
    val subtitle: String?
    val shortDescription: String?
    val fullDescription: String?
    val displayTitle: String
    val durationInSeconds: Int
    /**
     * Truncates toward zero, so 119 seconds gives 1 minute.
     */
    val durationInMinutes: Int
        get() = TimeUnit.SECONDS.toMinutes(durationInSeconds.toLong()).toInt()

    // Availability dates
    val videoRightsBegin: String
    val videoRightsEnd: String

    fun getVideoRightsBeginLong(): Long {
        return DateUtils2.parseIsoMillis(videoRightsBegin)
    }
    fun getVideoRightsEndLong(): Long {
        return DateUtils2.parseIsoMillis(videoRightsEnd)
    }

    /**
     * Parses the same string as getVideoRightsEndLong, so both return the same value.
     */
    fun getExpiresInPlusSevenAfter(): Long = DateUtils2.parseIsoMillis(videoRightsEnd)

    /**
     * Defaults to true for every implementer that does not override it.
     */
    fun isOfflineAvailable(): Boolean = true

}

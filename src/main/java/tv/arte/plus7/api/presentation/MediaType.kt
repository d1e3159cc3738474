/*
 * Shared media fields whose rights dates stay ISO strings and are parsed to milliseconds by
 * DateUtils2.parseIsoMillis on every read. durationInMinutes truncates, so 150 seconds gives 2.
 */
package tv.arte.plus7.api.presentation

import util.date.DateUtils2

import java.util.concurrent.TimeUnit

interface MediaType {

    val programId: String

    val title: String

    val subtitle: String

    val fullDescription: String?

    val shortDescription: String?

    val kindString: String

    val durationInSeconds: Int

    val videoRightsBegin: String?

    val videoRightsEnd: String?

    val displayTitle: String

    val videoRightsEndLong: Long
        get() = DateUtils2.parseIsoMillis(videoRightsEnd)

    val durationInMinutes: Int
        get() = TimeUnit.SECONDS.toMinutes(durationInSeconds.toLong()).toInt()

    val videoRightsBeginLong: Long
        get() = DateUtils2.parseIsoMillis(videoRightsBegin)

    /**
     * Gives the same value as videoRightsEndLong, since both parse videoRightsEnd.
     */
    val expiresInPlusSevenAfter: Long
        get() = DateUtils2.parseIsoMillis(videoRightsEnd)

    /**
     * Reports offline availability as true unless an implementation overrides it.
     */
    fun isOfflineAvailable(): Boolean {
        return true
    }
}

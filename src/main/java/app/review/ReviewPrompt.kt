/*
 * Decides from three values in the default shared preferences whether to ask for an app review,
 * and logs every failed condition when the answer is no.
 */
package app.review

import android.content.ContextWrapper
import android.preference.PreferenceManager
import logging.AppLogger
import java.util.HashSet

object ReviewPrompt {
    /**
     * When true, both waiting periods shrink to one minute. It is read on each call to
     * shouldAskForReview.
     */
    @JvmField
    var debugMode = false

    @JvmStatic
    fun shouldAskForReview(ctx: ContextWrapper): Boolean {
        var timeConditionSatisfied = true
        val now = System.currentTimeMillis()
        val lastTimeAsked =
            PreferenceManager.getDefaultSharedPreferences(ctx).getLong("last_time_asked_user_for_rating", 0)
        val timeToWait = if (debugMode) {
            1000L * 60L // 1 Minute
        } else {
            1000L * 60 * 60 * 24 * 30 * 6 // 6 Months
        }
        // A stored 0 counts as never asked and passes. Otherwise a request 10 days ago fails the
        // 180-day wait.
        if (now - lastTimeAsked < timeToWait && lastTimeAsked != 0L) {
            timeConditionSatisfied = false
        }

        var upToDateConditionSatisfied = true
        val happinessTimeNow =
            PreferenceManager.getDefaultSharedPreferences(ctx).getLong("happiness_time_now", 0)
        val timeNow = System.currentTimeMillis()
        // Int arithmetic is enough: seven days is 604,800,000 ms, below Int's maximum, and it is
        // widened when compared with the Long difference.
        val timeToNextUpdate = if (debugMode) {
            1000 * 60
        } else {
            1000 * 60 * 60 * 24 * 7
        }
        // A 0 timestamp passes. One less than seven days old fails.
        if (timeNow - happinessTimeNow < timeToNextUpdate && happinessTimeNow != 0L) {
            upToDateConditionSatisfied = false
        }

        val set = PreferenceManager.getDefaultSharedPreferences(ctx).getStringSet("happy_films", HashSet())
        // A missing key yields the empty default set, which fails the check of 3 or more entries.
        val moreThanOneFilmWatched = set != null && set.size >= 3

        // Log message
        if (!timeConditionSatisfied || !upToDateConditionSatisfied || !moreThanOneFilmWatched) {
            var logMessage = "Not asking for review because of following: "
            if (!timeConditionSatisfied) {
                logMessage += "App Review was requested less than six months ago "
            }
            if (!upToDateConditionSatisfied) {
                logMessage += "App has been updated recently "
            }
            if (!moreThanOneFilmWatched) {
                logMessage += "User has not watched at least 3 videos since app update"
            }
            AppLogger.instance.log(logMessage)
        }
        // All three must hold. This method only reads preferences and records no ask time.
        return timeConditionSatisfied && upToDateConditionSatisfied && moreThanOneFilmWatched
    }
}

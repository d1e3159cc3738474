package tv.arte.plus7.mobile.presentation.shorts.usecase

import app.shorts.ShortsDaoHolder
import org.joda.time.DateTime
import org.joda.time.Hours
import tv.arte.plus7.core.preferences.PreferenceFactory

private const val KEY_LAST_CLEAR_TIME = "shorts.KEY_LAST_CLEAR_TIME"

class VerifyShortsExpirationUseCase(
    private val shortsRepository: ShortsDaoHolder,
    private val preferencesFactory: PreferenceFactory
) {
    /**
     * If no clear was saved yet, only saves the current time. Otherwise, if the last clear of the shorts
     * happened at least one hour ago, cleans the database and saves the time of the clean.
     * @return true if shorts were deleted. False otherwise.
     */
    suspend operator fun invoke(): Boolean {
        val lastClearTimestamp =
            preferencesFactory.clubPreferences.preferences.getLong(KEY_LAST_CLEAR_TIME)
        // Zero is the getLong default and means no clear was saved yet. That first run only
        // records the time and returns false.
        val lastClear = if (lastClearTimestamp == 0L) null else DateTime(lastClearTimestamp)
        if (lastClear == null) {
            val newClear = DateTime.now()
            preferencesFactory.clubPreferences.preferences.putLong(newClear.millis, KEY_LAST_CLEAR_TIME)
            return false
        }

        val newClear = DateTime.now()
        // Counts whole hours and truncates, so 59 minutes gives 0 and nothing is cleared until a
        // full hour has passed.
        val hours = Hours.hoursBetween(lastClear, newClear).hours
        if (hours >= 1) {
            shortsRepository.shortsDao.deleteAll()
            // The time is saved only after clearAll returns. If clearAll throws, the next call
            // tries again.
            preferencesFactory.clubPreferences.preferences.putLong(newClear.millis, KEY_LAST_CLEAR_TIME)
            return true
        }

        return false
    }
}

/*
 * Checks that ShowPlayerHintCallable records each showing of a player hint in the profile
 * preferences and stops recording once the hint type's allowance is used up. The test builds the
 * preference factory from the app component, calls the callable three times per type, and then
 * counts the type's name in the stored string list.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.app.Application
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.model.player.PlayerHintType

/** Player hints are counted per showing and stop once shown as often as their type allows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowPlayerHintCallableTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val preferenceFactory = ApplicationComponent2(ApplicationContextModule(application)).preferenceFactoryProvider.get()

    /**
     * Counts the stored entries equal to the type's name; one entry is kept per recorded showing,
     * so repeats are the count.
     */
    private fun shown(type: PlayerHintType) =
        preferenceFactory.profilePreferences.preferences.getStringList("PLAYER_HINT_SHOWN_KEY").count { it == type.name }

    @Test
    fun aHintIsRecordedUntilItHasBeenShownAsOftenAsItsTypeAllows() {
        repeat(3) { ShowPlayerHintCallable(preferenceFactory, PlayerHintType.DOUBLE_TAP).call() }
        repeat(3) { ShowPlayerHintCallable(preferenceFactory, PlayerHintType.EXIT_FULLSCREEN).call() }

        // Three calls left two DOUBLE_TAP entries and one EXIT_FULLSCREEN entry, so the third
        // DOUBLE_TAP call and the last two EXIT_FULLSCREEN calls found their type at its limit and
        // recorded nothing.
        assertEquals(2, shown(PlayerHintType.DOUBLE_TAP))
        assertEquals(1, shown(PlayerHintType.EXIT_FULLSCREEN))
    }
}

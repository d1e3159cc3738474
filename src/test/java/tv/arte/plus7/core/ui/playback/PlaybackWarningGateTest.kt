/*
 * Checks whether PlaybackWarningGate holds playback behind its warning. A config's age warning
 * shows until it is acknowledged, and acknowledging a stricter code covers a weaker warning but
 * not the reverse. A player age-restriction error keeps the warning up, and the debug flag forces
 * a warning of its own. Each gate gets a new VideoBlocker and its config before any query.
 * Acknowledgement is done by adding code strings to acknowledgedCodes directly.
 */
package tv.arte.plus7.core.ui.playback

import android.app.Application
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import app.geolocation.GeolocationApi
import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.PlayerAPIWarningCode

/** The age gate in front of the player: which warnings must be acknowledged before playback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackWarningGateTest {

    /**
     * Each listed code becomes one warning entry carrying its code string, with a fixed title and
     * message; a null error is written as JSON null.
     */
    private fun config(warnings: List<PlayerAPIWarningCode>, error: String? = null): ConfigAttributes =
        jacksonObjectMapper().readValue(
            """{"provider":"standin","live":false,
               "metadata":{"providerId":"100-000-A","language":"fr","title":"T","duration":{"seconds":60},"episodic":false},
               "warnings":[${warnings.joinToString(",") { """{"code":"${it.code}","title":"Age","message":"Not for children"}""" }}],
               "error":${error?.let { """{"code":"$it","title":"Age","message":"Log in"}""" } ?: "null"}}""",
            ConfigAttributes::class.java,
        )

    // the geolocation service is never asked here: no network status reaches the blocker
    private fun videoBlocker(): VideoBlocker {
        val app = RuntimeEnvironment.getApplication()
        // Building the API needs only a base URL; no converter is added.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(GeolocationApi::class.java)
        return VideoBlocker(app, ServerTimeProvider(), api, GeolocationStorage(app))
    }

    private fun gate(config: ConfigAttributes, debugWarning: Boolean = false) =
        PlaybackWarningGate(videoBlocker(), debugWarning, false).also { it.configAttributes = config }

    @Test
    fun anAdultProgramIsHeldBackUntilItsWarningIsAcknowledged() {
        val gate = gate(config(listOf(PlayerAPIWarningCode.CODE_ADULT)))
        assertTrue(gate.isAgeRestricted())
        assertTrue(gate.shouldShowWarning())

        // Adding the acknowledged code's string to the set is enough for shouldShowWarning to turn
        // false.
        gate.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_ADULT.code)
        assertFalse(gate.shouldShowWarning())
    }

    @Test
    fun aStricterAcknowledgementCoversAWeakerWarningButNotTheOtherWayRound() {
        val coveredByAdult = gate(config(listOf(PlayerAPIWarningCode.CODE_WARNING)))
        coveredByAdult.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_ADULT.code)
        // An acknowledged CODE_ADULT covers a CODE_WARNING warning.
        assertFalse(coveredByAdult.shouldShowWarning())

        val notCoveredByTeen = gate(config(listOf(PlayerAPIWarningCode.CODE_WARNING)))
        notCoveredByTeen.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_TEEN.code)
        // An acknowledged CODE_TEEN leaves the CODE_WARNING warning showing.
        assertTrue(notCoveredByTeen.shouldShowWarning())
    }

    @Test
    fun oneStricterAcknowledgementCoversBothListedWarnings() {
        val gate = gate(config(listOf(PlayerAPIWarningCode.CODE_WARNING, PlayerAPIWarningCode.CODE_ADULT)))
        gate.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_ADULT.code)
        // One acknowledgement suffices when it covers every listed warning: CODE_ADULT covers both
        // CODE_WARNING and itself.
        assertFalse(gate.shouldShowWarning())
    }

    @Test
    fun aProgramWithoutAgeRestrictionPlaysWithoutWarning() {
        val gate = gate(config(emptyList()))
        assertFalse(gate.isAgeRestricted())
        assertFalse(gate.shouldShowWarning())
    }

    @Test
    fun anAgeRestrictionErrorOfThePlayerKeepsTheWarningUpAfterAcknowledgement() {
        val gate = gate(config(listOf(PlayerAPIWarningCode.CODE_ADULT), error = "ERROR_AGE_RESTRICTION_18"))
        gate.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_ADULT.code)
        // With the player's ERROR_AGE_RESTRICTION_18 error, the warning stays up even though
        // CODE_ADULT was acknowledged.
        assertTrue(gate.shouldShowWarning())
    }

    @Test
    fun theDebugWarningIsForcedUntilItsOwnCodeIsAcknowledged() {
        val gate = gate(config(emptyList()), debugWarning = true)
        // The config lists no warning, so only the debug flag makes the warning show.
        assertTrue(gate.shouldShowWarning())

        gate.acknowledgedCodes.add(PlayerAPIWarningCode.CODE_WARNING_DEBUG.code)
        // The debug warning clears by its own code, CODE_WARNING_DEBUG, once that code is
        // acknowledged.
        assertFalse(gate.shouldShowWarning())
    }
}

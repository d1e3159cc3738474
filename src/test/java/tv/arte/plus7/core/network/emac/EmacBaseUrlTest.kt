/*
 * Checks how EmacBaseUrl picks the content API's base URL from the build type and the debug
 * switches stored in preferences. Each call to baseUrl builds a build config and a
 * PreferenceFactory, turns on the named switches and then reads baseUrl once.
 */
package tv.arte.plus7.core.network.emac

import android.app.Application
import android.content.Context
import app.settings2.BuildConfigValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.preferences.PreferenceFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmacBaseUrlTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun baseUrl(debugBuild: Boolean, vararg switches: String): String {
        // Only isDebugBuild is overridden, so the same setup can be run as a debug build or as a
        // release build.
        val buildConfig = object : BuildConfigValues(context) {
            override fun isDebugBuild() = debugBuild
        }
        val preferences = PreferenceFactory(
            context.getSharedPreferences("emac-test", Context.MODE_PRIVATE),
            context,
            ServerTimeProvider(),
            buildConfig,
        )
        // Each named switch is written as true into the debug preferences before EmacBaseUrl reads
        // them.
        switches.forEach { preferences.debugPreferences.preferences.putBoolean(it, true) }
        return EmacBaseUrl(preferences, buildConfig).baseUrl
    }

    @Test
    fun debugBuildFollowsTheDebugSwitchesDevFirst() {
        assertEquals(EmacEnvironments.EMAC_PREPROD.url, baseUrl(true, "debug.USE_PREPROD_EMAC"))
        // With both switches on, the dev URL wins over preprod.
        assertEquals(EmacEnvironments.EMAC_DEV.url, baseUrl(true, "debug.USE_DEV_EMAC", "debug.USE_PREPROD_EMAC"))
    }

    @Test
    fun releaseBuildIgnoresTheDebugSwitches() {
        // A release build gets the production URL even with the dev switch turned on.
        assertEquals(EmacEnvironments.EMAC_PROD.url, baseUrl(false, "debug.USE_DEV_EMAC"))
    }
}

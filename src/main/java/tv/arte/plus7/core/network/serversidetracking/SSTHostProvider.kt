package tv.arte.plus7.core.network.serversidetracking

import tv.arte.plus7.core.preferences.DebugPreferences

/**
 * The server-side tracking environment the debug settings chose: pre-production while
 * "debug.KEY_SST_ENVIRONMENT" is set, development otherwise.
 */
class SSTHostProvider(private val debugPreferences: DebugPreferences) {

    enum class SSTEnvironments {
        SST_DEV,
        SST_PREPROD
    }

    val sstEnvironment: SSTEnvironments
        get() = if (debugPreferences.preferences.getBoolean("debug.KEY_SST_ENVIRONMENT", false)) {
            SSTEnvironments.SST_PREPROD
        } else {
            SSTEnvironments.SST_DEV
        }
}

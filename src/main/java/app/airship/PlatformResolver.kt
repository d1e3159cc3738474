package app.airship

import android.app.Application
import app.bridge.ActionBridge
import app.callbacks.CallbackTarget
import app.urbanairship.actions.ActionCallback
import app.urbanairship.actions.ActionResult
import com.urbanairship.UALog
import com.urbanairship.PrivacyManager
import com.urbanairship.push.PushProvider
import store.PlayStoreChecker

/**
 * Resolves the device platform and caches it in the data store.
 *
 * The same fields also back an action result callback; there they hold the
 * bridge, the action name, the callback target and the callback id.
 */
public class PlatformResolver : ActionCallback {
    @JvmField
    public val providerLazy: Any?
    @JvmField
    public val context: Any?
    @JvmField
    public val dataStore: Any?
    @JvmField
    public val privacyManager: Any?

    public constructor(
        context: Application,
        dataStore: JsonConfigStore,
        privacyManager: PrivacyManager,
        providerLazy: PushProviders.Loader?
    ) {
        this.context = context
        this.dataStore = dataStore
        this.privacyManager = privacyManager
        this.providerLazy = providerLazy
    }

    /**
     * This constructor reuses the four fields for the action callback. resolvePlatform casts them
     * to other types and fails on an instance built this way.
     */
    public constructor(
        bridge: ActionBridge?,
        actionName: String?,
        target: CallbackTarget?,
        callbackId: String?
    ) {
        this.providerLazy = bridge
        this.context = actionName
        this.dataStore = target
        this.privacyManager = callbackId
    }

    /**
     * Callback for action results.
     * Passes the result, with an error message for failed statuses, to [ActionBridge].
     * @param result The action result.
     */
    public override fun onResult(result: ActionResult) {
        // Only statuses 2, 3 and 4 produce an error message. Any other status passes a null error.
        val error: String? = when (result.status) {
            2 -> "Action ${context as String?} rejected its arguments"
            3 -> "Action ${context as String?} not found"
            4 -> {
                // A failed action reports its exception's message, which may itself be null.
                val exception = result.exception
                if (exception != null) {
                    exception.message
                } else {
                    "Action ${context as String?} failed with unspecified error"
                }
            }
            else -> null
        }
        val bridge = providerLazy as ActionBridge?
        val target = dataStore as CallbackTarget?
        val value = result.value
        val callbackId = privacyManager as String?
        // The bridge must be set
        bridge!!
        ActionBridge.deliverResult(target, error, value, callbackId)
        synchronized(this) {
            (providerLazy as ActionBridge?)!!
        }
    }

    /**
     * Returns the cached platform. Without one, and when the privacy manager allows it,
     * resolves the platform from the push providers or the device and caches it.
     * Platform values: 1 is Amazon, 2 is Android, -1 is unknown.
     * @return The platform.
     */
    public fun resolvePlatform(): Any {
        val store = dataStore as JsonConfigStore
        var platform = -1
        // Any stored value other than 1 or 2, including the -1 default, counts as no cached
        // platform.
        val cachedPlatform: Int = store.getInt(-1, CACHED_PLATFORM_KEY)
        val cachedProviderType: Int = when (cachedPlatform) {
            1 -> 1
            2 -> 2
            else -> -1
        }

        if (cachedProviderType != -1) {
            platform = cachedProviderType
        } else if ((privacyManager as PrivacyManager).isAnyFeatureEnabled(false)) {
            val providers = (providerLazy as PushProviders.Loader).get()!!
            // Preferred providers take precedence over fallback ones. Only the first entry of a
            // list is considered.
            val pushProvider: PushProvider? = if (!providers.preferredProviders.isEmpty()) {
                providers.preferredProviders[0]
            } else if (!providers.fallbackProviders.isEmpty()) {
                providers.fallbackProviders[0]
            } else {
                null
            }
            if (pushProvider != null) {
                // A provider platform other than 1 or 2 leaves -1. That -1 is still written, but
                // it reads back as uncached, so resolution repeats on later calls.
                when (pushProvider.platform) {
                    1 -> platform = 1
                    2 -> platform = 2
                }
                UALog.i(
                    "Setting platform to %s for push provider: %s",
                    if (platform == 1) "amazon" else if (platform == 2) "android" else "unknown",
                    pushProvider
                )
            } else if (PlayStoreChecker.isPlayStoreInstalled(context as Application)) {
                // Without any provider, Play Store presence is checked before the manufacturer.
                UALog.i("Google Play Store available. Setting platform to Android.")
                platform = 2
            } else if (android.os.Build.MANUFACTURER.equals(
                    "amazon",
                    ignoreCase = true
                )
            ) {
                UALog.i("Build.MANUFACTURER is AMAZON. Setting platform to Amazon.")
                platform = 1
            } else {
                UALog.i(
                    "Defaulting platform to Android."
                )
                platform = 2
            }
            // The platform is written only on this branch, so a cached 1 or 2 is never rewritten.
            store.putInt(
                platform,
                CACHED_PLATFORM_KEY
            )
        }
        return platform
    }

    private companion object {
        private const val CACHED_PLATFORM_KEY: String = "com.urbanairship.application.device.PLATFORM"
    }
}

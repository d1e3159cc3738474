/*
 * Builds the app's preference groups over one shared ArtePreferences. Each group is created lazily
 * on first access and reused afterwards. All groups write to the same SharedPreferences, so they
 * stay apart only by key prefix. Some accessor names differ from the type they return, as noted
 * beside each.
 */
package tv.arte.plus7.core.preferences

import android.content.Context
import android.content.SharedPreferences
import app.settings2.BuildConfigValues
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.privacy.PrivacyPreferences

class PreferenceFactory(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val buildConfig: BuildConfigValues
) {

    /**
     * Created eagerly; every group below receives this same instance.
     */
    val artePreferences = ArtePreferences(sharedPreferences)

    /** The application's context, for what the preferences' owners keep outside them (e.g. accounts). */
    val appContext: Context get() = context

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses still build a single
     * instance.
     */
    val trackingIdProvider by lazy { TrackingIdProvider(artePreferences, serverTimeProvider) }

    private val languagePreferencesLazy =
        lazy { LanguagePreferences(artePreferences, context) }

    val languagePreferences get() = languagePreferencesLazy.value

    /**
     * Holds the ConfigPreferences built with buildConfig, which two accessors below share.
     */
    private val homePreferencesLazy =
        lazy { ConfigPreferences(artePreferences, buildConfig) }

    /**
     * Both trackingPreferences and buildPreferences return this same ConfigPreferences instance.
     */
    val trackingPreferences get() = homePreferencesLazy.value

    val buildPreferences get() = homePreferencesLazy.value

    /**
     * Holds the VideoPreferences, which, like LanguagePreferences, is also given the context.
     */
    private val trackingPreferencesLazy =
        lazy { VideoPreferences(artePreferences, context) }

    /**
     * Returns the VideoPreferences, the same instance that getSettings() hands out.
     */
    val tvPreferences get() = trackingPreferencesLazy.value

    /** The video settings (clips, previews, resolution) the settings screens set. */
    fun getSettings(): VideoPreferences = tvPreferences

    private val tvPreferencesLazy =
        lazy { BuildPreferences(artePreferences, buildConfig) }

    /**
     * Returns the BuildPreferences built from buildConfig.
     */
    val profilePreferences get() = tvPreferencesLazy.value

    private val privacyPreferencesLazy =
        lazy { PrivacyPreferences(artePreferences, buildConfig) }

    /**
     * privacy() returns this same instance.
     */
    val privacyPreferences get() = privacyPreferencesLazy.value

    /** The privacy preferences (the consent reminder's dates). */
    fun privacy(): PrivacyPreferences = privacyPreferences

    private val profileLazy = lazy { ProfilePreferences(artePreferences) }

    private val clubPreferencesLazy = lazy { ClubPreferences(artePreferences) }
    val clubPreferences get() = clubPreferencesLazy.value

    private val searchPreferencesLazy = lazy { SearchPreferences(artePreferences) }
    val searchPreferences get() = searchPreferencesLazy.value

    private val adPreferencesLazy = lazy { AdPreferences(artePreferences) }
    val adPreferences get() = adPreferencesLazy.value

    private val debugPreferencesLazy = lazy { DebugPreferences(artePreferences) }
    val debugPreferences get() = debugPreferencesLazy.value

    private val downloadPreferencesLazy = lazy { DownloadPreferences(artePreferences) }
    val downloadPreferences get() = downloadPreferencesLazy.value

    private val playerPreferencesLazy = lazy { PlayerPreferences(artePreferences) }
    /**
     * This cached instance has no location store, so its country() is null. The
     * playerPreferences() function below builds a new instance with one on every call.
     */
    val playerPreferences get() = playerPreferencesLazy.value

    /** The player's settings, with the country the user was last located in. */
    fun playerPreferences() = PlayerPreferences(artePreferences, tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage(context))

    private val userPreferencesLazy = lazy { UserPreferences(artePreferences) }
    val userPreferences get() = userPreferencesLazy.value

    private val cachePreferencesLazy = lazy { CachePreferences(artePreferences) }

    private val subtitlePreferencesLazy = lazy { SubtitlePreferences(artePreferences) }
    val subtitlePreferences get() = subtitlePreferencesLazy.value

    private val notificationPreferencesLazy = lazy { NotificationPreferences(artePreferences) }
    /**
     * remindersPreferences returns the NotificationPreferences.
     */
    val remindersPreferences get() = notificationPreferencesLazy.value

    private val sessionPreferencesLazy = lazy { SessionPreferences(artePreferences) }

    private val networkPreferencesLazy = lazy { NetworkPreferences(artePreferences) }

    private val unusedPreferencesLazy = lazy { UnusedPreferences(artePreferences) }

    private val artePreferencesLazy = lazy { ConsentPreferences(artePreferences) }

    private val frameLazy = lazy { FeatureFlagPreferences(artePreferences) }
    /**
     * FeatureFlagPreferences is reached only through this getter and is created once.
     */
    fun getFeatureFlagPreferences(): FeatureFlagPreferences = frameLazy.value
}

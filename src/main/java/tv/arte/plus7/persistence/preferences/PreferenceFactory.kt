/*
 * Builds one ArtePreferences wrapper from the given SharedPreferences and exposes preference
 * groups as lazily created properties, each constructed on first access and reused afterwards.
 * Every group receives that same wrapper, so all of them go through the one sharedPreferences
 * handed to the factory. Groups that need more also get the context, the AirshipSDK or the
 * ServerTimeProvider. ArteSuggestionsProvider reaches this factory to read languagePreferences
 * when storing a query.
 */
package tv.arte.plus7.persistence.preferences

import android.content.Context
import android.content.SharedPreferences

import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.DebugPreferences
import tv.arte.plus7.core.preferences.FeatureFlagPreferences
import tv.arte.plus7.core.preferences.LanguagePreferences
import tv.arte.plus7.core.preferences.VideoPreferences
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider

/**
 * Hands out the preference groups, each created lazily on top of a shared [ArtePreferences].
 */
class PreferenceFactory(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val airshipSDK: AirshipSDK
) {

    /**
     * The single instance every group below is built on; it is created eagerly with the factory,
     * unlike the groups themselves.
     */
    private val preferenceGetter = ArtePreferences(sharedPreferences)

    /**
     * Kotlin's default lazy is synchronized, so each group is created at most once, even when
     * first read from several threads.
     */
    val languagePreferences by lazy {
        LanguagePreferences(
            preferenceGetter,
            context
        )
    }
    val updatesPreferences by lazy {
        UpdatesPreferences(
            preferenceGetter
        )
    }
    val remindersPreferences by lazy {
        RemindersPreferences(
            preferenceGetter
        )
    }
    val videoPreferences by lazy {
        VideoPreferences(
            preferenceGetter,
            context
        )
    }
    val onBoardingPreferences by lazy {
        OnBoardingPreferences(
            preferenceGetter,
            context
        )
    }
    /**
     * The only group that also receives the AirshipSDK.
     */
    val privacyPreferences by lazy {
        PrivacyPreferences(
            preferenceGetter,
            context,
            airshipSDK
        )
    }
    private val locationPreferences by lazy {
        LocationPreferences(
            preferenceGetter
        )
    }
    val arteClubPreferences by lazy {
        ArteClubPreferences(
            preferenceGetter
        )
    }
    private val pagesPreferences by lazy {
        PagesPreferences(
            preferenceGetter
        )
    }
    val debugPreferences by lazy {
        DebugPreferences(
            preferenceGetter
        )
    }
    val downloadPreferences by lazy {
        DownloadPreferences(
            preferenceGetter
        )
    }
    val featureFlagPreferences by lazy {
        FeatureFlagPreferences(
            preferenceGetter
        )
    }
    private val channelPreferences by lazy {
        ChannelPreferences(
            preferenceGetter
        )
    }
    private val tooltipPreferences by lazy {
        TooltipPreferences(
            preferenceGetter
        )
    }
    val widgetPreferences by lazy {
        WidgetPreferences(
            preferenceGetter
        )
    }
    private val abTestingPreferences by lazy {
        AbTestingPreferences(
            preferenceGetter
        )
    }
    private val airshipPreferences by lazy {
        AirshipPreferences(
            preferenceGetter
        )
    }

    val biometricPreferences by lazy { BiometricPreferences(preferenceGetter) }

    /**
     * The only group that also receives the ServerTimeProvider.
     */
    private val sstPreferences by lazy { SstPreferences(preferenceGetter, serverTimeProvider) }

    private val watchNextPreferences by lazy { WatchNextPreferences(preferenceGetter) }
}

package injection

import android.content.Context
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.auth.AuthManager
import app.settings2.BuildConfigValues
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.analytics.ArteAnalyticsTracker
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.servertime.ServerTimeProvider

/**
 * What the TV screens take from the app's graph by the shared injector's names (`expose...`):
 * each answer is the one instance [graph] provides or builds.
 */
class TvAppComponent(private val graph: TvObjectGraph) {

    init {
        graph.provide(Analytics::class.java) {
            ArteAnalyticsTracker(context(), ANALYTICS_SITE_ID, graph.get(BuildConfigValues::class.java).versionName, true)
        }
        // The screens' @Inject view-model factory: the graph's own (the component's provider field
        // is set only after the graph read the fields).
        graph.provide(androidx.lifecycle.ViewModelProvider.Factory::class.java) { graph.viewModelFactory }
        // The older services' push SDK is the app's one.
        graph.provide(tv.arte.plus7.service.gcm.AirshipSDK::class.java) {
            graph.get(tv.arte.plus7.core.tracking.airship.AirshipSDK::class.java)
        }
        // The TV home's view model, built for its page.
        graph.provideHomeViewModelFactory()
        // The TV long-press sheet's view model, built for its teaser.
        graph.provideLongPressViewModelFactory()
    }

    fun exposeDeeplinkResolver(): DeeplinkResolver = graph.get(DeeplinkResolver::class.java)

    fun exposePreferenceFactory(): PreferenceFactory = graph.get(PreferenceFactory::class.java)

    /** The signed-in user's session of the shared component. */
    fun exposeUserStatusManager(): AuthManager = graph.get(AuthManager::class.java)

    fun exposeServerTimeProvider(): ServerTimeProvider = graph.get(ServerTimeProvider::class.java)

    fun exposeFavouriteManager(): FavouriteManager = graph.get(FavouriteManager::class.java)

    /** Reloads the pages after a language change. */
    fun exposeDataUpdater(): tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater =
        graph.get(tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater::class.java)

    fun exposeVideoBlocker(): VideoBlocker = graph.get(VideoBlocker::class.java)

    /** The audience tracker of the TV app (one per app), for the analytics site of the build. */
    fun exposeAnalytics(): Analytics = graph.get(Analytics::class.java)

    /** The player's bandwidth estimate, shared by every player of the app. */
    fun exposeBandwidthMeter(): DefaultBandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context())

    fun exposeTrackSelector(): DefaultTrackSelector = DefaultTrackSelector(context())

    private fun context(): Context = graph.get(Context::class.java)

    companion object {
        const val ANALYTICS_SITE_ID = "582046"
    }
}

package injection

import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.persistence.preferences.PreferenceFactory

/**
 * What the TV screens take from the app's graph by the shared injector's names (`expose...`):
 * each answer is the one instance [graph] provides or builds.
 */
class TvAppComponent(private val graph: TvObjectGraph) {

    fun exposeDeeplinkResolver(): DeeplinkResolver = graph.get(DeeplinkResolver::class.java)

    fun exposePreferenceFactory(): PreferenceFactory = graph.get(PreferenceFactory::class.java)
}

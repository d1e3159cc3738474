package tracking

import androidx.fragment.app.Fragment
import injection.TvInjector
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.model.emac.Xiti

/**
 * Page views of the TV screens: each is sent through the TV app's audience tracker as a page of
 * the site's level-2 section [level2] under its chapters, with the page type ([Analytics.PageType]
 * named by its tracked string; -1 when none matches).
 */
object AnalyticsTracker {

    fun trackPage(
        fragment: Fragment,
        pageName: String,
        level2: Int,
        chapter1: String?,
        chapter2: String?,
        chapter3: String?,
        pageType: String
    ) {
        val analytics = (fragment.requireContext().applicationContext as TvInjector).component().appComponent.exposeAnalytics()
        analytics.trackXitiPage(
            Xiti(pageName, chapter1, chapter2, chapter3, null, null, level2, null, null, null),
            Analytics.PageType.entries.indexOfFirst { it.value == pageType }
        )
    }
}

/*
 * Turns each Analytics call into one flat map of strings and passes it to send. Every public
 * method goes through hit, which drops the whole call while the visitor mode is OptOut, starts the
 * map with the fixed keys, and then adds only the parameters that are not null, as strings.
 * trackPage and trackXitiPage also set currentPage. The screen, action and search calls, and
 * clicks without a page title, read currentPage afterwards, so their page is whichever page was
 * tracked last.
 */
package tv.arte.plus7.analytics

import android.content.Context
import com.atinternet.tracker.Privacy
import logging.AppLogger
import tv.arte.plus7.core.model.emac.Xiti

/**
 * The app's [Analytics]: turns each call into one audience hit (parameter name to value) for the
 * site [siteId], tagged with the app version and the device kind, and hands it to [send]. No hit
 * leaves while the visitor has opted out ([Privacy.VisitorMode.OptOut]).
 */
class ArteAnalyticsTracker(
    context: Context,
    private val siteId: String,
    private val appVersion: String,
    private val isTv: Boolean,
    private val send: (Map<String, String>) -> Unit = { hit -> AppLogger.d("Analytics hit %s", hit) }
) : Analytics {

    // Read once at construction; the Context itself is not kept.
    private val packageName = context.packageName

    /** The page named last: the screen views and clicks that follow are counted on it. */
    private var currentPage: String? = null

    private fun hit(type: String, vararg parameters: Pair<String, Any?>) {
        // The visitor mode is checked on every hit, so a change of mode applies from the next call
        // on.
        if (Privacy.getVisitorMode() == Privacy.VisitorMode.OptOut) return
        // linkedMapOf keeps insertion order, so the fixed keys come first. A parameter whose name
        // repeats a fixed key replaces that key's value in place.
        val hit = linkedMapOf("type" to type, "s" to siteId, "app" to packageName, "version" to appVersion, "device" to if (isTv) "tv" else "mobile")
        // Null values are skipped rather than sent. Other values become their toString form, for
        // example true gives "true" and a pageType of -1 gives "-1".
        for ((name, value) in parameters) if (value != null) hit[name] = value.toString()
        send(hit)
    }

    override fun trackPage(pageName: String) {
        currentPage = pageName
        hit("page", "p" to pageName)
    }

    // Before any page is tracked, currentPage is null, so this hit carries no p at all.
    override fun trackScreenView() = hit("screen", "p" to currentPage)

    override fun trackEvent(category: String, name: String, containsBehaviors: Boolean, isNonInteractive: Boolean) =
        hit("event", "category" to category, "name" to name, "behaviors" to containsBehaviors, "nonInteractive" to isNonInteractive)

    override fun trackAction(actionName: String) = hit("action", "name" to actionName, "p" to currentPage)

    // Like trackPage, but it also sends the Xiti level and chapter fields; hit drops the null
    // ones.
    override fun trackXitiPage(xiti: Xiti, pageType: Int) {
        currentPage = xiti.pageName
        hit("page", "p" to xiti.pageName, "s2" to xiti.s2, "x1" to xiti.x1, "x2" to xiti.x2, "x4" to xiti.x4, "chapter1" to xiti.chapter1,
            "chapter2" to xiti.chapter2, "chapter3" to xiti.chapter3, "pageType" to pageType)
    }

    // An explicit pageTitle wins; without one, the click is counted on the last tracked page.
    override fun trackClick(category: String, name: String, nivo2Bis: String?, pageTitle: String?, imagePath: String?, eventName: Int) =
        hit("click", "category" to category, "name" to name, "s2" to nivo2Bis, "p" to (pageTitle ?: currentPage), "image" to imagePath, "event" to eventName)

    override fun trackClick(category: String, name: String, nivo2Bis: String?, pageTitle: String?, level: Int, clickType: String) =
        hit("click", "category" to category, "name" to name, "s2" to nivo2Bis, "p" to (pageTitle ?: currentPage), "level" to level, "type" to clickType)

    override fun trackSessionStart() = hit("session")

    override fun trackVideo(id: String, producer: String?, title: String, parentId: String, kind: String?, subtitles: String?, filterCategory: Int?) =
        hit("video", "id" to id, "producer" to producer, "title" to title, "parent" to parentId, "kind" to kind, "subtitles" to subtitles, "filter" to filterCategory)

    override fun trackSearch(keyword: String) = hit("search", "keyword" to keyword, "p" to currentPage)

    override fun trackXitiEvent(xiti: Xiti) =
        hit("event", "p" to xiti.pageName, "s2" to xiti.s2, "x1" to xiti.x1, "x2" to xiti.x2, "keyword" to xiti.searchKeywords)
}

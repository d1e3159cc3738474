package tv.arte.plus7.analytics

import tv.arte.plus7.core.model.emac.Xiti

interface Analytics {

    fun trackPage(pageName: String)

    fun trackScreenView()

    fun trackEvent(category: String, name: String, containsBehaviors: Boolean, isNonInteractive: Boolean)

    fun trackAction(actionName: String)

    fun trackXitiPage(xiti: Xiti, pageType: Int)

    fun trackClick(category: String, name: String, nivo2Bis: String?, pageTitle: String?, imagePath: String?, eventName: Int)

    /** A click on a page's item: [level] is the page level it leads to, [clickType] a [ClickType] value. */
    fun trackClick(category: String, name: String, nivo2Bis: String?, pageTitle: String?, level: Int, clickType: String)

    fun trackSessionStart()

    fun trackVideo(id: String, producer: String?, title: String, parentId: String, kind: String?, subtitles: String?, filterCategory: Int?)

    fun trackSearch(keyword: String)

    fun trackXitiEvent(xiti: Xiti)

    enum class Action {
        PLAY, STOP, COMPLETED, PAUSE
    }

    /**
     * trackingString differs from the constant name for LogOut ("Log_out") and MyArte ("My_Arte"),
     * so send trackingString, not name.
     */
    enum class Chapter(val trackingString: String) {
        Home("Home"), Concert("Concert"), Search("Search"), LogOut("Log_out"), MyArte("My_Arte"), Live("Live"), Other("Other");

        /** The string sent to the tracker. */
        val value: String get() = trackingString
    }

    enum class PageType(private val trackingString: String) {
        Home("Home"), Video("Video"), Search("Search"), Form("Form"), Profile("Profile"), Page("Page");

        fun getTrackingString() = trackingString

        /** The string sent to the tracker. */
        val value: String get() = trackingString
    }

    /**
     * Values are lowercase, unlike PageType; read them through getTrackingString.
     */
    enum class ClickType(private val trackingString: String) {
        Navigation("navigation"), Exit("exit"), Action("action"), Download("download");

        fun getTrackingString() = trackingString

        /** The string sent to the tracker. */
        val value: String get() = trackingString
    }

}

package util

/**
 * Holds the teaser width and data mode that image sizes are chosen by. VideoPreferences updates
 * it whenever the video resolution (and with it the low-data mode) changes.
 */
object DateUtils {

    var teaserWidth: Int = 0
        private set
    var isLowData: Boolean = false
        private set
    var isPlus7Enabled: Boolean = false
        private set

    fun trackTeaserWidth(width: Int, isLowData: Boolean, isPlus7Enabled: Boolean) {
        teaserWidth = width
        this.isLowData = isLowData
        this.isPlus7Enabled = isPlus7Enabled
    }
}

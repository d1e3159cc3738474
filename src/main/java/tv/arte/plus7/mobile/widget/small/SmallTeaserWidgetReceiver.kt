package tv.arte.plus7.mobile.widget.small

import app.widget.teaser.SmallTeaserWidget
import tv.arte.plus7.mobile.widget.ArteGlanceWidgetReceiver
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget

/**
 * Receiver that hosts the small teaser widget.
 */
class SmallTeaserWidgetReceiver : ArteGlanceWidgetReceiver() {
    override fun createWidget(): BaseGlanceAppWidget {
        // Returns a new widget instance on each call.
        return SmallTeaserWidget()
    }
}

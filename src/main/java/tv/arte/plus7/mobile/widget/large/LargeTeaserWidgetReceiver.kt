package tv.arte.plus7.mobile.widget.large

import app.widget.LargeTeaserWidget
import tv.arte.plus7.mobile.widget.ArteGlanceWidgetReceiver
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget

/**
 * Receiver that hosts the large teaser widget.
 */
class LargeTeaserWidgetReceiver : ArteGlanceWidgetReceiver() {
    override fun createWidget(): BaseGlanceAppWidget {
        // Returns a new widget instance on each call.
        return LargeTeaserWidget()
    }
}

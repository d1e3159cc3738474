package tv.arte.plus7.mobile.widget.medium

import app.teaserwidget.MediumTeaserWidget
import tv.arte.plus7.mobile.widget.ArteGlanceWidgetReceiver
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget

/**
 * Receiver that hosts the medium teaser widget.
 */
class MediumTeaserWidgetReceiver : ArteGlanceWidgetReceiver() {
    override fun createWidget(): BaseGlanceAppWidget {
        // Returns a new widget instance on each call.
        return MediumTeaserWidget()
    }
}

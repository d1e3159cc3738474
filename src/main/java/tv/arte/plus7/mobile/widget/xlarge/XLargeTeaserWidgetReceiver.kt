package tv.arte.plus7.mobile.widget.xlarge

import app.widget.teaser2.TeaserWidget
import tv.arte.plus7.mobile.widget.BaseGlanceAppWidget
import tv.arte.plus7.mobile.widget.ArteGlanceWidgetReceiver

class XLargeTeaserWidgetReceiver : ArteGlanceWidgetReceiver() {
    /**
     * Each call builds a new TeaserWidget, and this receiver keeps no instance.
     */
    override fun createWidget(): BaseGlanceAppWidget {
        return TeaserWidget()
    }
}

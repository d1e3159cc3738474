package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import smallwidget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class SmallWidgetConfigurationActivity : SmallWidgetBase() {
    /**
     * Calls the refresh and update functions
     */
    override suspend fun updateWidgets(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(widgetClass)

        // Runs before update below, so the re-render of this glanceId reflects whatever
        // updateWidget applied for source.
        updateWidget(glanceId, source)

        //Refresh widget content
        TeaserWidget().update(this, glanceId)
    }
}

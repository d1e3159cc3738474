package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import mediumwidget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class MediumWidgetConfigurationActivity : MediumWidgetBase() {
    /**
     * Calls the refresh and update functions
     */
    override suspend fun updateWidgets(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(widgetClass)
        
        // Must precede update below; swapped, the widget would re-render before updateWidget has
        // applied the new source.
        updateWidget(glanceId, source)

        // Refresh widget content
        TeaserWidget().update(this, glanceId)
    }
}

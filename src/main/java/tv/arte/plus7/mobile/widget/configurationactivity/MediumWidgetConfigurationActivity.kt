/*
 * Configures a medium widget: this subclass injects itself through
 * ConfigurationActivityPortraitInjector and, once a source is chosen, stores it for the widget and
 * redraws MediumWidget.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import tv.arte.plus7.mobile.widget.medium.MediumWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class MediumWidgetConfigurationActivity : BaseWidgetConfigurationActivity() {
    /**
     * The cast throws ClassCastException if the component does not implement
     * ConfigurationActivityPortraitInjector.
     */
    override fun injectInto(component: Any) = (component as ConfigurationActivityPortraitInjector).inject(this)

    /**
     * Calls the refresh and update functions
     */
    override suspend fun onSourceSelected(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)
        
        // The state write comes before update(), so MediumWidget is redrawn only after the new
        // source is stored.
        updateWidgetState(glanceId, source)

        // Refresh widget content
        MediumWidget().update(this, glanceId)
    }
}

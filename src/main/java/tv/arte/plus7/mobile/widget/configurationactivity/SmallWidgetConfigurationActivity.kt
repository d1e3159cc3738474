/*
 * Configures a small widget: this subclass injects itself through ConfigurationActivityInjector
 * and, once a source is chosen, stores it for the widget and redraws SmallTeaserWidget.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class SmallWidgetConfigurationActivity : BaseWidgetConfigurationActivity() {
    /**
     * The cast throws ClassCastException if the component does not implement
     * ConfigurationActivityInjector.
     */
    override fun injectInto(component: Any) = (component as ConfigurationActivityInjector).inject(this)

    /**
     * Calls the refresh and update functions
     */
    override suspend fun onSourceSelected(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)

        // The state write comes before update(), so SmallTeaserWidget is redrawn only after the
        // new source is stored.
        updateWidgetState(glanceId, source)

        //Refresh widget content
        SmallTeaserWidget().update(this, glanceId)
    }
}

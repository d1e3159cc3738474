/*
 * Configures an extra-large widget: this subclass injects itself through
 * ConfigurationActivityPortraitEntryPoint and, once a source is chosen, stores it for the widget
 * and redraws XLargeTeaserWidget.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import tv.arte.plus7.mobile.widget.xlarge.XLargeTeaserWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class XLargeConfigurationActivity : BaseWidgetConfigurationActivity() {
    /**
     * The cast throws ClassCastException if the component does not implement
     * ConfigurationActivityPortraitEntryPoint.
     */
    override fun injectInto(component: Any) = (component as ConfigurationActivityPortraitEntryPoint).inject(this)

    /**
     * Calls the refresh and update functions
     */
    override suspend fun onSourceSelected(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)

        // The state write comes before update(), so XLargeTeaserWidget is redrawn only after the
        // new source is stored.
        updateWidgetState(glanceId, source)

        //Refresh widget content
        XLargeTeaserWidget().update(this, glanceId)
    }
}

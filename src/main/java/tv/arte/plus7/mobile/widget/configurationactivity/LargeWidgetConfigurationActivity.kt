/*
 * Configures a large widget: the base activity handles the selection, while this subclass injects
 * itself through ConfigurationActivityEntryPoint and applies the chosen source to the widget's
 * Glance instance.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import androidx.glance.appwidget.GlanceAppWidgetManager
import tv.arte.plus7.mobile.widget.large.LargeTeaserWidget
import tv.arte.plus7.mobile.widget.WidgetSource

class LargeWidgetConfigurationActivity :
    BaseWidgetConfigurationActivity() {
    /**
     * The cast throws ClassCastException if the given component does not implement
     * ConfigurationActivityEntryPoint.
     */
    override fun injectInto(component: Any) = (component as ConfigurationActivityEntryPoint).inject(this)

    /**
     * Calls the refresh and update functions
     */
    override suspend fun onSourceSelected(source: WidgetSource) {
        val glanceId = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)

        // Storing the source before update() means the redraw starts only after the new state is
        // written.
        updateWidgetState(glanceId, source)
        
        //Refresh widget content
        LargeTeaserWidget().update(this, glanceId)
    }
}

/*
 * Builds the Glance widget lazily through the subclass's createWidget on first access, then reuses
 * that single instance.
 */
package tv.arte.plus7.mobile.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

abstract class BaseGlanceAppWidgetReceiver<T : BaseGlanceAppWidget> : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget by lazy { createWidget() }

    abstract fun createWidget(): T
}

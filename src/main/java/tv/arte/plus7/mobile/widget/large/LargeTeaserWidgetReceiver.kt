/*
 * Binds the shared Glance receiver base to LargeTeaserWidget by returning a new instance from
 * createWidget.
 */
package tv.arte.plus7.mobile.widget.large

import tv.arte.plus7.mobile.widget.BaseGlanceAppWidgetReceiver

class LargeTeaserWidgetReceiver : BaseGlanceAppWidgetReceiver<LargeTeaserWidget>() {
    override fun createWidget(): LargeTeaserWidget {
        return LargeTeaserWidget()
    }
}

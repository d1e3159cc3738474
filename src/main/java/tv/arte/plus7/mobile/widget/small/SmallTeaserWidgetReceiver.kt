/*
 * Binds the shared Glance receiver base to SmallTeaserWidget by returning a new instance from
 * createWidget.
 */
package tv.arte.plus7.mobile.widget.small

import tv.arte.plus7.mobile.widget.BaseGlanceAppWidgetReceiver

class SmallTeaserWidgetReceiver : BaseGlanceAppWidgetReceiver<SmallTeaserWidget>() {
    override fun createWidget(): SmallTeaserWidget {
        return SmallTeaserWidget()
    }
}

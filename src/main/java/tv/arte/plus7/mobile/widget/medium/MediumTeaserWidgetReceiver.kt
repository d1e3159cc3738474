/*
 * Binds the shared Glance receiver base to MediumWidget by returning a new instance.
 */
package tv.arte.plus7.mobile.widget.medium

import tv.arte.plus7.mobile.widget.BaseGlanceAppWidgetReceiver

class MediumTeaserWidgetReceiver : BaseGlanceAppWidgetReceiver<MediumWidget>() {
    override fun createWidget(): MediumWidget {
        return MediumWidget()
    }
}

/*
 * Glance widget receiver that returns a new XLargeTeaserWidget each time the base receiver calls
 * createWidget.
 */
package tv.arte.plus7.mobile.widget.xlarge

import tv.arte.plus7.mobile.widget.BaseGlanceAppWidgetReceiver

class XLargeTeaserWidgetReceiver : BaseGlanceAppWidgetReceiver<XLargeTeaserWidget>() {
    override fun createWidget(): XLargeTeaserWidget {
        return XLargeTeaserWidget()
    }
}

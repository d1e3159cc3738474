package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import app.ui.helpers.PagedSliderContainer
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

/**
 * kind 0 expects an AirshipMessageCenterActivity target and a String value. Any other kind expects
 * a BasePlayerDetailsFragment target and a PagedSliderContainer value. Other types throw
 * ClassCastException.
 */
class MessageCenterHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as AirshipMessageCenterActivity).handleAction(value as String)
            else -> this.handleEvent((value as PagedSliderContainer))
        }
    }

    fun handleEvent(item: PagedSliderContainer) {
        val fragment = target as BasePlayerDetailsFragment
        val title = item.title
        // On failure the slider is reset, with a null title becoming ""; on success it receives
        // the loaded items.
        if (!item.success) {
            if (item.useMotionLayout) {
                fragment.motionLayout?.resetSlider(title ?: "")
            } else {
                fragment.zoneHandler?.resetZoneLoading(item.position)
            }
        } else {
            val items = item.items
            if (item.useMotionLayout) {
                fragment.motionLayout?.updateSlider(title, items)
            } else {
                fragment.zoneHandler?.handlePagedSliderResponse(title, item.position, items)
            }
        }
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import app.ui.helpers.PagedSliderContainer
import app.zone.ZoneView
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
        // The play-next zone stands in the details' motion layout (a ZoneView); the other zones
        // in the fragment's zone adapter.
        val zoneView = fragment.zoneLayout as? ZoneView
        // On failure the slider's page load ends (the failed page stays the next one); on success
        // it receives the loaded items.
        if (!item.success) {
            if (item.isPlayNext) {
                zoneView?.refreshTeaser(item.nextPageUrl)
            } else {
                fragment.adapter?.resetZoneLoading(item.position)
            }
        } else {
            val items = item.teasers
            if (item.isPlayNext) {
                zoneView?.showTeasers(item.nextPageUrl, items)
            } else {
                fragment.adapter?.appendTeasers(item.nextPageUrl, item.position, items)
            }
        }
    }
}

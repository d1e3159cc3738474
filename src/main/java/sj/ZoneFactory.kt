package sj

import app.program.Zone
import device.DeviceInfo
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder

/**
 * Builds the zone a screen shows from a content zone [zoneModel], with its teasers in [language];
 * tablets show the teasers' descriptions.
 */
class ZoneFactory(
    private val zoneModel: EmacZoneModel,
    private val deviceType: String,
    private val videoBlocker: VideoBlocker,
    private val language: RequestParamValues.Lang,
) {
    /** The zone, null when the content zone yields none. */
    fun toZone(): Zone? = ZoneTeaserBuilder(
        zoneModel,
        compact = false,
        withDescription = deviceType == DeviceInfo.TYPE_TABLET,
        videoBlocker = videoBlocker,
        language = language,
    ).createZoneData(0)
}

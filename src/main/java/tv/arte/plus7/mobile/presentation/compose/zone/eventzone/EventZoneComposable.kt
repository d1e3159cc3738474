package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.longpress.LongPressContextData
import app.teaser.TeaserNavigationData
import app.teaser2.TeaserDefaults.defaultTeaserState as LocalTeaserTheme
import app.util.TeaserMapper
import app.zone2.ZoneData
import availability.toModel
import logging.AppLogger
import sst.model.SSTControl
import teaser.card.TeaserCard
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.TeaserWithPlayer
import zonestate.EventZoneState

/**
 * An event zone: loads its one event teaser through [EventZoneViewModel] and draws it as a
 * landscape card with its title container and the event's additional info below. A click is
 * reported to server-side tracking and then opens the teaser through [handleNavData]; a long click
 * hands the teaser to [onTeaserClick]. A failed load is logged and the zone handed to
 * [changeTextColorIfPlayed].
 */
@Composable
fun EventZone(
    zoneData: ZoneData.EventZoneData,
    stats: Stats?,
    changeTextColorIfPlayed: (ZoneData) -> Unit,
    handleNavData: (TeaserNavigationData) -> Unit,
    onTeaserClick: (LongPressContextData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed by the zone code, so each event zone on a screen gets its own view model.
    val viewModel = hiltViewModel<EventZoneViewModel, EventZoneViewModel.EventZoneViewModelFactory>(
        key = zoneData.codeString,
    ) { factory -> factory.create(zoneData.contentUrl, zoneData.zoneTrackingData, stats, zoneData.loadId) }

    // A new load id (the zone list was refreshed) requests the content again.
    LaunchedEffect(zoneData.loadId) {
        AppLogger.debug("Requesting to load content for event zone ${zoneData.codeString}")
        viewModel.reloadTrigger.value = zoneData.loadId
    }

    val cardStyle = LocalTeaserTheme.current.cardStyle
    val state by viewModel.content.collectAsStateWithLifecycle()
    Column(modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = cardStyle.zoneHeight())) {
        when (val current = state) {
            is EventZoneState.Loading -> Unit
            is EventZoneState.Error -> {
                // Keyed on the error, so one failure is reported once, not on every recomposition.
                LaunchedEffect(current) {
                    AppLogger.error("Error encountered for event zone <${zoneData.codeString}>: ${current.failure}")
                    changeTextColorIfPlayed(zoneData)
                }
            }
            is EventZoneState.Item -> {
                val event = current.model
                val teaser = event.teaser
                TeaserCard(
                    modifier = Modifier,
                    teaserStyling = cardStyle,
                    onClick = {
                        val tracking = viewModel.trackingHelper
                        tracking.tracker.trackTeaserInteraction(tracking.stats, teaser.trackingData, SSTControl(null, null, null))
                        handleNavData(TeaserMapper.toNavigationObject(teaser))
                    },
                    onLongClick = { onTeaserClick(teaser.toModel()) },
                ) {
                    TeaserWithPlayer(
                        teaser = teaser,
                        teaserStyling = cardStyle,
                        onClipRequested = { clipId -> viewModel.clipLoader.getClipConfig(clipId, ClipLoaderDelegate.ClipType.TEASER) },
                    )
                }
                val additionalInfo = event.additionalInfo
                if (!additionalInfo.isNullOrBlank()) {
                    Text(text = additionalInfo, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
                }
            }
        }
    }
}

/*
 * Renders a vertical list of zones with Jetpack Compose. zones drops every zone whose code has
 * been reported through its callback, then lays the rest out in a LazyColumn with even spacing.
 * zone finds the hosting ArteActivity and builds the click, long-press and deeplink handlers from
 * the zone, the stats and that activity. It then picks a composable by zone subtype, and
 * renderTypedZone goes one step further for horizontal paging zones, pairing a teaser style with a
 * renderer by item type. The only state shared across zones is the saveable list of filtered
 * codes, which a new refreshKey empties.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.longpress.LongPressContextData
import logging.AppLogger
import app.teaser2.TeaserDefaults.defaultTeaserState as LocalTeaserTheme
import app.teaser2.DefaultStateHolder.defaultState as LocalZoneStyling
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import app.util.TeaserMapper
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import tv.arte.plus7.mobile.presentation.compose.zone.eventzone.EventZone
import tv.arte.plus7.mobile.presentation.compose.zone.gridzone.GridZoneComposable
import tv.arte.plus7.mobile.presentation.compose.zone.pagerzone.HorizontalPagingZone
import app.zone2.ZoneData

/**
 * Stateless object responsible for rendering individual zones based on their type.
 */
object ZoneRenderer {

    /**
     * Renders an individual zone based on its type.
     */
    @Composable
    fun zone(
        zoneData: ZoneData,
        stats: Stats?,
        changeTextColorIfPlayed: (ZoneData) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The lookup has no keys, so it runs once for this call site. It yields null when no
        // ArteActivity sits in the chain, for example when the chain ends at a plain base context.
        val context = LocalContext.current
        // Walks up the ContextWrapper chain to the hosting ArteActivity, if there is one
        val activity = remember {
            var current: Context = context
            var found: ArteActivity? = null
            while (current is ContextWrapper) {
                if (current is ArteActivity) {
                    found = current
                    break
                }
                current = current.baseContext
            }
            found
        }

        // This long-press handler is rebuilt only when the zone, the stats or the activity
        // changes. With a null activity it sends a crash report through trackZoneClickFailure
        // instead of opening a dialog.
        val onTeaserClick: (LongPressContextData) -> Unit = remember(zoneData, stats, activity) {
            { data ->
                // Zone teasers carry no download state of their own.
                if (activity == null) trackZoneClickFailure(zoneData, stats)
                else activity.showLongPressDialog(data, ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT, stats)
            }
        }

        // The navigation and deeplink handlers share the same keys as onTeaserClick, so all three
        // always see the same activity, zone and stats.
        val handleNavData = remember(zoneData, stats, activity) {
            ZoneNavDataHandler(activity, zoneData, stats)
        }

        val handleDeeplink = remember(zoneData, stats, activity) {
            ZoneDeeplinkHandler(activity, zoneData, stats)
        }

        // The when expression is exhaustive and checked by the Kotlin compiler.
        when (zoneData) {
            is ZoneData.EventZoneData -> {
                // Event zones get the navigation and long-press handlers but neither the deeplink
                // handler nor the caller's modifier.
                EventZone(
                    zoneData = zoneData,
                    stats = stats,
                    changeTextColorIfPlayed = changeTextColorIfPlayed,
                    handleNavData = handleNavData,
                    onTeaserClick = onTeaserClick
                )
            }

            is ZoneData.GridZoneData -> {
                // The grid takes its minimum height from the card style's zoneHeight, the same
                // style that paging zones of ordinal 3 use.
                val zoneHeight = LocalTeaserTheme.current.cardStyle.zoneHeight()
                // A loading error reports this zone to changeTextColorIfPlayed. A plain item click
                // is first mapped to a navigation object by TeaserMapper, then passed to
                // handleNavData.
                GridZoneComposable(
                    zone = zoneData,
                    onDeeplinkClicked = handleDeeplink,
                    onContentLoadingError = { changeTextColorIfPlayed(zoneData) },
                    onItemClick = { teaser -> handleNavData(TeaserMapper.toNavigationObject(teaser)) },
                    onItemLongClick = onTeaserClick,
                    stats = stats,
                    modifier = modifier.defaultMinSize(minHeight = zoneHeight)
                )
            }

            is ZoneData.HorizontalPagingZoneData -> {
                renderTypedZone(
                    zoneData = zoneData,
                    handleDeeplink = handleDeeplink,
                    handleNavData = handleNavData,
                    onTeaserClick = onTeaserClick,
                    changeTextColorIfPlayed = changeTextColorIfPlayed,
                    modifier = modifier,
                    stats = stats
                )
            }
        }
    }

    /**
     * Every branch reads a style from LocalTeaserTheme, uses its zoneHeight as the minimum height,
     * and hands that same style to the teaser renderer. Title clicks, errors and stats are wired
     * the same way in each branch.
     */
    @Composable
    fun renderTypedZone(
        zoneData: ZoneData.HorizontalPagingZoneData,
        handleDeeplink: ZoneDeeplinkHandler,
        handleNavData: ZoneNavDataHandler,
        onTeaserClick: (LongPressContextData) -> Unit,
        changeTextColorIfPlayed: (ZoneData) -> Unit,
        modifier: Modifier,
        stats: Stats?
    ) {
        val itemType = zoneData.itemType
        // Branches follow the declaration order of PagingZoneItemType
        when (itemType.ordinal) {
            // Ordinal 0 uses the header style with ZoneTeaserRenderer.
            0 -> {
                val headerStyle = LocalTeaserTheme.current.headerStyle
                HorizontalPagingZone(
                    zone = zoneData,
                    onTitleClick = handleDeeplink,
                    onError = changeTextColorIfPlayed,
                    stats = stats,
                    modifier = modifier.defaultMinSize(minHeight = headerStyle.zoneHeight()),
                    callbacks = ZoneTeaserRenderer(headerStyle, handleNavData, onTeaserClick)
                )
            }

            // Ordinal 1 uses the clip configuration with ZoneLinkTeaserRenderer.
            1 -> {
                val clipStyle = LocalTeaserTheme.current.clipConfig
                HorizontalPagingZone(
                    zone = zoneData,
                    onTitleClick = handleDeeplink,
                    onError = changeTextColorIfPlayed,
                    stats = stats,
                    modifier = modifier.defaultMinSize(minHeight = clipStyle.zoneHeight()),
                    callbacks = ZoneLinkTeaserRenderer(clipStyle, handleNavData, onTeaserClick)
                )
            }

            2 -> {
                val shortsStyle = (LocalTeaserTheme.current as MobileTeaserTheme).shortsStyle
                // The pager and the shorts renderer share this list state, so the renderer sees
                // the pager's real scroll position.
                val pagerState = rememberLazyListState()
                // derivedStateOf only notifies readers when the index itself changes, not on every
                // scroll offset change. The renderer receives this State object rather than a
                // plain number.
                val firstVisibleIndex = remember { derivedStateOf { pagerState.firstVisibleItemIndex } }
                HorizontalPagingZone(
                    zone = zoneData,
                    onTitleClick = handleDeeplink,
                    onError = changeTextColorIfPlayed,
                    stats = stats,
                    modifier = modifier.defaultMinSize(minHeight = shortsStyle.zoneHeight()),
                    state = pagerState,
                    callbacks = ZoneShortsTeaserRenderer(shortsStyle, handleNavData, onTeaserClick, firstVisibleIndex)
                )
            }

            // Three ordinals share ZoneTitleTeaserRenderer. Ordinal 3 takes the card style, while
            // 4 and 5 take the title style.
            3, 4, 5 -> {
                val teaserStyle = if (itemType.ordinal == 3) {
                    LocalTeaserTheme.current.cardStyle
                } else {
                    LocalTeaserTheme.current.titleStyle
                }
                HorizontalPagingZone(
                    zone = zoneData,
                    onTitleClick = handleDeeplink,
                    onError = changeTextColorIfPlayed,
                    stats = stats,
                    modifier = modifier.defaultMinSize(minHeight = teaserStyle.zoneHeight()),
                    callbacks = ZoneTitleTeaserRenderer(teaserStyle, handleNavData, onTeaserClick)
                )
            }

            6 -> {
                val exception = RuntimeException("Zone of type $itemType not implemented yet!")
                AppLogger.error(exception)
                CrashHandler.recordException(exception)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Renders a list of zones, leaving out those whose codes have been filtered.
     */
    @Composable
    fun zones(
        items: ArrayList<ZoneData>,
        stats: Stats?,
        refreshKey: Int,
        modifier: Modifier = Modifier,
        changedTextColorIfPlayed: ((ZoneData) -> Unit)? = null
    ) {
        // Codes of zones to leave out; starts empty again whenever refreshKey changes
        val zonesFiltered = rememberSaveable(
            refreshKey,
            saver = listSaver<SnapshotStateList<String>, String>(
                save = { it.toList() },
                restore = { it.toMutableStateList() }
            )
        ) { mutableStateListOf<String>() }

        // The lambda is kept until a new filtered list replaces the old one after a refreshKey
        // change, so the LazyColumn content gets a stable callback.
        val onZoneFiltered: (String) -> Unit = remember(zonesFiltered) {
            { zoneCode: String -> zonesFiltered += zoneCode }
        }

        // In the code shown, codes are only ever appended, so a size change marks a new filter
        // entry. For example, five items with one code filtered changes the size from 0 to 1 and
        // yields four zones. A repeated code still raises the size and triggers a rerun, but the
        // result stays the same.
        val finalZones = remember(zonesFiltered.size, items) {
            AppLogger.debug("Filtered IDs or items changed, recalculating final item list")
            // Matching is by codeString, so several zones sharing one code all disappear together.
            items.filter { zone -> zone.codeString !in zonesFiltered }
        }

        // One spacing value sets both the gap between zones and the padding below the last zone.
        val zoneSpacing = (LocalZoneStyling.current as MobileZoneStyling).zoneSpacing

        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(bottom = zoneSpacing),
            verticalArrangement = Arrangement.spacedBy(zoneSpacing),
            // A zone handing itself to the callback is filtered out of the list.
            content = ZoneLazyColumnContent(null, finalZones, stats) { zone -> onZoneFiltered(zone.codeString) }
        )
    }
}

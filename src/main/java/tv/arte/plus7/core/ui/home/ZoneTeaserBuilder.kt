/*
 * Turns one emac zone model into a displayable Zone. createZoneData maps each content teaser
 * through TeaserMapper, using a layout type picked from the zone's template, and appends it after
 * any teasers passed in. Every teaser of one call shares the same tracking data. The builder holds
 * the zone and rendering flags, so createZoneData can be called once per sub-zone index. A call
 * may override the display options, and a non-UNKNOWN authenticated content id swaps the link's
 * deeplink through resolveDeeplink.
 */
package tv.arte.plus7.core.ui.home

import tracking.ZoneTrackingData
import app.teaser.mapping.TeaserMapper
import app.program.ProgramTeaser
import app.program.Zone
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacPartnerLink
import tv.arte.plus7.core.model.emac.EmacUtils
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

/*
Builds a zone and its teasers from an emac zone.
 */
class ZoneTeaserBuilder(
    private val zone: EmacZoneModel,
    private val compact: Boolean,
    private val withDescription: Boolean,
    private val videoBlocker: VideoBlocker,
    private val language: RequestParamValues.Lang
) {
    /**
     * Falls back to UNKNOWN when the zone has no display options or no template. This value, not
     * the displayOptions argument, drives the layout choice and is passed to every teaser.
     */
    private val template: EmacDisplayOptionTemplate = zone.displayOptions?.template ?: EmacDisplayOptionTemplate.UNKNOWN

    /**
     * Returns null when the result would have neither teasers nor authenticated content. nextRows,
     * displayOptions and authenticatedContentId are optional overrides; subZoneIndex 0 keeps the
     * zone's own code.
     */
    fun createZoneData(
        subZoneIndex: Int,
        nextRows: List<ProgramTeaser>? = null,
        displayOptions: EmacDisplayOptions? = null,
        authenticatedContentId: AuthenticatedContentId = AuthenticatedContentId.UNKNOWN
    ): Zone? {
        val allTeasersLandscape = zone.displayOptions?.template == EmacDisplayOptionTemplate.HORIZONTAL_SQUARE
        // A null template counts as not a slider.
        val allTeasersPatch = zone.displayOptions?.template?.isSlider == true
        val teasers = mutableListOf<ProgramTeaser>()
        // Teasers passed in come first, and the zone's own content is appended after them.
        nextRows?.let { teasers.addAll(it) }
        // With UNKNOWN, the zone's link is used as is and may be null. Otherwise the deeplink is
        // replaced, or a new link is built around it when the zone has none. For ids that
        // resolveDeeplink doesn't map, the zone's own deeplink is kept, which is null without a
        // zone link.
        val link = if (authenticatedContentId == AuthenticatedContentId.UNKNOWN) {
            zone.link
        } else {
            zone.link?.copy(deeplink = resolveDeeplink(authenticatedContentId))
                ?: EmacPartnerLink(null, "", null, resolveDeeplink(authenticatedContentId))
        }
        // Sub-zones of a grouped zone are told apart by their index within the group.
        val zoneCode = if (subZoneIndex > 0) "${zone.codeString}_$subZoneIndex" else zone.codeString
        // For example, codeString "abc" with subZoneIndex 2 gives "abc_2" here, while 0 gives
        // "abc".
        val zoneTrackingData = ZoneTrackingData(subZoneIndex, zoneCode, zone.displayOptions?.template, zone.title)
        // Nothing is added when the content or its data is null. The layout depends only on the
        // template, so every teaser in one call gets the same type. The first matching branch
        // wins, and unlisted templates, including UNKNOWN, fall back to LANDSCAPE.
        zone.content?.data?.forEachIndexed { index, teaser ->
            val teaserLayoutType = when {
                (template == EmacDisplayOptionTemplate.SINGLE_PAGE_HEADER) -> {
                    TeaserLayoutType.STAGE
                }
                (
                    template == EmacDisplayOptionTemplate.SINGLE_TOP_TEASER ||
                        template == EmacDisplayOptionTemplate.SLIDER_SQUARE
                    ) -> {
                    TeaserLayoutType.TOPTEASER
                }
                (
                    template == EmacDisplayOptionTemplate.VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE ||
                        template == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE
                    ) -> {
                    TeaserLayoutType.LANDSCAPE
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG) -> {
                    TeaserLayoutType.LANDSCAPE_BIG
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE) -> {
                    TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_LANDSCAPE_MAX) -> {
                    TeaserLayoutType.LANDSCAPE_MAX
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_PORTRAIT) -> {
                    TeaserLayoutType.PORTRAIT
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_SQUARE) -> {
                    TeaserLayoutType.SQUARE
                }
                (template.isEvent) -> {
                    TeaserLayoutType.EVENT
                }
                (template == EmacDisplayOptionTemplate.TEXT_FIXED || template == EmacDisplayOptionTemplate.TEXT_LINEAR) -> {
                    TeaserLayoutType.TEXT_ONLY
                }
                (template == EmacDisplayOptionTemplate.HORIZONTAL_SHORTS) -> {
                    TeaserLayoutType.SHORTS
                }
                else -> {
                    TeaserLayoutType.LANDSCAPE
                }
            }
            // Resource ids: white-theme patch, event patch, default patch
            val patchIconRes = when {
                (displayOptions?.theme?.shouldUseWhiteTheme() == true) -> { 2131231738 }
                (zone.displayOptions?.theme?.shouldUseWhiteTheme() == true) -> { 2131231738 }
                displayOptions?.template?.isEvent == true -> { 2131099905 }
                zone.displayOptions?.template?.isEvent == true -> { 2131099905 }
                else -> { 2131231737 }
            }
            val showTitle = zone.displayOptions?.showItemTitle ?: true
            // Only SINGLE_PAGE_HEADER teasers become headers, and only EVENT_TEXT_ON_LEFT_SIDE
            // shows the genre. position counts within the zone's content, so prepended nextRows
            // don't shift it.
            val teaserItem = TeaserMapper.buildTeaser(
                teaserModelInterface = teaser,
                isHeader = teaserLayoutType == TeaserLayoutType.STAGE,
                videoBlocker = videoBlocker,
                language = language,
                headerType = allTeasersLandscape,
                isEvent = template.isEvent,
                isMedia = false,
                isConcert = false,
                layoutRes = teaserLayoutType,
                position = index,
                zoneTracking = zoneTrackingData,
                showGenre = zone.displayOptions?.template == EmacDisplayOptionTemplate.EVENT_TEXT_ON_LEFT_SIDE,
                template = this.template
            )
            teasers.add(teaserItem)
        }
        // A zone with authenticated content is kept even when it has no teasers.
        if (teasers.isEmpty() && zone.authenticatedContent == null) {
            return null
        }
        // The displayOptions argument, if given, replaces the zone's own. The title is clickable
        // only when the link carries a non-empty deeplink. The first and next page URLs come
        // straight from the zone content for later paging.
        return Zone(
            title = zone.title,
            codeString = zoneCode,
            displayOptions = displayOptions ?: zone.displayOptions,
            groupedZonesName = zone.groupedZonesName,
            link = link,
            ralsaNo = teasers,
            useSquareTeaser = template == EmacDisplayOptionTemplate.UNKNOWN,
            showSliderIndicator = allTeasersPatch,
            titleClickable = !link?.deeplink.isNullOrEmpty(),
            titleColor = EmacUtils.themeToColor(zone.displayOptions?.theme),
            firstPageUrl = zone.content?.firstPageUrl,
            nextPage = zone.content?.nextPageUrl,
            subtitle = if (withDescription) {
                // Only set when the builder was created withDescription.
                zone.description
            } else {
                null
            },
            authenticatedContentId = authenticatedContentId,
            zoneTrackingData = zoneTrackingData
        )
    }

    /**
     * Maps the account-backed contents to fixed in-app deeplinks; any other id keeps the zone's
     * own deeplink, which may be null.
     */
    private fun resolveDeeplink(contentId: AuthenticatedContentId): String? {
        return when (contentId) {
            AuthenticatedContentId.PERSONAL_ZONE -> "mediaapp://club/personalzone"
            AuthenticatedContentId.FAVOURITES -> "mediaapp://club/grid_favorites"
            AuthenticatedContentId.HISTORY -> "mediaapp://club/grid_history"
            AuthenticatedContentId.SHORTS_BOOKMARKS -> "mediaapp://club/shorts_bookmarks"
            else -> zone.link?.deeplink
        }
    }
}

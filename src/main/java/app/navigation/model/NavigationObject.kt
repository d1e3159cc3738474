package app.navigation.model

import app.preview.PreviewData
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.navigation.DeeplinkAction
import tv.arte.plus7.presentation.navigation.NavigationPath
import tv.arte.plus7.presentation.onboarding.OnboardingPage

/**
 * Where a deeplink, teaser or menu entry leads: the screen ([path]) and what it opens there.
 *
 * @param path screen to open
 * @param identifier id of the program, collection or page to open
 * @param lang language the link names
 * @param query query, position or action the link carries
 * @param deepLinkSource who sent the link (push, inbox, web)
 * @param date date the link names (TV guide)
 * @param preview data to show while the target loads
 * @param backQuery where back leads; "inbox" returns to the message center
 * @param isTrailer whether the player opens the trailer
 * @param zoneTrackingData tracking facts of the zone the link was clicked in
 * @param onboardingPage onboarding page the link opens first
 * @param action what the link asks to do with [targetId] (favourite, reminder, download)
 * @param targetId program the [action] applies to
 */
data class NavigationObject(
    val path: NavigationPath,
    val identifier: String?,
    val lang: RequestParamValues.Lang? = null,
    val query: String? = null,
    val deepLinkSource: String? = null,
    val date: String? = null,
    val preview: PreviewData? = null,
    val backQuery: String? = null,
    val isTrailer: Boolean = false,
    val zoneTrackingData: ZoneTrackingData? = null,
    val onboardingPage: OnboardingPage? = null,
    val action: DeeplinkAction? = null,
    val targetId: String? = null
) {
    val navigationPath: NavigationPath get() = path
    val id: String? get() = identifier
    val deepLinkId: String? get() = identifier
    val deepLinkLanguage: RequestParamValues.Lang? get() = lang
    val deepLinkQuery: String? get() = query
    val deepLinkPreview: PreviewData? get() = preview
    val deepLinkDate: String? get() = date
    val deepLinkBackQuery: String? get() = backQuery
    val deeplinkSource: String? get() = deepLinkSource
    val source: String? get() = deepLinkSource
    val origin: String? get() = backQuery

    fun withZoneTrackingData(zoneTrackingData: ZoneTrackingData?): NavigationObject =
        copy(zoneTrackingData = zoneTrackingData)
}

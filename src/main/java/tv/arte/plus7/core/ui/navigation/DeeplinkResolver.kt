/*
 * Turns an incoming Uri into a NavigationObject and hands it to a callback instead of returning
 * it. resolveUrl sorts null, native "mediaapp" and http(s) links. For links on the main website
 * host, it looks the last path segment up in the pagesProvider appLinks map, and a native link
 * found there goes to resolveDeeplink with the language and source already read from the web link.
 * resolveDeeplink picks the destination from the link's authority and last path segment.
 * dispatchNavigation is the shared fallback that guesses the destination from the identifier's
 * format. Every branch calls onResolved once, except an incomplete preview link, which returns
 * without calling it.
 */
package tv.arte.plus7.core.ui.navigation

import android.net.Uri
import logging.AppLogger
import app.preview.PreviewData
import app.navigation.model.NavigationObject
import util.createScope
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.data.domain.pagesprovider.PagesProvider
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.ui.onboarding.OnboardingPage

class DeeplinkResolver(
    private val pagesProvider: PagesProvider
): BoundCoroutineDelegate(createScope()) {

    object PlayActionHelper {
        /**
         * The match is an exact, case-sensitive string comparison, so "action=Play" is not a play
         * action; both resolvers use it to choose a player destination.
         */
        fun isPlayAction(uri: Uri): Boolean {
            return uri.getQueryParameter("action") == "play"
        }
    }

    /**
     * Resolve a deeplink or external web url to a NavigationObject
     */
    fun resolveUrl(
        uri: Uri?,
        onResolved: Function1<in NavigationObject, Unit>
    ) {
        AppLogger.info("Attempting to resolve url: $uri")

        // The null case comes first so the later branches can read the scheme and host of a
        // non-null uri.
        when {
            // Handle null url
            uri == null -> onResolved.invoke(
                NavigationObject(
                    path = NavigationPath.UNKNOWN,
                    identifier = null
                )
            )

            // Handle "native deeplink" scheme
            uri.scheme == "mediaapp" -> resolveDeeplink(uri,null, null, onResolved)

            // Handle external url
            uri.scheme == "http" || uri.scheme == "https" -> {

                // Handle pages of the main website
                if (uri.host == "www.mediaapp.example") {
                    // Only the no-segment and single-segment branches change this; the shared
                    // return at the end otherwise sends UNKNOWN.
                    var path = NavigationPath.UNKNOWN

                    // Retrieve unique identifier from url
                    val identifier: String? = uri.pathSegments.let { segments ->
                        when {
                            // The identifier may follow "videos" or "p" as the first or second
                            // segment, e.g. /fr/videos/123456-000-A/title gives [fr, videos,
                            // 123456-000-A, title], where segment 1 is "videos", so the identifier
                            // is "123456-000-A".
                            segments.getOrNull(0) == "videos" -> segments.getOrNull(1)
                            segments.getOrNull(1) == "videos" -> segments.getOrNull(2)
                            segments.getOrNull(0) == "p" -> segments.getOrNull(1)
                            segments.getOrNull(1) == "p" -> segments.getOrNull(2)
                            else -> null
                        }
                    }

                    // Only set by the single-segment branch, where it carries the account query of
                    // an age-verification page.
                    var accountAction: String? = null
                    // Get language
                    var lang: RequestParamValues.Lang? = null
                    var source: String? = null
                    // Two or more segments are treated as a content page with a language prefix,
                    // exactly one as a special page, and none as the highlights page. An
                    // unrecognised language code becomes null, so later steps treat it as "no
                    // language given".
                    if (uri.pathSegments.size >= 2) { // path = [lang]/collections/XX-XXXXXX
                        lang = RequestParamValues.Lang.from(uri.pathSegments[0])
                        if (lang == RequestParamValues.Lang.UNKNOWN) {
                            lang = null
                        }
                        // Only this branch reads source; the single-segment and empty-path results
                        // always carry a null source.
                        source = uri.getQueryParameter("source")

                        // When possible, use the appLinks list to compare by url
                        var targetUri: String? = null
                        try {
                            // normalise given website url: force https and drop the query
                            targetUri =
                                uri.buildUpon().scheme("https").query(null).build().toString()
                        } catch (ex: Exception) {
                            // doesn't matter
                        }
                        AppLogger.debug("resolveUrl URL to match against pages: $targetUri")


                        // The first matching entry wins, so when several keys share a last
                        // segment, the map's iteration order decides the result.
                        val link: String? = pagesProvider.appLinks.entries.firstOrNull {
                            // Only the text after the last '/' is compared, so an appLinks key
                            // matches whatever its host, language or section. If normalising
                            // failed, targetUri is null and no entry matches.
                            // A trailing '/' is set aside on both sides, so the last segment counts.
                            it.key.trimEnd('/').substringAfterLast('/') == targetUri?.trimEnd('/')?.substringAfterLast('/')
                        }?.value

                        AppLogger.debug("resolveUrl resolved $link")
                        // A null or blank value counts as no match; the checks then run in order:
                        // play action, then a shorts segment, then dispatchNavigation with
                        // fallback to INTERNAL_ARTE_SITE.
                        if (link.isNullOrBlank()) {

                            // If not found in applinks check for specific actions: direct playback
                            if(PlayActionHelper.isPlayAction(uri)) {
                                // onResolved returns Unit, so this return simply ends resolution
                                // right after the callback; the position query is forwarded for
                                // playback.
                                return onResolved.invoke(
                                    NavigationObject(
                                        path = NavigationPath.PLAYER_AUTO,
                                        identifier = identifier,
                                        lang = lang,
                                        query = uri.let(::getPosition),
                                        deepLinkSource = source
                                    )
                                )
                            }

                            // If not found in applinks check for specific actions: shorts
                            if (!uri.pathSegments.isNullOrEmpty()) {
                                // Any segment may mark a shorts link, e.g. /de/shorts/abc. No
                                // "videos" or "p" segment is present there, so the identifier sent
                                // is null.
                                for(segment in uri.pathSegments) {
                                    if (NavigationPath.fromPath(segment) == NavigationPath.SHORTS) {
                                        return onResolved.invoke(
                                            NavigationObject(
                                                path = NavigationPath.SHORTS,
                                                identifier = identifier,
                                                lang = lang,
                                                deepLinkSource = source
                                            )
                                        )
                                    }
                                }
                            }

                            // Resolve with given identifier as fallback
                            return dispatchNavigation(identifier, onResolved, true,
                                lang, source)
                        }

                        // Found a native link. let's parse it.
                        var linkUri: Uri? = null
                        try {
                            // If the value is not a mediaapp link, this block ends without
                            // returning, and the shared return below sends UNKNOWN with the
                            // language and source.
                            linkUri = Uri.parse(link)
                        } catch (ex: Exception) {
                            // doesn't matter
                        }
                        // Check and resolve a valid "native deeplink" scheme extracted from appLinks
                        if (linkUri != null && linkUri.scheme == "mediaapp") {
                            //this is a native link, so resolve deeplink if possible.
                            return resolveDeeplink(linkUri, lang, source, onResolved)
                        }
                    } else if (uri.pathSegments.size >= 1) {
                        // Only TVLOGIN and AGE_VERIFICATION change the path, so any other single
                        // segment resolves to UNKNOWN; lang and source are always null here.
                        when(NavigationPath.fromPath(uri.pathSegments[0])) {
                            NavigationPath.TVLOGIN -> path = NavigationPath.TVLOGIN

                            NavigationPath.AGE_VERIFICATION -> {
                                path = NavigationPath.AGE_VERIFICATION
                                accountAction = uri.getQueryParameter("account")
                            }
                            else -> {}
                        }
                        return onResolved.invoke(
                            NavigationObject(
                                path = path,
                                identifier = null,
                                lang = lang,
                                query = accountAction,
                                deepLinkSource = source
                            )
                        )
                    } else {
                        // With no path segments, the shared return below sends HIGHLIGHTS with no
                        // identifier.
                        path = NavigationPath.HIGHLIGHTS
                    }
                    // Reached by the no-segment case and by an appLinks value that is not a native
                    // mediaapp link.
                    return onResolved.invoke(
                        NavigationObject(
                            path = path,
                            identifier = null,
                            lang = lang,
                            query = null,
                            deepLinkSource = source
                        )
                    )
                }

                // Handle any other page of the website
                else if (uri.host?.contains("mediaapp.example") == true) {
                    // This is a substring check on the host, so any host name containing the
                    // domain text lands here with no identifier.
                    return onResolved.invoke(NavigationObject(path = NavigationPath.INTERNAL_ARTE_SITE, identifier = null))
                }

                // Handle any external url
                return onResolved.invoke(NavigationObject(path = NavigationPath.UNKNOWN_EXTERNAL, identifier = null))
            }

            // Handle any unknown uri
            else -> return onResolved.invoke(NavigationObject(path = NavigationPath.UNKNOWN, identifier = null))
        }
    }

    /**
     * Resolve a deeplink
     */
    fun resolveDeeplink(
        uri: Uri, // mandatory
        deepLinkLanguage: RequestParamValues.Lang?, // optional
        deepLinkSource: String?, // optional
        onResolved: Function1<in NavigationObject, Unit>
    ) {
        // Shadows the parameter so the language query can fill it in when the caller passed none.
        var deepLinkLanguage = deepLinkLanguage
        AppLogger.info("Attempting to resolve url: $uri with deepLinkLanguage: $deepLinkLanguage and deeplinkSource: $deepLinkSource")
        // Filled from the last path segment below; the authority branch may then replace it.
        var path = NavigationPath.UNKNOWN
        var target: String? = null
        var query: String? = null

        // OnBoarding
        val onboardingAction = uri.getQueryParameter("onboarding")
        // Worked out for every deeplink and carried into the final object and into each
        // dispatchNavigation call from the collection branch.
        val onboardingPage = when (onboardingAction) {
            NavigationPath.ONBOARDING_WELCOME.path -> OnboardingPage.WELCOME
            NavigationPath.ONBOARDING_OFFLINE.path -> OnboardingPage.OFFLINE
            NavigationPath.ONBOARDING_NOTIFICATION.path -> OnboardingPage.NOTIFICATION
            NavigationPath.ONBOARDING_PRIVACY.path -> OnboardingPage.PRIVACY
            else -> null
        }

        var previewData: PreviewData? = null
        var date : String? = null

        var autoplayTrailer = false
        var identifier: String? = null
        var action: DeeplinkAction? = null
        // A source from the caller, such as the web link's source forwarded by resolveUrl, takes
        // priority over the link's own source query.
        val source = deepLinkSource ?: uri.getQueryParameter("source")

        val fragType = uri.lastPathSegment
        // For links whose last segment is an identifier, this value is usually replaced by the
        // authority branch below.
        path = NavigationPath.fromPath(fragType)
        // Forwarded unchanged as backQuery.
        val backTo: String? = uri.getQueryParameter("backTo")

        // Get language: Prio 1: deepLinkLanguage Prio 2: lang-param
        if (deepLinkLanguage == null) {
            // The language query is read only when no language was passed in; an unknown code is
            // discarded as null.
            uri.getQueryParameter("language")?.let { lang ->
                deepLinkLanguage = RequestParamValues.Lang.from(lang)
                if (deepLinkLanguage == RequestParamValues.Lang.UNKNOWN) deepLinkLanguage = null
            }
        }

        // Authorities without a case keep the path resolved from the last path segment
        val pathType = NavigationPath.fromPath(uri.encodedAuthority)
        // The authority is used in its encoded form, so percent-escapes are matched as written.
        when (pathType) {
            // A category authority keeps only a TV_GUIDE or CONCERT last segment; anything else
            // becomes UNKNOWN.
            NavigationPath.CATEGORY -> path = when (path) {
                NavigationPath.TV_GUIDE -> NavigationPath.TV_GUIDE
                NavigationPath.CONCERT -> NavigationPath.CONCERT
                else -> NavigationPath.UNKNOWN
            }
            // Concert
            NavigationPath.CONCERT -> {
                // The raw query text is checked before the subcategories parameter is read;
                // without it, query stays null.
                query = if (uri.query?.contains("subcategories") == true) {
                    uri.getQueryParameter("subcategories")
                } else {
                    null
                }
                // Popular and recent concert segments map to their own lists; any other last
                // segment, or none, opens the general concert page.
                path = when (path) {
                    NavigationPath.CONCERT_POPULAR -> NavigationPath.ARTE_CONCERT_POPULAR
                    NavigationPath.CONCERT_RECENT -> NavigationPath.ARTE_CONCERT_RECENT
                    else -> NavigationPath.ARTE_CONCERT
                }
            }
            // Shorts
            NavigationPath.SHORTS -> {
                path = NavigationPath.SHORTS
                if (uri.pathSegments.size > 0) {
                    if (uri.pathSegments[0] == "collection") {
                        path = NavigationPath.SHORTS_COLLECTION
                        identifier = uri.pathSegments.getOrNull(1)
                    } else {
                        identifier = uri.pathSegments[0]
                    }
                }
            }
            // Favorites
            NavigationPath.CLUB -> when (path) {
                NavigationPath.PROFILE -> path = NavigationPath.PROFILE
                NavigationPath.PERSONALZONE -> path = NavigationPath.PERSONALZONE
                NavigationPath.HISTORY -> path = NavigationPath.HISTORY
                NavigationPath.GRID_HISTORY -> path = NavigationPath.GRID_HISTORY
                NavigationPath.FAVORITES -> path = NavigationPath.FAVORITES
                NavigationPath.GRID_FAVORITES -> path = NavigationPath.GRID_FAVORITES
                NavigationPath.SHORTS_BOOKMARKS -> path = NavigationPath.SHORTS_BOOKMARKS
                else -> path = NavigationPath.CLUB
            }
            // Magazines
            NavigationPath.MAGAZINE -> path = NavigationPath.MAGAZINES
            NavigationPath.TVLOGIN -> path = NavigationPath.TVLOGIN
            NavigationPath.AGE_VERIFICATION -> {
                path = NavigationPath.AGE_VERIFICATION
                // The account parameter is passed on as query, as in the website age-verification
                // branch.
                query = uri.getQueryParameter("account")
            }
            // Settings
            NavigationPath.SETTINGS -> path = NavigationPath.SETTINGS
            // Download
            NavigationPath.DOWNLOAD -> path = NavigationPath.DOWNLOADS
            // Search
            NavigationPath.SEARCH -> {
                path = NavigationPath.SEARCH
                query = uri.getQueryParameter("query")
            }
            // Live
            NavigationPath.LIVE -> path = if (PlayActionHelper.isPlayAction(uri)) {
                NavigationPath.LIVE_PLAYER
            } else {
                NavigationPath.LIVE
            }
            // The first segment is the programme id; a play action turns the details page into
            // PLAYER_AUTO with its position query, and a link without segments becomes UNKNOWN.
            NavigationPath.DETAILS -> if (uri.pathSegments.size >= 1) {
                identifier = uri.pathSegments[0]
                path = if (PlayActionHelper.isPlayAction(uri)) {
                    query = uri.let(::getPosition)
                    NavigationPath.PLAYER_AUTO
                }else {
                    NavigationPath.DETAILS
                }
            } else {
                path = NavigationPath.UNKNOWN
            }
            NavigationPath.COLLECTION -> {
                // With exactly one segment, a display parameter other than "playlist" is routed by
                // the id's format, and "playlist" opens PLAYLIST. With no display parameter, a
                // play action opens PLAYER_AUTO and anything else is routed by the id's format.
                // These dispatch calls pass no web fallback, so an unmatched id ends as UNKNOWN.
                if (uri.pathSegments.size == 1) {
                    identifier = uri.pathSegments[0]
                    if (uri.queryParameterNames.contains("display")) {
                        if (uri.getQueryParameter("display") != "playlist") {
                            return dispatchNavigation(identifier, onResolved, false, deepLinkLanguage, source, backTo, onboardingPage)
                        }
                        path = NavigationPath.PLAYLIST
                    } else {
                        if (!PlayActionHelper.isPlayAction(uri)) {
                            return dispatchNavigation(identifier, onResolved, false, deepLinkLanguage, source, backTo, onboardingPage)
                        }
                        path = NavigationPath.PLAYER_AUTO
                    }
                } else if (uri.pathSegments.size >= 2) {
                    // The second segment names the kind: collection kinds stay COLLECTION, the two
                    // playlist kinds become PLAYLIST, and any other kind is routed by the id's
                    // format.
                    identifier = uri.pathSegments[0]
                    val scheme = uri.pathSegments[1]
                    if (EmacKindUtils.isCollection(scheme)) {
                        path = NavigationPath.COLLECTION
                    }
                    else if (scheme == EmacKindUtils.Kind.PLAYLIST.value ||
                            scheme == EmacKindUtils.Kind.PLAYLIST_LIVE.value) {
                        path = NavigationPath.PLAYLIST
                    }
                    else {
                        return dispatchNavigation(identifier, onResolved, false, deepLinkLanguage, source, backTo, onboardingPage)
                    }
                } else {
                    // With no segments, dispatch gets a null id and so resolves to UNKNOWN.
                    return dispatchNavigation(null, onResolved, false, deepLinkLanguage, source, backTo, onboardingPage)
                }
            }
            NavigationPath.PLAY -> {
                path = NavigationPath.PLAYER
                identifier = uri.pathSegments[0]
                // toBoolean is true only for "true" in any letter case, so any other value, or a
                // missing parameter, gives false.
                autoplayTrailer = uri.getQueryParameter("trailer")?.toBoolean() ?: false
            }
            // ILLICO
            NavigationPath.ILLICO -> if (uri.pathSegments.size == 1) {
                // Only a link with exactly one segment is accepted, and that segment is used as
                // the identifier; any other segment count gives UNKNOWN.
                identifier = uri.pathSegments[0]
                path = NavigationPath.ILLICO
                query = uri.let(::getPosition)
            } else {
                path = NavigationPath.UNKNOWN
            }
            // Trailer Deeplink
            NavigationPath.TRAILER -> {
                path = NavigationPath.TRAILER
                identifier = uri.pathSegments[0]
            }
            // Landing Page
            NavigationPath.LANDING_PAGE, NavigationPath.PREVIEW -> {
                when (pathType) {
                    NavigationPath.PREVIEW -> {
                        // These four values feed PreviewData; the early return below leaves
                        // onResolved uncalled when any of them is missing or blank.
                        val abv = uri.getQueryParameter("abv")
                        val countryCode = uri.getQueryParameter("countryCode")
                        val previewDate = uri.getQueryParameter("date")
                        val secret = uri.getQueryParameter("secret")
                        // A preview link without all its parameters is ignored
                        if (
                            abv.isNullOrBlank() ||
                            previewDate.isNullOrBlank() ||
                            countryCode.isNullOrBlank() ||
                            secret.isNullOrBlank()
                        ) return
                        previewData = PreviewData(
                            previewAbGroup = abv,
                            previewCountryCode = countryCode,
                            previewDate = previewDate,
                            previewVarnishSecret = secret
                        )
                    }

                    else -> {
                        try {
                            // Uri.encode gives null for a missing date, so date stays null; for
                            // previews the date travels in previewData instead.
                            date = Uri.encode(uri.getQueryParameter("date"))
                        } catch (_: Exception) {}
                    }
                }
                // If the last segment already resolved to a known path above, that path is kept
                // and the identifier is dropped. "HOME" in any letter case opens ARTE_HOME when
                // utm_medium is "widget" and HIGHLIGHTS otherwise. Any other identifier ends as
                // CATEGORY with the identifier kept.
                identifier = uri.lastPathSegment
                // The action text is parsed by DeeplinkAction.fromValue, and programId is carried
                // as targetId in the final object.
                action = DeeplinkAction.fromValue(uri.getQueryParameter("action"))
                target = uri.getQueryParameter("programId")
                if (path != NavigationPath.UNKNOWN) {
                    identifier = null
                } else if(identifier.equals("HOME", ignoreCase = true)) {
                    val utmMedium = uri.getQueryParameter("utm_medium")
                    path = if (utmMedium == "widget") NavigationPath.ARTE_HOME else NavigationPath.HIGHLIGHTS
                    identifier = null
                }
                // Navigate to CATEGORY node if we are dealing with a category or subcategory
                else {
                    val categories = pagesProvider.categories
                    val subcategories = pagesProvider.subcategories
                    path = when {
                        identifier in categories -> NavigationPath.CATEGORY
                        identifier in subcategories -> NavigationPath.CATEGORY
                        else -> NavigationPath.CATEGORY
                    }
                }
            }
            else -> {}
        }

        // This object gathers every value collected above; fields not set by the chosen branch
        // keep their null or false defaults.
        val navigationObject = NavigationObject(
            path = path,
            identifier = identifier,
            lang = deepLinkLanguage,
            query = query,
            deepLinkSource = source,
            backQuery = backTo,
            onboardingPage = onboardingPage,
            date = date,
            preview = previewData,
            isTrailer = autoplayTrailer,
            action = action,
            targetId = target
        )
        AppLogger.debug("Created NavObject from resolving deeplink: $navigationObject")
        onResolved.invoke(navigationObject)
    }

    /**
     * The identifier's format decides the destination, and matches needs the whole string to fit.
     * Two capitals, a dash and six digits, e.g. "RC-014035", give COLLECTION. Six digits, three
     * digits and a capital, e.g. "123456-000-A", give DETAILS. Anything else, including null,
     * gives INTERNAL_ARTE_SITE for web links and UNKNOWN otherwise. No query is forwarded from
     * here.
     */
    private fun dispatchNavigation(
        id: String?,
        onResolved: Function1<in NavigationObject, Unit>,
        fallbackToArteUrl: Boolean = false,
        lang: RequestParamValues.Lang?,
        source: String?,
        backTo: String? = null,
        initialOnboardingPage: OnboardingPage? = null
    ) {
        // Resolve for library + emac
        val path = when {
            // Resolve for library
            id?.matches(Regex("[A-Z]{2}-\\d{6}")) == true -> NavigationPath.COLLECTION
            // Resolve for emac
            id?.matches(Regex("\\d{6}-\\d{3}-[A-Z]")) == true -> NavigationPath.DETAILS
            // Fallback
            else -> when(fallbackToArteUrl) {
                true -> NavigationPath.INTERNAL_ARTE_SITE
                false -> NavigationPath.UNKNOWN
            }
        }
        onResolved.invoke(
            NavigationObject(
                path = path,
                identifier = id,
                lang = lang,
                deepLinkSource = source,
                backQuery = backTo,
                onboardingPage = initialOnboardingPage
            )
        )
    }

    companion object {
        /**
         * The raw query text must contain "position" before the parameter is read. If the text
         * appears only elsewhere, e.g. "?x=position", getQueryParameter still finds no position
         * parameter and the result is null.
         */
        private fun getPosition(uri: Uri?): String? =
            if (uri?.query?.contains("position") == true) uri.getQueryParameter("position") else null
    }
}

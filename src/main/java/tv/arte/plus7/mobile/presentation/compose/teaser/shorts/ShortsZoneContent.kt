/*
 * Builds the Compose UI for a zone of shorts inside a RecyclerView row. It turns a Zone into a
 * ZoneUiModel, decides whether the title and a see-more button show, and hands the result to
 * ShortsZone. Clicks go through an ActionCallback holding the view holder and the hosting
 * activity's navigator, and long clicks through a TeaserCallback. Title clicks go to the holder's
 * ZoneCallbacks. Every value is worked out again from the Zone on each recomposition, except the
 * navigator lookup and the two callbacks, which are remembered.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.program.ProgramTeaser
import app.program.Zone
import app.teaser.ZoneUiModel
import app.teaser.toTeaserUiModel
import app.ui.helpers.ActionCallback
import app.ui.helpers.TeaserCallback
import myarte.models.TeaserSeeMore
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class ShortsZoneContent(
    val teaser: Zone,
    val viewHolder: ShortsViewHolder,
) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // Walk the context wrapper chain to find the hosting ArteActivity.
        val navigator = remember {
            var current: Context? = context
            var activity: ArteActivity? = null
            while (current is ContextWrapper) {
                if (current is ArteActivity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            activity?.navigator
        }
        val title = teaser.title.orEmpty()
        // A null ralsaNo gives the UI model an empty list.
        val list = teaser.ralsaNo?.map(ProgramTeaser::toTeaserUiModel).orEmpty()
        // The title shows only when the display option is true, the title is not blank, and the
        // zone is neither COLLECTION_VIDEOS nor SEARCH_LISTING. A null displayOptions, or a title
        // made only of spaces, hides it.
        val showZoneTitle = teaser.displayOptions?.showZoneTitle == true &&
                !teaser.title.isNullOrBlank() &&
                !(teaser.codeString == EmacModelEnums.CODE.COLLECTION_VIDEOS.codeString ||
                        teaser.codeString == EmacModelEnums.CODE.SEARCH_LISTING.codeString)

        val contentId = teaser.authenticatedContentId
        // When the display options or the template are missing, this falls back to UNKNOWN. Its
        // isHorizontal then decides the concert check and whether any see-more can exist.
        val template = teaser.displayOptions?.template ?: EmacDisplayOptionTemplate.UNKNOWN
        val isHorizontal = template.isHorizontal
        val deeplink = teaser.link?.deeplink

        // Horizontal zones only: a deeplink pointing to a concert page gets no deeplink see-more.
        val isConcert = if (isHorizontal) {
            // A match on any path segment counts, not only on the first one. The result affects
            // only the deeplink branch below; the nextPage branches ignore it.
            try {
                Uri.parse(deeplink)
                    ?.pathSegments
                    ?.firstOrNull { NavigationPath.fromPath(it) == NavigationPath.CONCERT } != null
            } catch (_: Exception) {
                true // An unparsable deeplink is treated like a concert link
            }
        } else {
            false
        }

        val nextPage = teaser.nextPage
        // See more target:
        //   1. Deeplink available + unauthenticated content → open the deeplink
        //   2. NextPage available + unauthenticated content → open a grid fragment
        //   3. NextPage available + authenticated content + ≥10 items → open the next page
        //   4. Otherwise → no see-more button
        val seeMore = when {
            !isHorizontal -> null
            !isConcert && !deeplink.isNullOrEmpty() &&
                    contentId == AuthenticatedContentId.UNKNOWN -> {
                TeaserSeeMore(deeplink, null, false, null, teaser.displayOptions)
            }
            !nextPage.isNullOrEmpty() &&
                    contentId == AuthenticatedContentId.UNKNOWN -> {
                // This branch puts nextPage in the fourth argument, with an empty first argument
                // and GRID_FRAGMENT. The authenticated branch instead passes nextPage as the first
                // argument.
                TeaserSeeMore("", RequestableFragmentType.GRID_FRAGMENT, false, nextPage, teaser.displayOptions)
            }
            !nextPage.isNullOrEmpty() &&
                    contentId != AuthenticatedContentId.UNKNOWN &&
                    (teaser.ralsaNo?.size ?: 0) >= 10 -> {
                TeaserSeeMore(nextPage, null, false, null, teaser.displayOptions)
            }
            else -> null
        }

        val uiModel = ZoneUiModel(
            title = title,
            subtitle = teaser.subtitle,
            ralsaNo = list,
            showZoneTitle = showZoneTitle,
            teaserSeeMore = seeMore,
            deeplink = deeplink,
        )

        // Rebuilt only when the holder or the navigator changes. The lambdas passed to ShortsZone
        // are new on each recomposition but only forward to these remembered callbacks.
        val clickCallback = remember(viewHolder, navigator) {
            ActionCallback(2, viewHolder, navigator)
        }
        val longClickCallback = remember(teaser, viewHolder) {
            TeaserCallback(1, teaser, viewHolder)
        }
        ShortsZone(
            zone = uiModel,
            loadVideoConfig = viewHolder.playerLoader,
            onCLick = { clickCallback(it) },
            onLongClick = { longClickCallback(it) },
            // A zone title opens the whole zone, as in the other zone rows.
            onTitleClick = { viewHolder.callback.onZoneLoadMore(teaser) },
        )
    }
}

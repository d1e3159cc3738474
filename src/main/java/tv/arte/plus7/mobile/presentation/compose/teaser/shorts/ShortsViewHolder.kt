/*
 * Holds a ComposeView row in a RecyclerView along with what its shorts content needs: a suspend
 * loader that turns a String into a PlayerVideoResult, context-menu and download listeners, and
 * the zone callbacks.
 */
package tv.arte.plus7.mobile.presentation.compose.teaser.shorts

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.ralsano.ZoneAdapter
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder

class ShortsViewHolder(
    view: ComposeView,
    val playerLoader: suspend (String) -> PlayerVideoResult,
    val longClickListener: TeaserContextMenuListener,
    val teaserListener: TeaserDownloadBinder,
    val callback: ZoneAdapter.ZoneCallbacks,
) : RecyclerView.ViewHolder(view)

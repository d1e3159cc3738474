package common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressComposeDialog
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.viewmodel.TeaserInterface
import userstatus.UserStatusManager

/**
 * A page of the TV app shown beside its menu: the signed-in user's session and the preferences it
 * reads, the view that holds its content, and the actions of its teasers.
 */
interface BaseScreen {
    var userStatusManager: UserStatusManager

    var preferenceFactory: PreferenceFactory

    /** The view holding the page's content. */
    val rootView: View

    /** The menu takes the focus: the page's content gives it up. */
    fun requestMenuFocus() {
        rootView.clearFocus()
    }

    /** Loads the page again after a failed load. */
    fun onRetry()

    /**
     * Shows the actions sheet of [teaser] (play, favourite, details) over the page through
     * [fragmentManager]; [trackingPage] names the page in the sheet's trackings.
     */
    fun handleAction(fragmentManager: FragmentManager, teaser: TeaserInterface, trackingPage: String?) {
        val item = app.program.Teaser(
            id = teaser.getId(),
            programId = teaser.programId,
            kind = teaser.getKindString(),
            title = teaser.title,
            subtitle = teaser.subtitle,
            deeplink = teaser.getDeeplink(),
            url = teaser.getUrl(),
            imageUrl = teaser.imageUrl,
            durationSeconds = teaser.durationInSeconds,
            isAvailable = teaser.isAvailable(),
            isConcert = teaser.isConcert(),
            isHasPlayableVideo = teaser.hasPlayableVideo,
            // A live teaser's sheet plays the live stream.
            isStickerFlagCurrentlyLive = teaser.isStickerFlagCurrentlyLive,
        )
        val container = rootView.id.takeIf { it != View.NO_ID } ?: android.R.id.content
        fragmentManager.commit {
            add(
                container,
                LongPressComposeDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("TEASER_INTERFACE_KEY", item)
                        putString("STATS_KEY", trackingPage)
                    }
                },
                "LONG_PRESS_DIALOG_FRAGMENT_KEY"
            )
        }
    }
}

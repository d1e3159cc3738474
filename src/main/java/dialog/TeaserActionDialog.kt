package dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import teaser.SearchItem
import tv.arte.plus7.compose.overlaydialog.longpress.LongPressComposeDialog
import tv.arte.plus7.core.model.emac.Stats

/** The actions sheet of a teaser (play, favourite, details), over the page that long-pressed it. */
object TeaserActionDialog {

    /** Shows the sheet of [item] over [page] through [fragmentManager]; [stats] tracks its buttons. */
    fun show(page: Fragment, fragmentManager: FragmentManager, item: SearchItem, stats: Stats?) {
        // A page view without an id gets one: the sheet goes into the page, where its fragment manager looks.
        page.view?.takeIf { it.id == android.view.View.NO_ID }?.id = android.view.View.generateViewId()
        val container = page.view?.id?.takeIf { it != android.view.View.NO_ID } ?: android.R.id.content
        fragmentManager.commit {
            add(
                container,
                LongPressComposeDialog().apply {
                    arguments = Bundle().apply {
                        putParcelable("TEASER_INTERFACE_KEY", item)
                        putString("STATS_KEY", stats?.serverSideTracking?.toString())
                    }
                },
                "LONG_PRESS_DIALOG_FRAGMENT_KEY"
            )
        }
    }
}

package app.ui2

import android.view.View
import androidx.media3.common.PlaybackException
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.teaserview.OnTeaserClickListener
import tv.arte.plus7.mobile.presentation.collection.grid.CollectionGridFragment

class TeaserClickListener(private val target: Any?, private val kind: Int) : O1.n_2.a_2, p5.g_2.a_2, OnTeaserClickListener {

    override fun onTeaserClick(teaser: ProgramTeaser, view: View) {
        // The tracking data is read at click time, not when the listener is created.
        with(target as CollectionGridFragment) {
            val collectionQuery = viewModel.trackingData
            this.openTeaser(teaser, collectionQuery)
        }
    }

    override fun invoke(o: Any?) {
        val listener = o as androidx.media3.common.Player.Listener
        // Kind 0 reads y_2.v; every other kind expects target to be a PlaybackException.
        when (kind) {
            0 -> {
                val loadError = (target as androidx.media3.session.y_2).v
                listener.u0(loadError)
            }
            else -> {
                val playbackException = target as PlaybackException
                listener.n0(playbackException)
            }
        }
    }
}

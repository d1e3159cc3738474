package app.ui2

import androidx.media3.common.PlaybackException

/**
 * The kinds of TeaserClickListener that work on Media3 internals. Copies of library internals.
 */
class TeaserClickListenerInternals(private val target: Any?, private val kind: Int) : O1.n_2.a_2, p5.g_2.a_2 {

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

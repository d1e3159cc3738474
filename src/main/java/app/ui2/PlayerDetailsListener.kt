package app.ui2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.ListenerSet
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

/**
 * The library-internal kinds of this lambda class stand apart, in a file of library-internal copies.
 */
@Suppress("UNCHECKED_CAST")
class PlayerDetailsListener(val action: Any?, val kind: Int) : androidx.core.util.Consumer<Any?>,
    ListenerSet.Event<androidx.media3.common.Player.Listener>, OnApplyWindowInsetsListener {

    override fun accept(data: Any?) {
        (action as Function1<Any?, Any?>).invoke(data)
        return
    }

    override fun invoke(listener: androidx.media3.common.Player.Listener) {
        // Kind 1 (the session's player info) stands apart with them; every
        // other kind, including 0, expects action to be an androidx.media3.common.MediaMetadata.
        val metadata = action as androidx.media3.common.MediaMetadata
        listener.onMediaMetadataChanged(metadata)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsOnly = (action as BasePlayerDetailsFragment).applySystemBarInsetsOnly
        // setPadding replaces the view's existing padding on all four sides with the chosen inset.
        val inset = if (systemBarsOnly) {
            insets.getInsets(WindowInsetsCompat.Type.systemBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
        }
        view.setPadding(inset.left, inset.top, inset.right, inset.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}

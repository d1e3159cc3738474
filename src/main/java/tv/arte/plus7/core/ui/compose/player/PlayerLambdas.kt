/*
 * Callback with three behaviours chosen by kind. Kind 0 builds a PlayerView that has no controller
 * and fits the video to its frame. Kind 1 makes the MyVideosFragment controller navigate to a
 * NavigationObject. Any other kind passes an Int to TvGuideViewModelMobile.setSelectedIndex.
 */
package tv.arte.plus7.core.ui.compose.player

import android.content.Context
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.navigation.model.NavigationObject
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile

/**
 * Callback whose behaviour is selected by [kind].
 */
class PlayerLambdas(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> {
                p0 as Context
                val target = target as Context
                // The view is built from target; the argument is only cast.
                val playerView = PlayerView(target)
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                playerView.setUseController(false)
                playerView
            }
            1 -> {
                val clipInfo = p0 as NavigationObject?
                val mV = target as MyVideosFragment
                val arteController = mV.getArteController()
                // With no controller, navigation is skipped and Unit is still returned.
                if (arteController != null) {
                    arteController.navigateTo(clipInfo!!)
                }
                Unit
            }
            else -> {
                val it = p0 as Int
                val target = target as TvGuideViewModelMobile
                target.setSelectedIndex(it)
                Unit
            }
        }
}

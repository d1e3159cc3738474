/*
 * Makes the media route button's remote indicator white on every path that returns a button. Both
 * the creation and the lookup of the button pass through setButtonColor, which reloads the
 * indicator drawable from the button style each time.
 */
package tv.arte.plus7.presentation.actionbar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import k.c_2
import tv.arte.plus7.R

class ThemeableCastButtonProvider(context: Context) : MediaRouteActionProvider(context) {

    private fun setButtonColor(button: MediaRouteButton?) {
        // getMediaRouteButton may return null before a button is created, so a null button is
        // skipped.
        if (button == null) return

        val mediaRouterThemeContext = c_2(context, R.style.Theme_MediaRouter)
        // The drawable is read from the mediaRouteButtonStyle attribute, with no AttributeSet and
        // no default style resource.
        val a = mediaRouterThemeContext.obtainStyledAttributes(
            null,
            b6.a_2.a,
            R.attr.mediaRouteButtonStyle,
            0
        )
        val drawable: Drawable? = a.getDrawable(2)
        // The TypedArray must be recycled once read, so the drawable is fetched before this call.
        a.recycle()
        if (drawable != null) {
            a2.a_2.a_3.g(drawable, androidx.core.content.ContextCompat.getColor(context, R.color.c01white))
            // Copies the button's current drawable state so that a fresh drawable shows the same
            // state as the button.
            drawable.state = button.drawableState
            button.setRemoteIndicatorDrawable(drawable)
        }
    }

    override fun getMediaRouteButton(): MediaRouteButton? {
        return super.getMediaRouteButton().also { setButtonColor(it) }
    }

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        return super.onCreateMediaRouteButton().also { setButtonColor(it) }
    }

}

/*
 * Tints the cast button it supplies. Whether the button is freshly created or fetched later, its
 * remote indicator is replaced by a tinted copy of the drawable from the MediaRouter-themed button
 * style.
 */
package tv.arte.plus7.mobile.presentation.navigation

import android.content.Context
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.core.content.ContextCompat
import android.view.ContextThemeWrapper
import tv.arte.plus7.mobile.R

class ThemeableCastButtonProvider(context: Context) : MediaRouteActionProvider(context) {

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        val button = super.onCreateMediaRouteButton()
        setButtonColor(button)
        return button
    }

    override fun getMediaRouteButton(): MediaRouteButton? {
        val button = super.getMediaRouteButton()
        setButtonColor(button)
        return button
    }

    private fun setButtonColor(button: MediaRouteButton?) {
        // getMediaRouteButton returns null until the button has been created, so that case is
        // skipped.
        button ?: return

        // Get the base MediaRouteButton style
        val a = ContextThemeWrapper(context, R.style.Theme_MediaRouter)
            .obtainStyledAttributes(
                null, androidx.mediarouter.R.styleable.MediaRouteButton,
                R.attr.mediaRouteButtonStyle, 0
            )
        // The drawable at index 2 of the MediaRouteButton styleable is read before recycle, since
        // a TypedArray may not be used afterwards. A null result leaves the button unchanged.
        val base = a.getDrawable(2)
        a.recycle()

        // Set the color of the button
        if (base != null) {
            base.setTint(ContextCompat.getColor(context, R.color.cast_button_tint))
            // Copies the button's current drawable state, so the new drawable shows the matching
            // look at once.
            base.setState(button.drawableState)
            button.setRemoteIndicatorDrawable(base)
        }
    }
}

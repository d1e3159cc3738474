/*
 * Lays out teaser slider items in a line, in the given orientation and never reversed, with
 * predictive item animations turned off.
 */
package tv.arte.plus7.mobile.presentation.home.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class TeaserSliderLayoutManager(
    context: Context,
    orientation: Int
) : LinearLayoutManager(context, orientation, false) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}

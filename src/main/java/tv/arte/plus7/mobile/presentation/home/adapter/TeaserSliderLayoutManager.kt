package tv.arte.plus7.mobile.presentation.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager

class TeaserSliderLayoutManager(
    orientation: Int
) : LinearLayoutManager(orientation) {

    /**
     * Only this one member is overridden, and its answer is fixed at false.
     */
    override fun o(): Boolean {
        return false
    }
}

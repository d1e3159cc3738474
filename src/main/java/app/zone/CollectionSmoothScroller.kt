package app.zone

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a collection slider so that the target teaser lines up with the slider's start.
 */
class CollectionSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}

/*
 * Dispatches on kind to one of three single-argument callbacks. Kind 0 casts the value to Bitmap
 * and returns Unit, and kind 1 copies a List into a new SnapshotStateList and returns it. Any
 * other kind casts the value to HomeFragment.DataChangeListener and returns Unit.
 */
package app.image

import android.graphics.Bitmap
import androidx.compose.runtime.snapshots.SnapshotStateList
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

/**
 * Single-argument callbacks, the one used is selected by [kind].
 */
class LambdaDispatcher(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val bitmap = value as Bitmap
                Unit
            }
            1 -> {
                val list = value as List<*>
                val stateList = SnapshotStateList<Any?>()
                stateList.addAll(list)
                stateList
            }
            else -> {
                val listener = value as HomeFragment.DataChangeListener
                TeaserViewImplMobile.NO_OFFSET
                Unit
            }
        }
    }
}

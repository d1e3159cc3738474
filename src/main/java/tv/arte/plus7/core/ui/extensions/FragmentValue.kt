package tv.arte.plus7.core.ui.extensions

import androidx.fragment.app.Fragment

/**
 * A value the fragment holds for its current view (its view binding): set in onCreateView, cleared
 * when that view is destroyed.
 */
fun <T : Any> Fragment.fragmentValue(): AutoClearedValue<T> = autoCleared()

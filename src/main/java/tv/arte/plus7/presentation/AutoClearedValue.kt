package tv.arte.plus7.presentation

/** The class is tv.arte.plus7.core.ui.extensions.AutoClearedValue; this name is kept for the older callers. */
typealias AutoClearedValue<T> = tv.arte.plus7.core.ui.extensions.AutoClearedValue<T>

package tv.arte.plus7.presentation.base.grid

/** The class moved to tv.arte.plus7.core.ui.grid; this name is kept for the older callers. */
typealias ModernGridType = tv.arte.plus7.core.ui.grid.ModernGridType

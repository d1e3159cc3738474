package tv.arte.plus7.presentation.arteclub

/** The class moved to tv.arte.plus7.core.ui.model; this name is kept for the older callers. */
typealias FavouriteStatus = tv.arte.plus7.core.ui.model.FavouriteStatus

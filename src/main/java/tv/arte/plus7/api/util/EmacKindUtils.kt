package tv.arte.plus7.api.util

/** The class moved to tv.arte.plus7.core.model.util; this name is kept for the older callers. */
typealias EmacKindUtils = tv.arte.plus7.core.model.util.EmacKindUtils

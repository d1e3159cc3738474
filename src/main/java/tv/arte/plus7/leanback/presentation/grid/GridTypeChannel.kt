package tv.arte.plus7.leanback.presentation.grid

import tv.arte.plus7.core.ui.grid.GridType

/** The listing channel a grid type asks the content API for. */
val GridType.channel: String
    get() = endpoint

package tv.arte.plus7.leanback.presentation.guide

import androidx.recyclerview.widget.RecyclerView

/** The list of a day's programs and the position in it that had the focus. */
class ProgramsHolder(val programsRecyclerView: RecyclerView, var focusItem: Int = 0)

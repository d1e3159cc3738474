package actionitems

/** A button item of a row (play, favourite ...), told apart by its [id]. */
data class ActionItem(val id: Long, val label: String)

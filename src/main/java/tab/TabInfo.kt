package tab

/** A bottom-bar tab as reported to push tracking: its position and its name. */
class TabInfo(val index: Int, val name: String)

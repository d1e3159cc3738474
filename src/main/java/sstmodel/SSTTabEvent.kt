package sstmodel

/** A tab the user clicked: its name and its index in the tab bar. */
data class SSTTabEvent(val name: String, val index: Int)

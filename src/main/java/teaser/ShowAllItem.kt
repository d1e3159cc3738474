package teaser

/** The item at the end of a personal-page row that opens the whole list. */
typealias ShowAllItem = rowitems.ShowMoreItem

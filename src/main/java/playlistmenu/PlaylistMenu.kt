package playlistmenu

/**
 * The episodes sheet of a shorts playlist: its title and one entry per short, the one being
 * watched marked as selected.
 */
data class PlaylistMenu(
    val title: String,
    val items: List<Item>,
    val collectionId: String,
) {
    data class Item(
        val programId: String,
        val title: String,
        val imageUrl: String?,
        val isSelected: Boolean,
    )
}

package myarte.models

/** An avatar the user can choose: its id, a small image and one of the requested size. */
data class AvatarImage(
    val id: String,
    val thumbnailUrl: String,
    val largeUrl: String,
)

package tv.arte.plus7.core.data.repository.favourite

/**
 * Represents the favourite state of a program, favourite or not.
 *
 * @param programId Id of the corresponding program.
 * @param isFavourite when true it means the program is favourite
 */
class FavouriteRequest(
    val programId: String,
    val isFavourite: Boolean,
)

/*
 * Holds the chosen genres and list order as plain strings, compared by value.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

data class ConcertGenresSelection(
    val selectedGenres: String,
    val selectedListType: String
)

/*
 * Holds one page of program teasers with its page number and the total page count.
 */
package app.program

data class PagedContainer(
    val page: Int,
    val totalPages: Int,
    val teasers: List<ProgramTeaser>
)

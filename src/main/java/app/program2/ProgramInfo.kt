/*
 * A sealed program summary with two variants. Basic leaves every field nullable. Titled requires a
 * non-null programId and programTitle and adds an optional extraInfo.
 */
package app.program2

sealed class ProgramInfo(
    val programId: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
) {
    class Basic(
        programId: String?,
        title: String?,
        subtitle: String?,
        imageUrl: String?,
    ) : ProgramInfo(programId, title, subtitle, imageUrl)

    class Titled(
        programId: String,
        title: String?,
        subtitle: String?,
        imageUrl: String?,
        val programTitle: String,
        val extraInfo: String?,
    ) : ProgramInfo(programId, title, subtitle, imageUrl)
}

/*
 * Forwards a program id and a playlist URL, unchanged and in order, to the wrapped tracker.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

class PlaylistSelectionHandler(
    val tracker: (String, String) -> Unit
) : (String, String) -> Unit {

    override fun invoke(programId: String, playlistUrl: String) {
        tracker.invoke(
            programId,
            playlistUrl
        )
    }
}

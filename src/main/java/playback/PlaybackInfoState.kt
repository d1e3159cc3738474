package playback

/** What the player is handed to play a program in its session. */
object PlaybackInfoState {

    /**
     * The program to play: its id, the stream with the texts its session shows, and whether it
     * plays from its download.
     */
    data class PlaybackInformation(
        val realProgramId: String,
        val contentVideoConfig: ContentVideoConfig,
        val isOfflinePlayable: Boolean,
    )

    /** The stream's address (the config's, also for a download) and the texts shown with it. */
    data class ContentVideoConfig(
        val url: String?,
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
    )
}

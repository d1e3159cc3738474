package tv.arte.plus7.core.ui.playback

/**
 * Loads the program with [programId] for the deferred results of a load.
 */
internal class DeferredProgramLookup(
    private val model: PlayerViewModel,
    private val programId: String,
) {
    /**
     * Each call asks the model again; nothing is kept between calls.
     */
    suspend operator fun invoke() = model.fetchProgram(programId)
}

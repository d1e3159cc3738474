// Stand-in for the Fire TV playback-reporting integration (Amazon's integration SDK, which no
// registry here serves): it keeps the last position reported per program, as the device's
// continue-watching row would receive it.
package playback

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class FireTvPlaybackReporter @Inject constructor() {

    private val positions = ConcurrentHashMap<String, Long>()

    /** Reports [positionMillis] as the resume point of [programId]; a null id reports nothing. */
    fun reportPosition(positionMillis: Long, programId: String?) {
        programId ?: return
        positions[programId] = positionMillis
    }
}

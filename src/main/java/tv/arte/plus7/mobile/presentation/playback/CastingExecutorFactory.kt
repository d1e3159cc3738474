/*
 * Each call creates a new single-thread executor, which runs its tasks one at a time.
 */
package tv.arte.plus7.mobile.presentation.playback

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object CastingExecutorFactory : () -> ExecutorService {
	override fun invoke(): ExecutorService {
		return Executors.newSingleThreadExecutor()
	}
}

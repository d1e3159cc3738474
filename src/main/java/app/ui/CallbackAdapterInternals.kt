package app.ui

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.O_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.session.y_2
import dispatch.MenuItemEvent
import dispatch.RequestError
import guard.Guard
import jobs.Job
import semantics.AsyncFunction
import app.cast.session.Player
import support.Callbacks
import app.teaser.tvguide.WorkQueue

/**
 * The kinds of CallbackAdapter that work on library internals (camera image readers, Media3
 * session internals, work queue futures). Copies of library internals: nothing of the app reaches
 * them. Each override casts target to the type that callback expects.
 */
class CallbackAdapterInternals(@JvmField val target: Any) :
    O_2.a_2,
    Guard.Section,
    Callbacks.Callback<Any?>,
    AsyncFunction {
    override fun execute() = (target as Job).perform()

    override fun invoke(listener: Any?) = (listener as Player.PlayerListener)
        .onChanged((target as y_2).i)

    override fun apply(input: Any?) = CallbackToFutureAdapter.a(
        (target as WorkQueue.Step)::changeResultFuture,
    )

    /**
     * A null image and an IllegalStateException both report the same capture error to the pending
     * request; with no pending request the failure is dropped.
     */
    override fun b(reader: O_2) {
        val event = target as MenuItemEvent
        try {
            val image = reader.a()
            if (image != null) {
                event.onImageAcquired(image)
            } else {
                val request = event.pendingRequest
                if (request != null) {
                    val requestId = request.id
                    val exception = ImageCaptureException(2, "Failed to acquire latest image", null)
                    event.onError(RequestError(requestId, exception))
                }
            }
        } catch (e: IllegalStateException) {
            val request = event.pendingRequest
            if (request != null) {
                // Unlike the null-image path, the caught exception is kept as the cause.
                val exception = ImageCaptureException(2, "Failed to acquire latest image", e)
                event.onError(RequestError(request.id, exception))
            }
        }
    }
}

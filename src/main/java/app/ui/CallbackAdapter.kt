package app.ui

import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.O_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.session.y_2
import dispatch.MenuItemEvent
import dispatch.RequestError
import guard.Guard
import jobs.Job
import app.program.ProgramTeaser
import semantics.AsyncFunction
import app.cast.session.Player
import support.Callbacks
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment
import app.teaser.tvguide.WorkQueue

/**
 * Each override casts target to the type that callback expects, so one instance serves only the
 * interface matching its target; any other call throws ClassCastException.
 */
class CallbackAdapter(@JvmField val target: Any) :
    O_2.a_2,
    Guard.Section,
    Callbacks.Callback<Any?>,
    AsyncFunction,
    TeaserContextMenuListener {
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

    override fun showContextMenu(
        teaser: ProgramTeaser,
        view: View,
    ) = with(target as ConcertGenresFragment) {
        openTeaser(teaser, viewModel.teaserContext)
    }
}

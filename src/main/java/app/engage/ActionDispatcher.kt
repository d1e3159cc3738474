/*
 * Implements several single-method callback interfaces in one class, so the behaviour that runs
 * depends on which interface method is called. target holds the object each method casts to the
 * type it needs, and kind picks a branch inside invoke. A caller must pair the method with a
 * matching target, or the cast fails.
 */
package app.engage

import android.database.Cursor
import androidx.camera.core.impl.B_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.Y_2
import androidx.media3.session.l_2
import capture.CompleterCaptureCallback
import app.teaser.tvguide.WorkQueue
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.OnSuccessListener
import com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker.b_2
import app.cast.session.PlaybackEvent
import app.cast.session.Player
import support.Callbacks
import app.util.throwing.ThrowingConsumer
import tv.arte.plus7.core.data.repository.engage.PublishStatusCallback

class ActionDispatcher : EventRepository.TransactionBlock<Any?, Any?>, Callbacks.Callback<Any?>, b_2.a_2,
    ThrowingConsumer<Any?>, CallbackToFutureAdapter.Resolver<Any?>, OnSuccessListener<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores the builder as target with kind 6, which invoke routes to its default branch.
     */
    constructor(workItem: WorkQueue.WorkItem?, builder: B_2.a_2?) {
        kind = 6
        target = builder
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        (target as Function1<Any?, Any?>).invoke(o)
    }

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        val repository = target as EventRepository
        // Each row gives a count in column 0 and a log source in column 1, recorded as dropped
        // with reason MESSAGE_TOO_OLD.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            repository.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val callback = CompleterCaptureCallback(completer)
        (target as B_2.a_2).b(callback)
        // The returned string serves as the future's debug tag.
        return "submitStillCapture"
    }

    override fun invoke(o: Any?) {
        val listener = o as Player.Listener
        // Kinds 1 and 2 forward a playback event or a session value; every other kind reads the
        // loading flag g from target and reports it to both loading callbacks.
        when (kind) {
            1 -> listener.onPlaybackEvent(target as PlaybackEvent)
            2 -> listener.onSessionValueChanged((target as l_2.d_2).a.q)
            else -> {
                val playbackInfo = target as Y_2
                listener.onLoadingChanged(playbackInfo.g)
                listener.onIsLoadingChanged(playbackInfo.g)
            }
        }
    }

    override fun onSuccess(o: Any?) {
        (target as PublishStatusCallback).invoke(o)
    }
}

/*
 * Serves three callback roles: checking inside a database transaction whether any event exists for
 * a context, forwarding an error to a result listener, and handling the outcome of a review-info
 * request. owner and argument are cast to a different type by each role, so their meaning depends
 * on which method is called.
 */
package app.engage

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import app.review.ReviewPrompt
import event.EventContext
import app.media2.ResultListener
import logging.AppLogger
import prompt.ReviewDismissListener
import review.ReviewInfo
import review.ReviewManager
import review.ReviewReceiver
import support.Callbacks
import tv.arte.plus7.core.tracking.crash.CrashHandler

class ReviewCompletionListener(
    @JvmField val owner: Any?,
    @JvmField val argument: Any?
) : EventRepository.TransactionBlock<Any?, Any?>, Callbacks.Callback<Any?>, OnCompleteListener<Any?> {

    override fun apply(o: Any?): Any? {
        val database = o as SQLiteDatabase
        val context = argument as EventContext
        val repository = owner as EventRepository
        // No stored id for the context means no events, so the query is skipped and the result is
        // false.
        val contextId = EventRepository.findContextId(database, context)
        val hasEvents: Boolean
        if (contextId == null) {
            hasEvents = false
        } else {
            val eventDatabase = repository.getDatabase()
            val args = arrayOf(contextId.toString())
            val cursor: Cursor = if (eventDatabase == null) {
                eventDatabase!!.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", args)
            } else {
                SQLiteInstrumentation.rawQuery(eventDatabase, "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", args)
            }
            // The LIMIT 1 query returns at most one row, so moveToNext tells whether any event
            // exists; the cursor is closed even if reading fails.
            hasEvents = try {
                cursor.moveToNext()
            } finally {
                cursor.close()
            }
        }
        return hasEvents
    }

    override fun invoke(o: Any?) {
        (o as ResultListener).onError(owner as ResultListener.Key?, argument as Exception?)
    }

    override fun onComplete(requestResult: Task<Any?>) {
        val successful = requestResult.isSuccessful
        val activity: Activity = argument as FragmentActivity
        if (successful) {
            val reviewInfo = requestResult.result as ReviewInfo
            val manager = owner as ReviewManager
            val task: Task<Void?>
            // A no-op review info completes at once with no dialog, and the dismiss listener still
            // runs.
            if (reviewInfo.isNoOp()) {
                task = Tasks.forResult<Void?>(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent())
                // The wrapper activity receives the confirmation intent, the current system UI
                // visibility flags and a receiver that completes source when the flow ends.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source = TaskCompletionSource<Void?>()
                intent.putExtra("result_receiver", ReviewReceiver(manager.handler, source))
                activity.startActivity(intent)
                task = source.task
            }
            // Both branches reach this listener, whether or not a dialog was shown.
            task.addOnCompleteListener(ReviewDismissListener(activity))
        } else {
            // A failed request is treated as a ReviewException; it is logged and reported, and the
            // toast appears only in debug mode.
            val exception = requestResult.exception as ReviewException
            if (ReviewPrompt.debugMode) {
                Toast.makeText(activity, "All conditions met but App review failed.", Toast.LENGTH_LONG).show()
            }
            AppLogger.instance.error(exception)
            CrashHandler.reportException(exception)
        }
    }
}

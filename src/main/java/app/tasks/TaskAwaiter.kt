package app.tasks

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits this [Task]: a completed task returns its result or throws its
 * exception (or a [CancellationException] if it was cancelled); otherwise
 * the coroutine suspends until the task completes.
 */
suspend fun <T> Task<T>.await(): T? =
    let { task ->
        if (task.isComplete) {
            val ex = task.exception
            // Failure is checked before cancellation, so a failed task rethrows its own exception.
            if (ex != null) throw ex
            if (task.isCanceled) throw CancellationException("Task $task was cancelled normally.")
            // The result may be null even on success, hence T?.
            task.result
        } else suspendCancellableCoroutine { cont ->
            task.addOnCompleteListener(ImmediateExecutor.INSTANCE, ContinuationCompleteListener(cont))
        }
    }

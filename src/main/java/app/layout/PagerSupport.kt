/*
 * Assorted support code: a class that prepares storage on construction, an r_2 factory, JSON
 * encoding straight into a writer, uncaught coroutine exception dispatch, float packing, lazily
 * created executor instances and pager direction checks. The file-level suppression lets it reach
 * internal members of the libraries it imports. The executor accessors are independent of each
 * other. Each one keeps its own static instance field and lock class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.layout

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.PagerState
import executor.HandlerExecutor
import executor.InlineExecutor
import executor.IoExecutor
import executor.MainExecutorHolder
import executor.PriorityExecutor
import geometry.PackedPoint
import jsonsupport.JsonFormat
import jsonsupport.JsonFormatEncoder
import kotlin.collections.EmptyList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.g_2
import kotlinx.coroutines.r_2
import kotlinx.serialization.b_2
import kotlinx.serialization.json.internal.WriteMode
import kotlinx.serialization.json.internal.d_2
import kotlinx.serialization.json.internal.f_2
import kotlinx.serialization.json.internal.j_2
import kotlinx.serialization.json.internal.o_2
import storage.StorageProvider

class SamConversionSupport {
    /**
     * The storage provider is prepared during construction. The no-argument constructor does
     * nothing.
     */
    constructor(storageManager: StorageProvider, samWithReceiverResolvers: EmptyList) {
        storageManager.prepare()
    }

    constructor()
}

/**
 * The r_2 is built with true and is given null through i0 before it is returned.
 */
fun createSharedFlow(): r_2<Any> = r_2<Any>(true).also { it.i0(null) }

fun <T> JsonFormat.encodeToJsonWriter(
    writer: j_2,
    strategy: b_2<T>,
    value: T
) {
    // Encoding starts in object mode. The reuse cache has one slot per WriteMode, and every slot
    // starts as null.
    val mode = WriteMode.OBJ
    val modeReuseCache = arrayOfNulls<JsonFormatEncoder>(WriteMode.values().size)
    // Pretty printing selects the f_2 composer, which also receives this format. Otherwise a plain
    // d_2 wraps the writer.
    val composer: d_2 = if (configuration.prettyPrint) f_2(writer, this) else d_2(writer)
    o_2(composer, this, mode, modeReuseCache).d(strategy, value)
}

@Suppress("UNCHECKED_CAST")
fun handleUncaughtCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Every registered handler sees the exception first
    for (handler in g_2.a as List<CoroutineExceptionHandler>) {
        // A handler that throws does not stop the loop. If it rethrew the same exception, that
        // exception goes to the thread's uncaught handler unchanged. Otherwise its own error is
        // wrapped, with the original attached as suppressed.
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            val reported = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).also {
                    it.addSuppressed(exception)
                }
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }
    }
    try {
        // The coroutine context is attached as a suppressed diagnostic, so the final report
        // carries it. Any failure while attaching it is swallowed so that the report below still
        // runs.
        exception.addSuppressed(DiagnosticCoroutineContextException(context))
    } catch (e: Throwable) {
        // ignored
    }
    val thread = Thread.currentThread()
    // The original exception reaches the current thread's uncaught handler after the registered
    // handlers have been tried.
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}

// The first value goes into the high 32 bits, the second into the low 32 bits
fun packFloats(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()

    // Masking v2 clears the high bits that sign extension fills in for negative raw bits, as with
    // -1f. Without the mask, those bits would overwrite val1 in the high half.
    return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
}

// Each accessor lazily creates its shared instance with double-checked locking
fun inlineExecutor(): InlineExecutor? {
    if (InlineExecutor.instance == null) {
        synchronized(InlineExecutor::class.java) {
            if (InlineExecutor.instance == null) {
                InlineExecutor.instance = InlineExecutor()
            }
        }
    }
    return InlineExecutor.instance
}

fun priorityExecutor(): PriorityExecutor? {
    if (PriorityExecutor.instance == null) {
        synchronized(PriorityExecutor::class.java) {
            if (PriorityExecutor.instance == null) {
                PriorityExecutor.instance = PriorityExecutor()
            }
        }
    }
    return PriorityExecutor.instance
}

fun ioExecutor(): IoExecutor? {
    if (IoExecutor.instance == null) {
        synchronized(IoExecutor::class.java) {
            if (IoExecutor.instance == null) {
                IoExecutor.instance = IoExecutor()
            }
        }
    }
    return IoExecutor.instance
}

fun mainThreadExecutor(): HandlerExecutor? {
    if (MainExecutorHolder.instance == null) {
        synchronized(MainExecutorHolder::class.java) {
            if (MainExecutorHolder.instance == null) {
                // The handler is bound to the main Looper, so work posted through this executor
                // runs on the main thread.
                MainExecutorHolder.instance = HandlerExecutor(Handler(Looper.getMainLooper()))
            }
        }
    }
    return MainExecutorHolder.instance
}

fun getViewportLength(state: PagerState): Float {
    // For a horizontal pager this takes the x half of the packed value from p; for any other
    // orientation it takes the y half.
    return if (state.l().a() == Orientation.Horizontal) PackedPoint.x(state.p()) else PackedPoint.y(state.p())
}

val PagerState.isFilling: Boolean
    get() {
        val reverseDirection =
            this.l().e()
        // A positive length returns the e flag as it is. A length of zero or less inverts it, so a
        // zero length with e false yields true.
        return if (getViewportLength(this) > 0) reverseDirection else !reverseDirection
    }

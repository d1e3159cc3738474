/*
 * Groups standalone helpers that keep no state of their own and do not call one another. They
 * cover coroutine Job handling, a close that swallows IOException, Compose text constraint
 * resolution, and halving a size packed into a Long. Also here are aligning a progression's end to
 * its step, row/column parent data and weight lookup, a random int over an inclusive range,
 * serializer lookup, type attribute construction, and running a block on a shifted MotionEvent.
 */
package app.util2

import O8.Q_2
import android.view.MotionEvent
import androidx.compose.foundation.layout.O_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.text.n_2
import androidx.compose.ui.text.style.m_2
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableJob
import kotlinx.serialization.SerializersCacheKt
import kotlinx.serialization.internal.g0_2
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.random.Random
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * The job has no parent, so no outer job cancels it and it reports failure to none.
 */
fun newJob(): CompletableJob = Job(null)

fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
    context[Job]?.cancel(cause)
}

/**
 * Cancelling before join means join waits for the cancellation to finish, including the job's
 * children, rather than for normal completion.
 */
suspend fun cancelAndJoin(job: Job) {
    job.cancel(null)
    job.join()
}

/**
 * Null is a no-op, and only IOException is swallowed, so any other exception from close still
 * propagates.
 */
fun closeQuietly(c: androidx.media3.datasource.a_2?) {
    try {
        c?.close()
    } catch (e: IOException) {
        // Ignore.
    }
}

@OptIn(InternalCoroutinesApi::class)
fun ensureActive(ctx: CoroutineContext) {
    val job = ctx[Job]
    // isActive is false for a completed job as well as a cancelled one, so a finished job also
    // throws here, while a context with no Job returns normally.
    if (job != null && !job.isActive) throw job.getCancellationException()
}

fun resolveConstraints(
    constraints: Long,
    softWrap: Boolean,
    overflow: Int,
    maxIntrinsicWidth: Float
): Long {
    // max width
    var maxWidth = if ((softWrap || m_2.a(overflow, 2)) && A0.b_2.d(constraints)) {
        A0.b_2.h(constraints)
    } else {
        Int.MAX_VALUE
    }
    // When A0.b_2.j differs from maxWidth, the value from n_2.a is clamped into that range, and
    // coerceIn throws IllegalArgumentException if j exceeds maxWidth.
    if (A0.b_2.j(constraints) != maxWidth) {
        maxWidth = n_2.a(maxIntrinsicWidth).coerceIn(A0.b_2.j(constraints), maxWidth)
    }
    val maxHeight = A0.b_2.g(constraints)
    // min width
    val minWidth = min(0, 262142)
    // Bounded widths are capped at 262142, so 300000 becomes 262142 while 500 stays 500, and an
    // unbounded width stays Int.MAX_VALUE.
    val cappedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else min(maxWidth, 262142)
    // the height limit depends on the width that is actually used
    val heightLimit = A0.c_2.c(if (cappedMaxWidth == Int.MAX_VALUE) minWidth else cappedMaxWidth)
    val cappedMaxHeight = if (maxHeight != Int.MAX_VALUE) min(heightLimit, maxHeight) else Int.MAX_VALUE
    // The minimum height is min(heightLimit, 0), which is 0 unless heightLimit is negative.
    return A0.c_2.a(minWidth, cappedMaxWidth, min(heightLimit, 0), cappedMaxHeight)
}

fun halveSize(size: Long): Long {
    if (size == 9205357640488583168L) {
        throw IllegalStateException("Size is unspecified")
    }
    // The high 32 bits hold the first float and the low 32 bits the second: 100f and 40f become
    // 50f and 20f before going to w_2.a.
    val w = Float.fromBits((size shr 32).toInt()) / 2.0f
    val h = Float.fromBits((size and 0xFFFFFFFFL).toInt()) / 2.0f
    return w_2.a(w, h)
}

fun requireJob(context: CoroutineContext): Job {
    return checkNotNull(context[Job]) { "Current context doesn't contain Job in it: $context" }
}

fun alignToStep(from: Int, to: Int, step: Int): Int {
    var end = to
    when {
        // With a positive step, the end is pulled down to the last value reachable from from. For
        // example, 0 to 10 with step 3 gives (1 - 0) mod 3 = 1, so 9. Because mod stays
        // non-negative, -5 to 5 with step 3 gives (2 - 1) mod 3 = 1, so 4.
        step > 0 -> if (from < end) {
            end -= (end.mod(step) - from.mod(step)).mod(step)
        }
        // With a negative step, the end is raised instead: 10 to 0 with step -3 gives (1 - 0) mod
        // 3 = 1, so 1. When the bounds are in the other order, to is returned unchanged.
        step < 0 -> if (from > end) {
            end += (from.mod(-step) - end.mod(-step)).mod(-step)
        }
        else -> throw IllegalArgumentException("Step is zero.")
    }
    return end
}

fun rowColumnParentData(measurable: androidx.compose.ui.layout.l_2): O_2? {
    val parentData = measurable.o()
    // Parent data that is not O_2 yields null, and weight then reads 0.
    return parentData as? O_2
}

fun weight(parentData: O_2?): Float {
    return parentData?.a ?: 0.0f
}

fun isContextActive(context: CoroutineContext): Boolean {
    return context[Job]?.isActive ?: true
}

fun Random.Default.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    val a = range.first
    val b = range.last
    // nextInt excludes its upper bound, so b + 1 is used. At Int.MAX_VALUE that would overflow, so
    // the draw is shifted: 5..Int.MAX_VALUE uses nextInt(4, Int.MAX_VALUE) + 1. The full Int range
    // uses plain nextInt().
    return if (b < Int.MAX_VALUE) nextInt(a, b + 1)
    else if (a > Int.MIN_VALUE) nextInt(a - 1, b) + 1
    else nextInt()
}

@Suppress("UNCHECKED_CAST")
fun createSerializer(
    module: F9.b_2,
    type: t8.o_2,
    failOnMissingTypeArgSerializer: Boolean
): kotlinx.serialization.b_2<Any?>? {
    val rootClass: t8.d_2<Any> = g0_2.c(type)
    val isMarkedNullable = type.i()
    val typeArguments = type.l().map { projection ->
        requireNotNull(projection.b) { "Star projections in type arguments are not allowed, but had $type" }
    }

    // One of four SerializersCacheKt caches is chosen by nullability and by whether the type has
    // type arguments, and a star projection has already failed above.
    val cachedSerializer = if (typeArguments.isEmpty()) {
        if (!isMarkedNullable) {
            SerializersCacheKt.a.a(rootClass)
        } else {
            SerializersCacheKt.b.a(rootClass)
        }
    } else {
        val result = if (!isMarkedNullable) {
            SerializersCacheKt.c.a(rootClass, typeArguments)
        } else {
            SerializersCacheKt.d.a(rootClass, typeArguments)
        }
        // When the flag is true, a failed cache result becomes null and the module path below is
        // tried. When it is false, a failure ends the call with null.
        if (failOnMissingTypeArgSerializer) {
            result.getOrNull()
        } else {
            if (result.exceptionOrNull() != null) return null
            result.getOrNull()
        }
    }
    if (cachedSerializer != null) {
        return cachedSerializer as kotlinx.serialization.b_2<Any?>
    }

    val serializer: kotlinx.serialization.b_2<Any?>? = if (typeArguments.isEmpty()) {
        module.a(rootClass, emptyList())
    } else {
        val parameterSerializers =
            C8.i.t(module, typeArguments, failOnMissingTypeArgSerializer) ?: return null
        C8.i.q(rootClass, typeArguments, parameterSerializers) ?: module.a(rootClass, parameterSerializers)
    }

    // Only a serializer built here goes through C9.a_2.e for a nullable type, and a cached one is
    // returned as it is.
    return serializer?.let {
        if (isMarkedNullable) C9.a_2.e(it) else it
    }
}

fun typeAttributes(
    usage: TypeUsage,
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    upperBoundOfTypeParameter: Q_2? = null
): P8.a_2 {
    val visitedTypeParameters = if (upperBoundOfTypeParameter != null) setOf(upperBoundOfTypeParameter) else null
    return P8.a_2(usage, isRaw, isForAnnotationParameter, visitedTypeParameters, 34)
}

// Runs the block with the event's MotionEvent moved by the offset, optionally as a cancel event,
// and restores the event afterwards.
fun dispatchMotionEvent(
    event: androidx.compose.ui.input.pointer.l_2,
    offset: Long,
    block: (MotionEvent) -> Unit,
    cancel: Boolean
) {
    val motionEvent = event.b?.b?.b
        ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
    // The action is saved so it can be put back after block, even when cancel replaced it with
    // ACTION_CANCEL.
    val action = motionEvent.action
    if (cancel) {
        motionEvent.action = MotionEvent.ACTION_CANCEL
    }
    // The shift by the negated offset is undone by the equal opposite shift after block, so the
    // event ends where it started.
    motionEvent.offsetLocation(-h0.c_2.d(offset), -h0.c_2.e(offset))
    block(motionEvent)
    motionEvent.offsetLocation(h0.c_2.d(offset), h0.c_2.e(offset))
    motionEvent.action = action
}

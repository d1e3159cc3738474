/*
 * Merges two LiveData sources into a MediatorLiveData that reruns onChange whenever either one
 * emits, but only after both have emitted at least once. The two flags are locals captured per
 * call, so each returned mediator keeps its own state.
 */
package tv.arte.plus7.core.ui.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private fun <T1, T2, R> combineAndCompute(
    thisCombineAndCompute: LiveData<T1>,
    other1: LiveData<T2>,
    onChange: (T1, T2?) -> R,
): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()

    var source0emitted = false
    var source1emitted = false

    val mergeF = {
        val value0 = thisCombineAndCompute.value
        val value1 = other1.value
        // computes only once both sources have emitted
        if (source0emitted && source1emitted) {
            // Example: first emits A (no output), second emits B giving onChange(A, B), then first
            // emits A2 giving onChange(A2, B).
            result.value = onChange(value0!!, value1)
        }
    }

    result.addSource(thisCombineAndCompute) {
        source0emitted = true
        mergeF()
    }

    result.addSource(other1) {
        source1emitted = true
        mergeF()
    }

    return result
}

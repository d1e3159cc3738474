/*
 * Checks that retryableFlow collects its factory's flow once, that the holder then stands at IDLE
 * without reloading, and that a retry on the holder makes it collect again.
 */
package tv.arte.plus7.core.ui.util

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryableFlowTest {

    @Test
    fun retryCollectsTheFlowAgainWhileIdleDoesNot() = runBlocking {
        val holder = RetryStateHolder()
        var loads = 0
        val flow = retryableFlow(holder) {
            flow {
                // Counts collections of the inner flow, so each emitted string says which load
                // produced it.
                loads++
                emit("load $loads")
            }
        }
        val values = mutableListOf<String>()
        // take(2) ends the collection after the retry's value arrives, which is what lets join
        // return.
        val job = launch { flow.take(2).toList(values) }
        // Let the first load run; it sets the holder back to IDLE, which loads nothing.
        repeat(5) { yield() }
        assertEquals(listOf("load 1"), values)
        assertEquals(RetryEvent.IDLE, holder.state.value)

        holder.retry()
        job.join()
        assertEquals(listOf("load 1", "load 2"), values)
    }
}

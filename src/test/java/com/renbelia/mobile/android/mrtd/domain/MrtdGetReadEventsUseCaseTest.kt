/*
 * Checks how the read-events use case turns a reader's state flow into what a caller sees. A
 * waiting state that no chip follows ends in a chip-not-detected failure. A third read failure in
 * a row becomes final, and a new chip found starts the count again. A minimal controller hands the
 * use case whatever flow each test builds.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.MrtdError
import com.renbelia.mobile.android.mrtd.domain.model.MrtdReadState
import com.renbelia.mobile.android.mrtd.domain.model.StateChipFound
import com.renbelia.mobile.android.mrtd.domain.model.StateReadFailed
import com.renbelia.mobile.android.mrtd.domain.model.StateReadFailedFinal
import com.renbelia.mobile.android.mrtd.domain.model.StateWaitingForChip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: the coroutine test machinery looks up the Android main dispatcher, which
// must load inside the sandbox and not in the JVM the other Robolectric tests share.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MrtdGetReadEventsUseCaseTest {

    /**
     * Its listener is exactly the flow the test supplies, and the registration calls do nothing
     * because no broadcasts are involved here.
     */
    private class Controller(override val readerListener: Flow<MrtdReadState>) : INfcReadController {
        override fun registerForReadBroadcasts() {}
        override fun unregisterForReadBroadcasts() {}
    }

    @Test
    fun noChipWithinTheTimeoutReportsADetectionError() = runTest {
        // flowOf emits one waiting state and completes, so the chip-not-detected failure in the
        // expected list can only be added by the use case itself.
        val useCase = MrtdGetReadEventsUseCase(Controller(flowOf(StateWaitingForChip)), MrtdErrorHandler())

        assertEquals(
            listOf(StateWaitingForChip, StateReadFailed(MrtdError.CHIP_NOT_DETECTED)),
            useCase().toList()
        )
    }

    @Test
    fun aChipFoundCancelsTheTimeoutAndRepeatedReadErrorsBecomeFinal() = runTest {
        // A replay of 5 holds every state emitted below, so emit never suspends without
        // subscribers, and the use case, collecting later, receives all of them in order.
        val states = MutableSharedFlow<MrtdReadState>(replay = 5)
        states.emit(StateWaitingForChip)
        states.emit(StateChipFound)
        repeat(3) { states.emit(StateReadFailed(MrtdError.READ_FAILED)) }
        val useCase = MrtdGetReadEventsUseCase(Controller(states), MrtdErrorHandler())

        // Failures one and two pass through unchanged, and the third consecutive READ_FAILED is
        // reported as final. take(5) is needed because a shared flow never completes.
        assertEquals(
            listOf(
                StateWaitingForChip,
                StateChipFound,
                StateReadFailed(MrtdError.READ_FAILED),
                StateReadFailed(MrtdError.READ_FAILED),
                StateReadFailedFinal(MrtdError.READ_FAILED)
            ),
            useCase().take(5).toList()
        )
    }

    @Test
    fun aChipFoundAgainGivesTheReadFreshRetries() = runTest {
        val states = MutableSharedFlow<MrtdReadState>(replay = 5)
        states.emit(StateChipFound)
        repeat(2) { states.emit(StateReadFailed(MrtdError.READ_FAILED)) }
        // This second chip found resets the count, so the failure after it is the first of a new
        // run. That is why the fifth state is a plain failure, not a final one.
        states.emit(StateChipFound)
        states.emit(StateReadFailed(MrtdError.READ_FAILED))
        val useCase = MrtdGetReadEventsUseCase(Controller(states), MrtdErrorHandler())

        assertEquals(StateReadFailed(MrtdError.READ_FAILED), useCase().take(5).toList().last())
    }
}

/*
 * Reports whether the static-liveness face capture flow should be forced into a camera error,
 * reading the debug switch on the injected IO context.
 */
package com.renbelia.mobile.android.yotisdkcore.debug

import com.renbelia.mobile.android.yotidocs.common.di.schedulers.ForIo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal class ForceFaceCaptureCameraErrorUseCase(
    private val debugPreferences: CameraDebugPreferences,
    @ForIo private val ioContext: CoroutineContext,
) {
    /**
     * The preference read runs inside the IO context so callers can invoke this from any
     * coroutine.
     */
    suspend operator fun invoke(): Boolean = withContext(ioContext) {
        debugPreferences.forceFaceCaptureStaticLivenessCameraError
    }
}

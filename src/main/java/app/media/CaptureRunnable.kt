/*
 * Runs one of five one-shot actions chosen by kind, casting target and extra anew in each branch;
 * kinds above 3 and negative kinds all take the capture-queue-empty branch. No state is kept
 * between runs.
 */
package app.media

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.SurfaceRequest
import androidx.media3.exoplayer.offline.DownloadHelper
import app.compat.SessionStateCallbacks
import app.results.DefaultResult
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.mobile.service.offline.DownloadPreparationCallback

class CaptureRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val result = extra as androidx.camera.core.e_2
                (target as SurfaceRequest.d_2).a(result)
            }
            1 -> (target as androidx.media3.session.r_2).g.Q1(
                extra as androidx.media3.session.q_2.e_2,
                Int.MIN_VALUE,
                7,
                androidx.media3.session.w_2.S1(DefaultResult())
            )
            2 -> {
                val downloadListener: DownloadPreparationCallback = (target as DownloadHelper).h
                // The result listener hears of the failure first, then the program's stored status
                // becomes DOWNLOAD_FAILED with null as the second argument.
                downloadListener.resultListener.onComplete(false)
                val downloadStatus = ArteVideoDownloadStatus.DOWNLOAD_FAILED
                val programId = downloadListener.programId
                downloadListener.downloadManager.updateDownloadStatus(programId, null, downloadStatus)
            }
            3 -> {
                // The cast checks only that extra is an ArrayList, not the type of its elements.
                val sessionConfigList = extra as ArrayList<*>
                val camera2CameraImpl = target as Camera2CameraImpl
                val guard = camera2CameraImpl.h
                try {
                    camera2CameraImpl.I(sessionConfigList)
                } finally {
                    guard.release()
                }
            }
            else -> (target as SessionStateCallbacks.CaptureSessionCallback).callback
                .onCaptureQueueEmpty(extra as CameraCaptureSession)
        }
    }
}

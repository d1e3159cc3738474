/*
 * Handles the view starting. A debug use case can force a camera error event. Otherwise the camera
 * permission decides the path: reset the session status and continue, or mark the session as
 * lacking permission and request it.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.debug.ForceIdDocumentsCameraErrorUseCase
import kotlinx.coroutines.CoroutineScope

internal class ViewStartedCoroutine(private val viewModel: DocumentScanViewModel,
                                    private val permissionChecker: DocumentScanViewModel.ViewEvent.ViewStarted) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // When this returns true, the permission check is skipped entirely.
        if (viewModel.forceIdDocumentsCameraErrorUseCase()) {
            viewModel.postEvent(DocumentScanViewModel.ViewEvent.CaptureError(DocumentCaptureException.CameraViewException(IllegalStateException())))
        } else {
            if (permissionChecker.hasCameraPermission()) {
                // The status is reset before continuing, so an earlier NO_CAMERA_PERMISSION does
                // not remain once permission is granted.
                viewModel.sessionStatusManager.resetSessionStatusType()
                viewModel.onCameraPermissionGranted()
            } else {
                viewModel.sessionStatusManager.sessionStatus = SessionStatusType.NO_CAMERA_PERMISSION
                viewModel.permissionEventLiveData.postValue(DocumentScanViewModel.PermissionEvent.RequestCameraPermission)
            }
        }
    }
}

/*
 * Events an upload view can emit: one carries typed data to upload, the others retry finishing the
 * session or dismiss an error.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view.upload

sealed class UploadViewEvent {
    data class Upload<T : UploadableViewData>(val viewData: T) : UploadViewEvent()
    object RetryFinishSession : UploadViewEvent()
    object DismissTimeOutError : UploadViewEvent()
    object DismissFinishSessionError : UploadViewEvent()
    object DismissUploadError : UploadViewEvent()
}

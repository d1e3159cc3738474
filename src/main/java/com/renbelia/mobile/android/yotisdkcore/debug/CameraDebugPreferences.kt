/*
 * Debug switches that force a camera error in three capture flows: ID documents, supporting
 * documents and static-liveness face capture. Each is a boolean stored in the debug options
 * preferences from the factory, defaults to false and is read or written through property
 * delegation.
 */
package com.renbelia.mobile.android.yotisdkcore.debug

import com.renbelia.mobile.android.yotidocs.common.debug.DebugPreferencesFactory
import com.renbelia.mobile.android.yotidocs.common.prefs.BaseDebugPreferences

/**
 * Each switch uses its own key; renaming a key means values saved under the old key are no longer
 * read.
 */
private const val FORCE_ID_DOCUMENTS_CAMERA_ERROR_KEY = "camera_debug_force_id_documents_camera_error"
private const val FORCE_SUP_DOCUMENTS_CAMERA_ERROR_KEY = "camera_debug_force_sup_documents_camera_error"
private const val FORCE_FACE_CAPTURE_STATIC_LIVENESS_CAMERA_ERROR_KEY =
    "camera_debug_force_face_capture_static_liveness_camera_error"

internal class CameraDebugPreferences(
    debugPreferencesFactory: DebugPreferencesFactory,
) : BaseDebugPreferences(debugPreferencesFactory.debugOptionsPreferences) {

    var forceIdDocumentsCameraError: Boolean
        by booleanProperty(FORCE_ID_DOCUMENTS_CAMERA_ERROR_KEY, false)

    var forceSupDocumentsCameraError: Boolean
        by booleanProperty(FORCE_SUP_DOCUMENTS_CAMERA_ERROR_KEY, false)

    var forceFaceCaptureStaticLivenessCameraError: Boolean
        by booleanProperty(FORCE_FACE_CAPTURE_STATIC_LIVENESS_CAMERA_ERROR_KEY, false)
}

package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * The features a session's steps run, each with the class name of its launcher. A feature ships
 * as a module of its own, so its launcher is looked up by name when its step starts.
 */
enum class FeatureTypeEntity(val launcher: String) {
    ID_DOCUMENT("com.renbelia.mobile.android.documentcapture.id.IdDocumentCaptureLauncher"),
    SUPPLEMENTARY_DOCUMENT("com.renbelia.mobile.android.documentcapture.supplementary.SupplementaryDocumentCaptureLauncher"),
    ZOOM_LIVENESS("com.renbelia.mobile.android.zoom.ZoomLivenessLauncher"),
    FACE_CAPTURE("com.renbelia.mobile.android.facecapture.FaceCaptureLauncher"),
    BIOMETRIC_CONSENT("com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.BiometricConsentLauncher")
}

/*
 * Turns a launcher class name into a ready FeatureLauncher by reflection: create loads the class,
 * calls its no-argument constructor, casts the result and sets the step's configuration before
 * returning it. A missing class becomes an error, picked by matching the name against the
 * FeatureTypeEntity launchers.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKFaceCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKZoomLivenessDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError

/**
 * Creates the launcher of a step's feature from its class name. A feature the host app does not
 * include has no such class: that fails with the dependency error of the feature.
 */
class FeatureLauncherFactory {

    fun create(launcher: String, featureConfiguration: IFeatureConfiguration): FeatureLauncher {
        val launcherClass = try {
            // Class.forName also initializes the class, so any static setup of the launcher runs
            // here.
            Class.forName(launcher)
        } catch (e: ClassNotFoundException) {
            throw dependencyNotFound(launcher, e)
        }
        // The class needs a no-argument constructor, and the cast throws ClassCastException if the
        // object is not a FeatureLauncher.
        return (launcherClass.getDeclaredConstructor().newInstance() as FeatureLauncher).also {
            it.featureConfiguration = featureConfiguration
        }
    }

    /**
     * BIOMETRIC_CONSENT and any name outside the enum fall through to the unexpected error; for
     * example, a missing BiometricConsentLauncher class becomes YotiDocsUnexpectedError.
     */
    private fun dependencyNotFound(launcher: String, cause: Throwable) = when (launcher) {
        FeatureTypeEntity.ID_DOCUMENT.launcher -> YotiSDKDocumentCaptureDependencyNotFoundError(cause)
        FeatureTypeEntity.SUPPLEMENTARY_DOCUMENT.launcher -> YotiSDKSupplementaryDocumentCaptureDependencyNotFoundError(cause)
        FeatureTypeEntity.ZOOM_LIVENESS.launcher -> YotiSDKZoomLivenessDependencyNotFoundError(cause)
        FeatureTypeEntity.FACE_CAPTURE.launcher -> YotiSDKFaceCaptureDependencyNotFoundError(cause)
        else -> YotiDocsUnexpectedError(cause)
    }
}

package com.renbelia.mobile.android.documentcapture.id.component

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureLauncherInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Holds the ID document capture the step tracker started: [start] keeps the step's configuration
 * and launches the capture's activity, whose onCreate builds the feature's component for it. The
 * capture's work runs in a scope that lives until the next capture starts.
 */
class DocumentCaptureHost private constructor() {

    private var featureConfiguration: DocumentCaptureConfiguration? = null

    private var featureSessionScope: CoroutineScope? = null

    private var featureComponent: IdDocumentCaptureComponent2? = null

    fun start(
        featureConfiguration: IFeatureConfiguration,
        activityLauncher: ActivityResultLauncher<FeatureLauncherInput>,
        disableLaunchAnimation: Boolean
    ) {
        // Throws ClassCastException for any other IFeatureConfiguration type.
        this.featureConfiguration = featureConfiguration as DocumentCaptureConfiguration
        featureSessionScope?.cancel()
        featureSessionScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        featureComponent = null
        activityLauncher.launch(FeatureLauncherInput(IdDocumentCaptureActivity::class, disableLaunchAnimation))
    }

    /**
     * A fresh activity gets a new component; a recreated one ([savedInstanceState] not null) keeps
     * the component its first creation built. Fails when no capture was started.
     */
    fun initComponent(activity: IdDocumentCaptureActivity, savedInstanceState: Bundle?): IdDocumentCaptureComponent2 {
        featureComponent?.takeIf { savedInstanceState != null }?.let { return it }
        val configuration = checkNotNull(featureConfiguration) { "No document capture was started" }
        return IdDocumentCaptureGraph(activity, configuration, CoroutineScopeModule(checkNotNull(featureSessionScope)))
            .also { featureComponent = it }
    }

    /** The component of the running capture; fails before its activity was created. */
    fun getFeatureComponent(): IdDocumentCaptureComponent2 =
        checkNotNull(featureComponent) { "The document capture has no component yet" }

    companion object {

        private val instance = DocumentCaptureHost()

        @JvmStatic
        fun getInstance(): DocumentCaptureHost = instance

        @JvmStatic
        fun get(): DocumentCaptureHost = instance
    }
}

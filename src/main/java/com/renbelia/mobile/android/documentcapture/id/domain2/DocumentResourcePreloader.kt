/*
 * Builds a fresh dependency graph for a document capture configuration and returns the preload use
 * case that the graph injects. The caller must pass a DocumentCaptureConfiguration. The graph gets
 * the application context and wraps the given coroutine scope in a module.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2

import android.content.Context
import com.renbelia.mobile.android.documentcapture.domain.PreloadDocumentResourceUseCase
import com.renbelia.mobile.android.documentcapture.id.component.DocumentResourceComponent
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureGraph
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import kotlinx.coroutines.CoroutineScope

internal class DocumentResourcePreloader(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Set only by inject inside preload. Reading it before the first preload throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preloadDocumentResourceUseCase: PreloadDocumentResourceUseCase

    fun preload(featureConfiguration: IFeatureConfiguration): PreloadDocumentResourceUseCase {
        // Unchecked cast: any other IFeatureConfiguration throws ClassCastException here.
        val documentCaptureConfiguration = featureConfiguration as DocumentCaptureConfiguration
        val applicationContext: Context = context.applicationContext
        // Each call builds a new component, so every call gets new bindings: the capture's graph,
        // over the session's API and the requirement the step tracker cached.
        val documentResourceComponent: DocumentResourceComponent =
            IdDocumentCaptureGraph(applicationContext, documentCaptureConfiguration, CoroutineScopeModule(coroutineScope))
        // inject must run before the return below, because it is what fills the lateinit field.
        documentResourceComponent.inject(this)
        return preloadDocumentResourceUseCase
    }

}

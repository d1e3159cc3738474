package com.renbelia.mobile.android.documentcapture.id.component

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.renbelia.mobile.android.commonui.SystemBarsController.ColorConfigHolder
import com.renbelia.mobile.android.commonui.SystemBarsController.SystemBarProtectionColorConfig
import com.renbelia.mobile.android.documentcapture.id.capture.IdDocumentCaptureActivityMembersInjector
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivityViewModel
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_IoCoroutineContextFactory
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureActivity_MembersInjector

/**
 * The ID document capture's object graph for one started capture, joined by hand the way its
 * component joins it: the feature configuration, the session's coroutine scope, the capture
 * storage of the activity's view model and the start destination resolver.
 */
internal class IdDocumentCaptureGraph(
    context: Context,
    private val featureConfiguration: DocumentCaptureConfiguration,
    coroutineScopeModule: CoroutineScopeModule
) : IdDocumentCaptureComponent2 {

    private val applicationContext: Context = context.applicationContext

    private val captureStorage = CaptureStorage(
        applicationContext,
        coroutineScopeModule.providesFeatureSessionScope(),
        CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext()
    )

    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer { IdDocumentCaptureActivityViewModel(captureStorage) }
    }

    /**
     * The edge-to-edge handler factory gets a new colour config holder, over the default
     * protection colours, on every injection.
     */
    override fun inject(activity: IdDocumentCaptureActivity) {
        FeatureActivity_MembersInjector.injectEdgeToEdgeHandlerFactory(activity, ColorConfigHolder(SystemBarProtectionColorConfig()))
        IdDocumentCaptureActivityMembersInjector.injectStartDestinationResolver(
            activity,
            IdDocumentStartDestinationResolver(featureConfiguration, DocumentStartDestinationResolver(featureConfiguration))
        )
        IdDocumentCaptureActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory)
    }
}

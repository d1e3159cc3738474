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
import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository
import com.renbelia.mobile.android.documentcapture.view.requirements.DocumentRequirementsViewModel
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory
import com.renbelia.mobile.android.remote.di.SessionHolder
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.RequirementCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentRequirementToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerGraph
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_IoCoroutineContextFactory
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureActivity_MembersInjector

/**
 * The ID document capture's object graph for one started capture, joined by hand the way its
 * component joins it: the feature configuration, the session's coroutine scope, the capture
 * storage of the activity's view model, the start destination resolver, and the view models of
 * the document selection and requirements over the requirement the step tracker cached.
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

    private val session = featureConfiguration.session
    private val apiServiceFactory = ApiServiceFactory(session.serviceLocation, applicationContext)

    /** The session's requirement, as the step tracker cached it. */
    private val requirementRepository = DocumentRequirementRepository(
        RequirementCacheDataStore(
            applicationContext.getSharedPreferences(StepTrackerGraph.REQUIREMENTS_PREFERENCES, Context.MODE_PRIVATE),
            featureConfiguration.requirementId,
            CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext(),
            RemoteModule_ProvidesGsonFactory.providesGson(SessionHolder(session), apiServiceFactory)
        ),
        DocumentRequirementToEntityMapper(DocumentTypeDataToEntityMapper(), ObjectiveTypeDataToEntityMapper()),
        DataErrorToYdsErrorMapper(RemoteErrorToYdsErrorMapper())
    )

    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer { IdDocumentCaptureActivityViewModel(captureStorage) }
        initializer {
            DocumentSelectionViewModel(
                requirementRepository, DocumentTypeEntityToViewDataMapper(), CaptureObjectiveTypeEntityToViewDataMapper()
            )
        }
        initializer { DocumentRequirementsViewModel() }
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

/*
 * Builds the ID document capture's dependencies by hand as plain properties. They initialise in
 * declaration order when the host creates the graph for a new activity. Each property is made once
 * per graph and shared by the screens: the capture storage, the requirement and resource
 * repositories, the network stack and the view model factory. The activity is injected first and
 * gets that factory. Its fragments then come through the inject methods, which either reuse the
 * shared objects or build per-screen helpers on the spot. The preloader comes through the resource
 * component.
 */
package com.renbelia.mobile.android.documentcapture.id.component

import android.content.Context
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.domain.PreloadDocumentResourceUseCase
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.domain2.DocumentResourcePreloader
import com.renbelia.mobile.android.documentcapture.id.domain2.IdDocumentPreloadMembersInjector
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration.SuppressibleScreenViewData
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap
import com.renbelia.mobile.android.documentcapture.id.guidelines.DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesFragment
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewModel
import com.renbelia.mobile.android.documentcapture.view.DocumentDialogActionHelper
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelper
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import app.locale2.DemonymResolver
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEducationalMapper
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalViewModel
import java.util.Locale
import com.renbelia.mobile.android.analytics.core.AnalyticsTrackerFactory
import com.renbelia.mobile.android.analytics.core.di.AnalyticsModule
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository
import com.renbelia.mobile.android.documentcapture.id.data2.NfcPassportCountriesRepository
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureEvent
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureTracker
import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureSaver
import com.renbelia.mobile.android.documentcapture.id.domain2.GetNfcFlowTypeInteractor
import com.renbelia.mobile.android.documentcapture.id.local.IdDocumentResourceLocalDataSource
import com.renbelia.mobile.android.documentcapture.id.local.NfcPassportCountriesLocalDataSource
import com.renbelia.mobile.android.documentcapture.id.remote.CreateIdDocumentResourceService
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApiService
import com.renbelia.mobile.android.documentcapture.id.repository.DocumentResourceDataToEntityMapper
import com.renbelia.mobile.android.documentcapture.id.scan.BlinkIdScanDocumentFactory
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToSessionStatusMapper
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToYotiDocsErrorMapper
import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper
import com.renbelia.mobile.android.documentcapture.id.verifydetails.BacCredentialMapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentCaptureResultToPageScanReviewViewDataMapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultsToDocumentScanResultViewDataMapper
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanFragmentFactoryWrapper
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper
import com.renbelia.mobile.android.documentscan.model.BlinkIDLicense
import com.renbelia.mobile.android.remote.di.`RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor
import com.renbelia.mobile.android.yotidocs.common.debug.DebugPreferencesFactory
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_ComputationCoroutineContextFactory
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.debug.CameraDebugPreferences
import com.renbelia.mobile.android.yotisdkcore.debug.ForceIdDocumentsCameraErrorUseCase
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository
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
import com.renbelia.mobile.android.documentcapture.domain.DocumentFeatureErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor
import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentUseCase
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentRepository
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentUploadNavigatorProvider
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment
import com.renbelia.mobile.android.documentcapture.id.view.upload.IdDocumentUploadViewData
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorFragment
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorFragment_MembersInjector
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewModel
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotidocs.common.SuspendMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper

/**
 * The ID document capture's object graph for one started capture, joined by hand the way its
 * component joins it: the feature configuration, the session's coroutine scope, the capture
 * storage of the activity's view model, the start destination resolver, and the view models of
 * the document selection, educational page and requirements over the requirement the step tracker cached.
 */
internal class IdDocumentCaptureGraph(
    context: Context,
    private val featureConfiguration: DocumentCaptureConfiguration,
    coroutineScopeModule: CoroutineScopeModule
) : IdDocumentCaptureComponent2, DocumentResourceComponent {

    /**
     * Holds only the application context, so the graph holds no reference to the activity it was
     * built for. The host hands this same graph to a recreated activity.
     */
    private val applicationContext: Context = context.applicationContext

    /**
     * One storage for the whole capture, shared by the activity's view model and the scan view
     * model. Its work runs in the session scope that the host cancels when the next capture
     * starts, so it outlives any single screen. Its file work goes to the IO context.
     */
    private val captureStorage = CaptureStorage(
        applicationContext,
        coroutineScopeModule.providesFeatureSessionScope(),
        CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext()
    )

    /**
     * The session comes from the step's configuration. Its service location points the API service
     * factory, and so every request of this graph, at the session's backend.
     */
    private val session = featureConfiguration.session
    private val apiServiceFactory = ApiServiceFactory(session.serviceLocation, applicationContext)

    /**
     * One holder for the graph, shared by the Gson instance, the HTTP client, the response adapter
     * factory and the auth interceptor.
     */
    private val sessionHolder = SessionHolder(session)
    /**
     * Shared by the requirement cache, the resource's local store, the NFC countries source and
     * the API service. Objects stored through one are read back with the same serialisation.
     */
    private val gson = RemoteModule_ProvidesGsonFactory.providesGson(sessionHolder, apiServiceFactory)

    /** The session's requirement, as the step tracker cached it. */
    private val requirementCache = RequirementCacheDataStore(
        applicationContext.getSharedPreferences(StepTrackerGraph.REQUIREMENTS_PREFERENCES, Context.MODE_PRIVATE),
        featureConfiguration.requirementId,
        CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext(),
        gson
    )

    /**
     * Reads the cached requirement and maps it to a document requirement entity. A cache failure
     * becomes an SDK error through the data-to-SDK error mapper. Used by the selection view model,
     * the preload use case and the upload use case.
     */
    private val requirementRepository = DocumentRequirementRepository(
        requirementCache,
        DocumentRequirementToEntityMapper(DocumentTypeDataToEntityMapper(), ObjectiveTypeDataToEntityMapper()),
        DataErrorToYdsErrorMapper(RemoteErrorToYdsErrorMapper())
    )

    /**
     * Each initializer runs only when a view model of its class is first requested, which happens
     * after this constructor has finished. Reading the later-declared resource repository inside
     * them is therefore fine, but this factory must not be used during construction.
     */
    private val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
        // Gets the same capture storage instance as the scan view model, so both see the pages
        // stored during the capture.
        initializer { IdDocumentCaptureActivityViewModel(captureStorage) }
        // The last argument is true only when the host app listed the education screen among the
        // suppressed screens.
        initializer {
            DocumentSelectionViewModel(
                requirementRepository, DocumentTypeEntityToViewDataMapper(), CaptureObjectiveTypeEntityToViewDataMapper(),
                SuppressibleScreenViewData.EDUCATION in featureConfiguration.uiFeatureConfiguration.suppressedScreens
            )
        }
        // Reads the resource of the chosen document, which the resource repository creates and
        // keeps.
        initializer { DocumentRequirementsViewModel(resourceRepository) }
        initializer {
            // The default locale is read when the view model is created, not when the graph is
            // built, so a locale change before that is picked up.
            DocumentEducationalViewModel(
                DocumentEducationalMapper(DemonymResolver(applicationContext, listOf(Locale.getDefault()))), resourceRepository
            )
        }
        // A separate function builds a fresh set of scan dependencies for each scan view model
        // created.
        initializer { scanViewModel() }
        // A fresh upload use case and mappers are built for each upload view model created.
        initializer { uploadViewModel() }
    }

    /**
     * Must stay declared above the resource repository, which reads it while initialising. The
     * client adds the session path interceptor and the auth interceptor, both over this graph's
     * session and holder.
     */
    private val idDocumentApiService: IdDocumentApiService = apiServiceFactory.createService(
        IdDocumentApiService::class.java,
        RemoteModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
            sessionHolder, apiServiceFactory,
            setOf(
                SessionPathInterceptor(session),
                `RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`
                    .`provideAuthInterceptor$remote_productionRelease`(sessionHolder, apiServiceFactory, session)
            ),
            emptySet()
        ),
        RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.providesNetworkResponseAdapterFactory(sessionHolder),
        gson
    )

    /** The resource of the chosen document, created by the backend and kept for the capture. */
    private val resourceRepository = IdDocumentResourceRepository(
        CreateIdDocumentResourceService(idDocumentApiService),
        IdDocumentResourceLocalDataSource(
            applicationContext.getSharedPreferences(ID_DOCUMENT_RESOURCE_PREFERENCES, Context.MODE_PRIVATE),
            featureConfiguration.requirementId,
            CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext(),
            gson
        ),
        requirementCache,
        featureConfiguration.requirementId,
        DocumentResourceDataToEntityMapper(DocumentTypeDataToEntityMapper()),
        DocumentTypeEntityToDataMapper(),
        RemoteErrorToYdsErrorMapper()
    )

    /**
     * Builds its own session status and NFC countries repository on each call. The session status
     * is separate from the lazy one the upload error screen uses.
     */
    private fun scanViewModel() = DocumentScanViewModel(
        GetNfcFlowTypeInteractor(
            null as INfcStateRepository?,
            NfcPassportCountriesRepository(
                NfcPassportCountriesLocalDataSource(applicationContext, gson, CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext())
            )
        ),
        captureStorage,
        resourceRepository,
        SessionStatusModule().let { module ->
            SessionStatus(module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(applicationContext))))
        },
        BacCredentialMapper(),
        object : CaptureSaver.Factory<IdScanConfigurationViewData> {
            override fun create(scanConfiguration: IdScanConfigurationViewData): CaptureSaver? = null
        },
        DocumentCaptureResultToPageScanReviewViewDataMapper(featureConfiguration),
        DocumentScanResultsToDocumentScanResultViewDataMapper(),
        IdDocumentScanResultViewDataToEntityMapper(
            DocumentTypeViewDataToEntityMapper(), CoroutineContextModule_ComputationCoroutineContextFactory.computationCoroutineContext()
        ),
        ScanErrorToYotiDocsErrorMapper(),
        ExceptionToFailureMapper(),
        ScanErrorToSessionStatusMapper(),
        YdsFailureToFailureViewDataMapper(),
        ScanConfigurationMapper(DocumentTypeEntityToViewDataMapper(), featureConfiguration),
        DocumentPageCaptureTracker(
            AnalyticsModule.providesAnalyticsTracker(AnalyticsTrackerFactory(applicationContext)),
            DocumentPageCaptureEvent.DocumentPageCaptureEventFactory(featureConfiguration)
        ),
        featureConfiguration,
        ForceIdDocumentsCameraErrorUseCase(
            CameraDebugPreferences(DebugPreferencesFactory()), CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext()
        )
    )

    /**
     * The scan screen's scanner is the licensed scan engine's, given the licence the host app
     * configured for it (none in this app).
     */
    override fun injectDocumentScanFragment(documentScanFragment: DocumentScanFragment) {
        // Each injection gives the fragment a new factory and a new fragment factory wrapper.
        documentScanFragment.scanDocumentFactory = BlinkIdScanDocumentFactory(ScanFragmentFactoryWrapper(), BlinkIDLicense(""))
    }

    /**
     * The edge-to-edge handler factory gets a new colour config holder, over the default
     * protection colours, on every injection.
     */
    override fun inject(activity: IdDocumentCaptureActivity) {
        FeatureActivity_MembersInjector.injectEdgeToEdgeHandlerFactory(activity, ColorConfigHolder(SystemBarProtectionColorConfig()))
        // The ID resolver wraps the general document resolver, both built over the same
        // configuration, so the start screen follows the step's configuration.
        IdDocumentCaptureActivityMembersInjector.injectStartDestinationResolver(
            activity,
            IdDocumentStartDestinationResolver(featureConfiguration, DocumentStartDestinationResolver(featureConfiguration))
        )
        // The activity gets the graph's shared factory, so its view model and those of the
        // factory's other classes come from this graph.
        IdDocumentCaptureActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory)
    }

    /** The document screens' shared helper, over the resource of the chosen document. */
    private val documentViewModelHelperFactory = object : DocumentViewModelHelperFactory {
        // Builds one helper per view model, bound to that view model's scope and saved state, with
        // new error mappers each time. The resource repository is shared.
        override fun create(viewModelScope: CoroutineScope, savedStateHandle: SavedStateHandle): DocumentViewModelHelper =
            DocumentViewModelHelper(
                viewModelScope, savedStateHandle, resourceRepository, ExceptionToFailureMapper(), YdsFailureToFailureViewDataMapper()
            )
    }

    /**
     * The scan guidelines get their view model (with the saved state its helper keeps), a
     * coordinator of their own whose scan needs the camera, and the failure dialog's actions.
     */
    override fun inject(fragment: Fragment) {
        // Any fragment class without a branch here throws. A new screen routed through this method
        // needs its own branch.
        when (fragment) {
            is IdDocumentScanGuidelinesFragment -> {
                // The provider map holds one entry. Each time the provider runs it builds a new
                // guidelines view model with its own helper from the factory above.
                fragment.viewModelFactory = ViewModelProviderFactory(
                    IdDocumentScanGuidelinesViewModel::class.java,
                    ViewModelProviderMap(
                        mapOf(
                            IdDocumentScanGuidelinesViewModel::class.java to Provider<ViewModel> {
                                IdDocumentScanGuidelinesViewModel(
                                    documentViewModelHelperFactory, resourceRepository,
                                    DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper()
                                )
                            }
                        )
                    )
                )
                // The guidelines lead to the scan, so this coordinator is told that the camera
                // permission is required.
                fragment.coordinator = DocumentNavigationCoordinatorHelper(isCameraPermissionRequired = true)
                fragment.documentDialogActionHelper = DocumentDialogActionHelper()
            }
            is DocumentPageReviewFragment -> fragment.documentImageLoader =
                DocumentImageLoader(applicationContext, CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext())
            is DocumentUploadErrorFragment -> {
                // This screen gets its own factory, built anew on each injection, rather than the
                // graph's shared one. The view model's session status is the lazy instance below,
                // created on first use.
                DocumentUploadErrorFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory {
                    initializer {
                        @Suppress("UNCHECKED_CAST")
                        DocumentUploadErrorViewModel(
                            resourceRepository as IDocumentResourceRepository<IDocumentResourceEntity>,
                            sessionStatus, ExceptionToFailureMapper(),
                            DocumentFeatureErrorToSessionStatusTypeMapper(ErrorToSessionStatusTypeMapper()),
                            YdsFailureToFailureViewDataMapper(), DocumentTypeViewDataToEntityMapper()
                        )
                    }
                })
                // The navigator provider is the ID document upload's own, new on each injection.
                DocumentUploadErrorFragment_MembersInjector.injectNavigatorProvider(fragment, IdDocumentUploadNavigatorProvider())
            }
            else -> throw IllegalArgumentException("${fragment.javaClass.name} is no screen of the ID document capture")
        }
    }

    /** A fixed document's resource is created before the capture starts, from the session's requirement. */
    override fun inject(preloader: DocumentResourcePreloader) {
        // The use case reads the requirement from the cache and creates the resource through the
        // same repository the capture's screens read, so they find the resource the preloader
        // made.
        @Suppress("UNCHECKED_CAST")
        IdDocumentPreloadMembersInjector.injectPreloadUseCase(
            preloader,
            PreloadDocumentResourceUseCase(resourceRepository as IDocumentResourceRepository<IDocumentResourceEntity>, requirementRepository)
        )
    }

    /**
     * Built the first time an upload error view model is created, then reused by each one after
     * that for the life of the graph.
     */
    private val sessionStatus by lazy {
        SessionStatusModule().let { module ->
            SessionStatus(module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(applicationContext))))
        }
    }

    /**
     * The upload of the reviewed pages: the scan's pages become the document of the resource they
     * were scanned for, sent with the requirement's client assessments.
     */
    private fun uploadViewModel() = DocumentUploadViewModel(
        UploadDocumentUseCase(IdDocumentRepository(idDocumentApiService, RemoteErrorToYdsErrorMapper()), requirementRepository),
        ReduceDocumentImageSizeInteractor(),
        object : SuspendMapper<IDocumentViewData, IDocumentEntity> {
            // Made once per upload mapper. Its mapping runs in the computation context.
            private val scanResultMapper = IdDocumentScanResultViewDataToEntityMapper(
                DocumentTypeViewDataToEntityMapper(), CoroutineContextModule_ComputationCoroutineContextFactory.computationCoroutineContext()
            )

            // Accepts only ID document upload view data; any other view data fails the cast with a
            // ClassCastException. The scan configuration and scan result it carries become the
            // document entity that gets uploaded.
            override suspend fun map(from: IDocumentViewData): IDocumentEntity =
                (from as IdDocumentUploadViewData).let { scanResultMapper.map(it.scanConfiguration, it.scanResult) }
        }
    )

    companion object {
        // The preferences file of the resource's local store. Renaming it leaves resources saved
        // under the old name unread.
        const val ID_DOCUMENT_RESOURCE_PREFERENCES = "yds_id_document_resource"
    }
}

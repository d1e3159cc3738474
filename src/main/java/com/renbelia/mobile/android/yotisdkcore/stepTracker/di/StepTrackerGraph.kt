/*
 * Builds by hand, for one session, the objects the step tracker needs and wires them together.
 * There is one HTTP client carrying the session path and auth interceptors, the services made from
 * it, the repositories for session configuration, status, token, consent and network settings, and
 * the use cases over them. Properties are initialised top to bottom, and each uses ones declared
 * above it. So gson and okHttpClient must stay ahead of anything that calls service().
 * StepTrackerActivity creates the graph in onCreate and asks it for the view model.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di

import android.content.Context
import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository
import com.renbelia.mobile.android.remote.di.`RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`
import com.renbelia.mobile.android.remote.di.NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory
import com.renbelia.mobile.android.remote.di.SessionHolder
import com.renbelia.mobile.android.remote.interceptor.SessionPathInterceptor
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionTokenRepository
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.SessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.model.RequirementType
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.DeleteSessionTokenApiService
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.DeleteSessionTokenService
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SdkCoreApiService
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory
import com.renbelia.mobile.android.yotisdkcore.core.view.FinishSessionHelper
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentApiService
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentCache
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentRepository
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.GiveBiometricConsentService
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentRequirementToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.FinishSessionUseCase
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionConfigurationFilterProcessor
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.BiometricConsentRequirementEntityToStepViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.DocumentRequirementEntityToStepViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.LivenessRequirementEntityToStepViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.SessionConfigurationEntityToViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel
import okhttp3.OkHttpClient

/**
 * The step tracker's object graph for one session, joined by hand the way its component joins it:
 * the remote module's client (session path and auth interceptors) against the session's service
 * location, the session's repositories, and the step tracker's view model.
 */
internal class StepTrackerGraph(context: Context, val session: Session) {

    /**
     * Only the application context is kept, so the services and preferences built from it do not
     * hold on to the activity that created the graph.
     */
    private val applicationContext: Context = context.applicationContext
    /**
     * Passed as the module argument to each RemoteModule_ provider below.
     */
    private val remoteModule = SessionHolder(session)
    /**
     * Every service built through service() resolves against the session's service location given
     * here.
     */
    private val apiServiceFactory = ApiServiceFactory(session.serviceLocation, applicationContext)
    /**
     * The same Gson instance serves the network converters and the requirements cache. Cached
     * requirements are therefore written and read with the same settings used on the wire.
     */
    private val gson: Gson = RemoteModule_ProvidesGsonFactory.providesGson(remoteModule, apiServiceFactory)

    /**
     * The first set holds two interceptors, the session path one and the auth one, both built from
     * this session. The second set is passed empty. This client is shared by every service the
     * graph creates.
     */
    private val okHttpClient: OkHttpClient = RemoteModule_ProvidesOkHttpClientFactory.providesOkHttpClient(
        remoteModule, apiServiceFactory,
        setOf(
            SessionPathInterceptor(session),
            `RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory`
                .`provideAuthInterceptor$remote_productionRelease`(remoteModule, apiServiceFactory, session)
        ),
        emptySet()
    )

    /**
     * Creates a new service of the given interface on each call. All of them share the one client
     * and Gson, plus a response adapter factory obtained from remoteModule on each call.
     */
    private fun <T> service(type: Class<T>): T = apiServiceFactory.createService(
        type, okHttpClient,
        RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.providesNetworkResponseAdapterFactory(remoteModule),
        gson
    )

    /**
     * One instance is shared by the configuration, consent and token repositories.
     */
    private val remoteErrorMapper = RemoteErrorToYdsErrorMapper()

    /**
     * Built with the same module calls StepTrackerActivity.onCreate uses for its own
     * SessionStatus. This instance goes to FinishSessionUseCase, FinishSessionHelper.Factory and
     * the view model.
     */
    val sessionStatus = SessionStatusModule().let { module ->
        SessionStatus(module.sessionStatusRepository(SessionStatusRepository(module.sessionStatusPreferences(applicationContext))))
    }

    /**
     * Fetches requirements through SdkCoreApiService and caches them in the private
     * REQUIREMENTS_PREFERENCES file. Only ID_DOCUMENT and SUPPLEMENTARY_DOCUMENT have an entry in
     * the mapper map, each with its own DocumentRequirementToEntityMapper, so both kinds map to
     * DocumentRequirementEntity.
     */
    val sessionConfigurationRepository = SessionConfigurationRepository(
        SessionConfigurationService(service(SdkCoreApiService::class.java)),
        SessionConfigurationCacheDataStore(
            applicationContext.getSharedPreferences(REQUIREMENTS_PREFERENCES, Context.MODE_PRIVATE), gson
        ),
        mapOf<RequirementType, Mapper<Requirement, out RequirementEntity>>(
            RequirementType.ID_DOCUMENT to DocumentRequirementToEntityMapper(DocumentTypeDataToEntityMapper(), ObjectiveTypeDataToEntityMapper()),
            RequirementType.SUPPLEMENTARY_DOCUMENT to DocumentRequirementToEntityMapper(DocumentTypeDataToEntityMapper(), ObjectiveTypeDataToEntityMapper())
        ),
        remoteErrorMapper
    )

    /**
     * Shared by the configuration use case and FinishSessionUseCase. FinishSessionUseCase clears
     * it as the last step of ending a session.
     */
    private val networkConfigurationRepository = NetworkConfigurationRepository(
        NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory.providesNetworkConfigurationPreferences(applicationContext)
    )

    /**
     * Within this graph it is passed only to FinishSessionUseCase, which calls it after clearing
     * the session configuration.
     */
    private val clearBiometricConsentInteractor = ClearBiometricConsentInteractor(
        BiometricConsentRepository(
            GiveBiometricConsentService(service(BiometricConsentApiService::class.java)),
            BiometricConsentCache(BiometricConsentModule.providesBiometricConsentPreferences(applicationContext)),
            remoteErrorMapper
        )
    )

    /** The features this build includes: the document capture only. */
    private val filterOptions = SessionConfigurationFilterProcessor.FilterProcessorOptions(
        isDocumentCaptureAvailable = true,
        isLivenessAvailable = false
    )

    /**
     * Shares the sessionConfigurationRepository instance with FinishSessionUseCase, so finishing
     * clears the same repository the steps were loaded from. With filterOptions above, any
     * end-user liveness requirement makes the filter throw
     * YotiSDKFaceCaptureDependencyNotFoundError, while document requirements pass the check.
     */
    val getSessionConfigurationUseCase = GetSessionConfigurationUseCase(
        sessionConfigurationRepository, networkConfigurationRepository, SessionConfigurationFilterProcessor(filterOptions)
    )

    /**
     * Builds a new view model and a new token service on each call. StepTrackerActivity calls it
     * from a ViewModelProvider initializer, which runs only while the activity has no view model
     * yet. FinishSessionUseCase records the status, revokes the token, then clears configuration,
     * consent and network settings, in that order.
     */
    fun stepTrackerViewModel(): StepTrackerViewModel = StepTrackerViewModel(
        getSessionConfigurationUseCase,
        FinishSessionHelper.Factory(
            FinishSessionUseCase(
                SessionTokenRepository(DeleteSessionTokenService(service(DeleteSessionTokenApiService::class.java)), remoteErrorMapper),
                sessionStatus, sessionConfigurationRepository, clearBiometricConsentInteractor, networkConfigurationRepository
            ),
            sessionStatus
        ),
        sessionStatus,
        SessionConfigurationEntityToViewDataMapper(
            DocumentRequirementEntityToStepViewDataMapper(CaptureObjectiveTypeEntityToViewDataMapper(), session),
            LivenessRequirementEntityToStepViewDataMapper(session),
            BiometricConsentRequirementEntityToStepViewDataMapper(session)
        ),
        FeatureLauncherFactory(),
        ErrorToSessionStatusTypeMapper(),
        ExceptionToFailureMapper(),
        YdsFailureToFailureViewDataMapper()
    )

    companion object {
        /** Where the session's requirements are cached, one entry per requirement id. */
        const val REQUIREMENTS_PREFERENCES = "yds_requirements"
    }
}

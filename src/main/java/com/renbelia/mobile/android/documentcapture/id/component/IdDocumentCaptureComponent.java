/*
 * Assembles the object graph for an ID document capture flow and injects it into that flow's
 * activity, fragments and session host. A Builder collects module instances, rejects missing
 * required ones and creates defaults for the rest, then passes all twelve to ComponentImpl. The
 * ComponentImpl constructor wires a chain of Dagger providers exactly once per component, in an
 * order where each provider is built only from fields already assigned. That order runs from
 * application context and country data, through interceptors, the OkHttp client and API services,
 * to repositories, mappers and a class-keyed map of view model factories. Each inject method reads
 * cached providers or builds small helpers on the spot and passes them to the target's members
 * injector, while injectDocumentCaptureSession builds most of its graph by hand with new.
 */
package com.renbelia.mobile.android.documentcapture.id.component;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.renbelia.mobile.android.analytics.core.AnalyticsTrackerFactory_Factory;
import com.renbelia.mobile.android.analytics.core.di.AnalyticsModule_ProvidesAnalyticsTrackerFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider_Factory;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateViewModelFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory_Factory;
import com.renbelia.mobile.android.commonui.SystemBarsController.ColorConfigHolder;
import com.renbelia.mobile.android.commonui.SystemBarsController.SystemBarProtectionColorConfig;
import com.renbelia.mobile.android.documentcapture.data.AssessmentEntityToAssessmentResultMapper;
import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository_Factory;
import com.renbelia.mobile.android.documentcapture.data.PageInfoEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory;
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;
import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.domain.DocumentFeatureErrorToSessionStatusTypeMapper_Factory;
import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor;
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationEvent_Factory_Factory;
import com.renbelia.mobile.android.documentcapture.id.automation.AutomationScanFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.capture.IdDocumentCaptureActivity_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.capture.IdDocumentFeatureErrorToFailureMapper;
import com.renbelia.mobile.android.documentcapture.id.data.DocumentResourceDataToEntityMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.data.IdDocumentResourceRepository_Factory;
import com.renbelia.mobile.android.documentcapture.id.data.NfcPassportCountriesRepository_Factory;
import com.renbelia.mobile.android.documentcapture.id.data.local.IdDocumentResourceLocalDataSource_Factory;
import com.renbelia.mobile.android.documentcapture.id.data.local.NfcPassportCountriesLocalDataSource_Factory;
import com.renbelia.mobile.android.documentcapture.id.data.remote.CreateIdDocumentResourceService_Factory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureAnalyticsModule_ProvidesDocumentPageCaptureAnalyticsTrackerHelperFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureApiServiceModule_ProvidesApiServiceFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureApiServiceModule_ProvidesSessionConfigurationApiServiceFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureCoreModule_ProvideDocumentFeatureErrorToFailureMapperFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureCoreModule_ProvidesDocumentResourceRepositoryFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureCoreModule_ProvidesEntityToScanConfigurationViewDataMapperFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureCoreModule_ProvidesScanNavigatorProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureModule_FeatureConfigurationFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentScanDependenciesProvider_Factory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentSelectionDependenciesProvider_Factory;
import com.renbelia.mobile.android.documentcapture.id.di.NfcCaptureModule_ProvidesNfcStateRepositoryFactory;
import com.renbelia.mobile.android.documentcapture.id.domain.CaptureStorage_Factory;
import com.renbelia.mobile.android.documentcapture.id.domain.GetNfcFlowTypeInteractor_Factory;
import com.renbelia.mobile.android.documentcapture.id.domain.analytics.DocumentPageCaptureEvent_Factory_Factory;
import com.renbelia.mobile.android.documentcapture.id.guidelines.IdDocumentScanGuidelinesFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.local.IdDocumentResourceLocalDataSource;
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentCaptureNavigator;
import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.navigation.UploadNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.remote.CreateIdDocumentResourceService;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApi;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentApiService;
import com.renbelia.mobile.android.documentcapture.id.data2.ChipMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.repository.DocumentResourceDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentRepository;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.data2.TextExtractionExceptionToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.ThrowableToYotiDocsErrorMapper;
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentImageLoader;
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentPageReviewFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.scan.DocumentScanFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper;
import com.renbelia.mobile.android.documentscan.ui.ScanFragmentFactory;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEducationalMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentSelectionMapper;
import com.renbelia.mobile.android.documentcapture.id.upload.CountryNameFormatter;
import com.renbelia.mobile.android.documentcapture.id.ui.DocumentErrorToSessionStatusMapper;
import com.renbelia.mobile.android.documentcapture.id.upload.DocumentTextExtractionErrorFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.verify.VerifyYourDetailsFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivityViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentFeatureErrorToFailureMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesFragment;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.navigation.IdDocumentScanNavigatorProvider_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentCaptureResultToPageScanReviewViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentImageLoader_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanResultsToDocumentScanResultViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdDocumentResourceEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ManualScanResultProcessorFactory_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageScanReviewViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageScanReviewViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanErrorToEntityMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanErrorToSessionStatusTypeMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanFragmentFactoryWrapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.automation.AutomationScanFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.automation.AutomationScanFragmentFactoryWrapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.selection.IdDocumentEducationalArgumentsToViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.selection.IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.upload.DocumentTextExtractionErrorFragment;
import com.renbelia.mobile.android.documentcapture.id.view.upload.GenericTextExtractionErrorViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.upload.IdDocumentScanResultViewDataToEntityMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.upload.TextExtractionErrorViewDataMapper;
import com.renbelia.mobile.android.documentcapture.id.view.upload.TextExtractionErrorViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.verify.DocumentScanResultViewDataToBacCredentialMapper_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.view.DocumentDialogActionHelper;
import com.renbelia.mobile.android.documentcapture.view.DocumentFailureTypeToDocumentErrorTypeMapper_Factory;
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureErrorToFailureMapper;
import com.renbelia.mobile.android.documentcapture.view.DocumentFeatureErrorToFailureMapper_Factory;
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelperFactory_Impl;
import com.renbelia.mobile.android.documentcapture.view.DocumentViewModelHelper_Factory;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentStartDestinationResolver;
import com.renbelia.mobile.android.documentcapture.view.navigation.IScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper_Factory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.ContentResolverWrapper;
import com.renbelia.mobile.android.remote.MultipartBodyFactory;
import com.renbelia.mobile.android.remote.SdkInfo;
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationDataToEntityMapper_Factory;
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationEntityToDataMapper_Factory;
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationLocalDataSource_Factory;
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationRepository_Factory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory;
import com.renbelia.mobile.android.remote.di.NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory;
import com.renbelia.mobile.android.remote.di.RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesSessionFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.interceptor.MetadataInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.SessionIdInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.TypedLoggingInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.UserAgentSuffixInterceptor_Factory_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRepository_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IcanhazipIpRemoteDataSource_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyIpRemoteDataSource_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.domain.GetIpAddressUseCase_Factory;
import com.renbelia.mobile.android.remote.model.DeviceMetadata_Factory_Factory;
import com.renbelia.mobile.android.yotidocs.common.BitmapFileDecoder;
import com.renbelia.mobile.android.yotidocs.common.BitmapFileDecoder_Factory;
import com.renbelia.mobile.android.yotidocs.common.ImageDimensionsReader;
import com.renbelia.mobile.android.yotidocs.common.ImageDimensionsReader_Factory;
import com.renbelia.mobile.android.yotidocs.common.debug.DebugPreferencesFactory_Factory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule;
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule_ProvidesFeatureSessionScopeFactory;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_ComputationCoroutineContextFactory;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_IoCoroutineContextFactory;
import com.renbelia.mobile.android.yotidocs.common.file.AssetToFileConverter;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.StateTypeToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.RequirementCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SdkCoreApiService;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesCountryCodeHelperFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesCountryCodesMapFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesExternalDemonymProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesLocalisedCountriesProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesYdsDemonymProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.NavigationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.NavigationModule_ProvidesNavigatorMediatorFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementIdFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule_SessionStatusPreferencesFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionStatusModule_SessionStatusRepositoryFactory;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider;
import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.core.view.YdsFailureToFailureViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.model.ExceptionToFailureMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.debug.CameraDebugPreferences_Factory;
import com.renbelia.mobile.android.yotisdkcore.debug.ForceIdDocumentsCameraErrorUseCase_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureActivity_MembersInjector;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.ApplicantProfileDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.AssessmentTypeEntityToDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentRequirementToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper_Factory;

import countryhelper.CountryCodeHelper;
import app.locale2.DemonymProvider;

import kotlin.coroutines.CoroutineContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Callers get a working component through builder() followed by Builder.build(); this outer class
 * holds no state of its own.
 */
public final class IdDocumentCaptureComponent {

    /**
     * Each call returns a fresh Builder, so modules set on one builder never reach another.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable holder for the twelve modules. The fields are public, so they can also be assigned
     * directly, which skips the null checks in the setters. Five of them (remoteIpTrackingModule,
     * featureModule, sessionStatusModule, navigationModule, viewModelModule) have no setter: they
     * can be supplied only by assigning the field, or else left for build() to default.
     */
    public static final class Builder {

        public IdDocumentCaptureModule coreModule;
        /**
         * Holds a SessionHolder despite the field name; the constructor receives it as
         * sessionHolder and passes it to the RemoteModule factories for service location, session,
         * Gson, interceptors, the OkHttp client and the response adapter.
         */
        public com.renbelia.mobile.android.remote.di.SessionHolder remoteModule;
        /**
         * Receiver for the IpTrackingModule factories that build the IP API services, data sources
         * and repository; build() puts a new RemoteModuleMarker here when it is unset.
         */
        public com.renbelia.mobile.android.remote.di.RemoteModuleMarker remoteIpTrackingModule;
        public CoroutineScopeModule coroutineScopeModule;
        public ResourceConfigurationModule resourceConfigurationModule;
        public ConfigurationPreferencesModule configurationPreferencesModule;
        /**
         * Supplies the two API service providers and the useResilienceFor4xxResponse flag that
         * injectDocumentCaptureSession reads on each call.
         */
        public IdDocumentApiModule featureModule;
        public SessionStatusModule sessionStatusModule;
        public CommonModule commonModule;
        public NavigationModule navigationModule;
        public CountryHelperModule countryHelperModule;
        public IdDocumentCaptureViewModelModule viewModelModule;

        /**
         * Dagger's Preconditions.checkBuilderRequirement throws IllegalStateException naming the
         * given class when the field is null, so a component is never built with a required module
         * missing. Defaults are written back into this builder's fields. A second build()
         * therefore reuses the same default module instances, yet still returns a separate
         * ComponentImpl whose cached providers are its own.
         */
        public IdDocumentCaptureComponent2 build() {
            // The modules passed to Preconditions.checkBuilderRequirement with their class get no fallback instance in this
            // method. They come only from the setters or the public fields.
            dagger.internal.Preconditions.checkBuilderRequirement(this.coreModule, IdDocumentCaptureModule.class);
            // The networking providers in the constructor are all built from this SessionHolder,
            // and build() supplies no default for it.
            dagger.internal.Preconditions.checkBuilderRequirement(this.remoteModule, com.renbelia.mobile.android.remote.di.SessionHolder.class);
            // A default is created only when the field is still null, so an instance assigned by
            // the caller is kept. Leaving it null stores a new RemoteModuleMarker in the builder
            // before it is passed on.
            if (this.remoteIpTrackingModule == null) {
                this.remoteIpTrackingModule = new com.renbelia.mobile.android.remote.di.RemoteModuleMarker();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.coroutineScopeModule, CoroutineScopeModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.resourceConfigurationModule, ResourceConfigurationModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.configurationPreferencesModule, ConfigurationPreferencesModule.class);
            // The default IdDocumentApiModule also decides, through useResilienceFor4xxResponse(),
            // the resilience flag that IdDocumentApi receives in injectDocumentCaptureSession.
            if (this.featureModule == null) {
                this.featureModule = new IdDocumentApiModule();
            }
            // The default SessionStatusModule feeds the session status preferences and repository
            // behind sessionStatusFactory.
            if (this.sessionStatusModule == null) {
                this.sessionStatusModule = new SessionStatusModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.commonModule, CommonModule.class);
            // The default NavigationModule is kept by ComponentImpl, because
            // injectIdDocumentScanGuidelinesFragment calls its navigator mediator provides method
            // on every injection.
            if (this.navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.countryHelperModule, CountryHelperModule.class);
            // The default view model module is the receiver for every view model and view model
            // factory provides method wired in the constructor.
            if (this.viewModelModule == null) {
                this.viewModelModule = new IdDocumentCaptureViewModelModule();
            }
            // Each constructor parameter has a distinct type, so passing these arguments in the
            // wrong order fails to compile rather than wiring the wrong module.
            return new ComponentImpl(
                    this.coreModule,
                    this.remoteModule,
                    this.remoteIpTrackingModule,
                    this.coroutineScopeModule,
                    this.resourceConfigurationModule,
                    this.configurationPreferencesModule,
                    this.featureModule,
                    this.sessionStatusModule,
                    this.commonModule,
                    this.navigationModule,
                    this.countryHelperModule,
                    this.viewModelModule
            );
        }

        /**
         * Objects.requireNonNull throws NullPointerException at once, so a null module fails at
         * the setter call rather than later in build(). Every setter returns this so calls can be
         * chained before build().
         */
        public Builder setCoreModule(IdDocumentCaptureModule idDocumentCaptureModule) {
            this.coreModule = Objects.requireNonNull(idDocumentCaptureModule);
            return this;
        }

        /**
         * Stores the SessionHolder in the remoteModule field; build() rejects the component if
         * this setter was never called and the field was not assigned.
         */
        public Builder setRemoteModule(com.renbelia.mobile.android.remote.di.SessionHolder sessionHolder) {
            this.remoteModule = Objects.requireNonNull(sessionHolder);
            return this;
        }

        /**
         * CommonModule is the source of the application Context that the constructor caches and
         * that most Android-facing helpers receive.
         */
        public Builder setCommonModule(CommonModule commonModule) {
            this.commonModule = Objects.requireNonNull(commonModule);
            return this;
        }

        /**
         * CoroutineScopeModule supplies the feature session scope that the IP repository and
         * capture storage share.
         */
        public Builder setCoroutineScopeModule(CoroutineScopeModule coroutineScopeModule) {
            this.coroutineScopeModule = Objects.requireNonNull(coroutineScopeModule);
            return this;
        }

        /**
         * Supplies the requirement preferences behind the requirement cache data store.
         */
        public Builder setConfigurationPreferencesModule(ConfigurationPreferencesModule configurationPreferencesModule) {
            this.configurationPreferencesModule = Objects.requireNonNull(configurationPreferencesModule);
            return this;
        }

        /**
         * CountryHelperModule is kept by ComponentImpl because injectDocumentCaptureSession calls
         * its country code, demonym and country code helper provides methods directly, not through
         * the cached providers.
         */
        public Builder setCountryHelperModule(CountryHelperModule countryHelperModule) {
            this.countryHelperModule = Objects.requireNonNull(countryHelperModule);
            return this;
        }

        /**
         * ResourceConfigurationModule supplies the requirement id and wraps the requirement cache
         * data store.
         */
        public Builder setResourceConfigurationModule(ResourceConfigurationModule resourceConfigurationModule) {
            this.resourceConfigurationModule = Objects.requireNonNull(resourceConfigurationModule);
            return this;
        }
    }

    /**
     * One instance is created per build() call. Providers wrapped in DoubleCheck create one
     * instance per component and lock while doing so. Those wrapped in SingleCheck also keep the
     * first value but take no lock. Bare factories from create() build a new object on each get().
     * The inject methods take their shared objects from these fields.
     */
    public static final class ComponentImpl implements IdDocumentCaptureComponent2 {

        /**
         * Only these four modules are kept as fields, because the inject methods and
         * createFeatureConfigurationSession call static provides methods on them directly; the
         * other eight modules are used only inside the constructor.
         */
        public final IdDocumentCaptureModule coreModule;
        public final CountryHelperModule countryHelperModule;
        public final IdDocumentApiModule featureModule;
        public final NavigationModule navigationModule;
        /**
         * Cached application Context; the inject methods read it repeatedly and get the same
         * object each time.
         */
        public final dagger.internal.Provider applicationContextProvider;
        /**
         * Unscoped: every get() builds a new Iso2CountryCodeProvider from the country codes map.
         * Both the localised countries provider and the scan result mapper factory depend on it.
         */
        public final Iso2CountryCodeProvider_Factory iso2CountryCodeProviderFactory;
        /**
         * Cached per component; CountryNameFormatter, the country view data mapper and the text
         * extraction error view model all receive this same instance.
         */
        public final dagger.internal.Provider localisedCountriesProvider;
        /**
         * Unscoped factory combining service location and context; the logging interceptor, Gson,
         * auth interceptor, OkHttp client and both API service providers are built on it.
         */
        public final ApiServiceFactory_Factory apiServiceFactory;
        public final RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory loggingInterceptorFactory;
        /**
         * Cached session, so the session id interceptor, device metadata and auth interceptor all
         * see one session object.
         */
        public final dagger.internal.Provider sessionProvider;
        public final RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory sessionInterceptorFactory;
        /**
         * Cached Gson, shared by the IP API services, network configuration storage, ID document
         * API service, requirement cache store, local resource data source and NFC country data
         * source.
         */
        public final dagger.internal.Provider gsonProvider;
        public final dagger.internal.Provider icanhazipApiServiceProvider;
        public final IcanhazipIpRemoteDataSource_Factory icanhazipIpRemoteDataSourceFactory;
        public final dagger.internal.Provider ipifyApiServiceProvider;
        public final IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory ipRemoteDataSourceFactory;
        public final IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory ipCacheDataSourceFactory;
        /**
         * Cached coroutine scope shared by the IP repository and capture storage, so both run
         * their work in the same feature session scope.
         */
        public final dagger.internal.Provider featureSessionScopeProvider;
        public final dagger.internal.Provider ipRepositoryProvider;
        public final dagger.internal.Provider networkConfigurationPreferencesProvider;
        public final RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory metadataInterceptorFactory;
        public final RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory authInterceptorFactory;
        /**
         * Holds the four interceptor factories built in the constructor; it is passed to the
         * OkHttp client factory.
         */
        public final N7.f_2 interceptorSet;
        /**
         * Cached, so both API services are built on one OkHttp client.
         */
        public final dagger.internal.Provider okHttpClientProvider;
        public final RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory networkResponseAdapterFactory;
        /**
         * Cached; injectDocumentCaptureSession reads it three times, for resource creation, the
         * upload API and the document repository, and gets the same service each time.
         */
        public final dagger.internal.Provider idDocumentApiServiceProvider;
        public final dagger.internal.Provider idDocumentResourcePreferencesProvider;
        /**
         * Cached requirement id String; its repeated reads in injectDocumentCaptureSession all
         * return the same value.
         */
        public final dagger.internal.Provider requirementIdProvider;
        public final dagger.internal.Provider requirementPreferencesProvider;
        public final dagger.internal.Provider requirementCacheDataStoreProvider;
        public final dagger.internal.Provider sessionConfigurationApiServiceProvider;
        public final TaskToEntityMapper_Factory taskToEntityMapperFactory;
        public final DocumentRequirementToEntityMapper_Factory documentRequirementToEntityMapperFactory;
        /**
         * Cached requirement repository read by the document view model helper.
         */
        public final dagger.internal.Provider documentRequirementRepositoryProvider;
        public final CreateIdDocumentResourceService_Factory createIdDocumentResourceServiceFactory;
        public final IdDocumentResourceLocalDataSource_Factory idDocumentResourceLocalDataSourceFactory;
        public final IdDocumentResourceRepository_Factory idDocumentResourceRepositoryFactory;
        public final IdDocumentCaptureModule_FeatureConfigurationFactory featureConfigurationFactory;
        public final IdDocumentResourceEntityToViewDataMapper_Factory idDocumentResourceEntityToViewDataMapperFactory;
        public final IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory coreScanDependenciesProviderFactory;
        /**
         * Cached and derived from coreScanDependenciesProviderFactory. The view model helper and
         * the guidelines view model therefore share one resource repository, while
         * DocumentScanViewModel gets the unscoped idDocumentResourceRepositoryFactory, which
         * builds a new IdDocumentResourceRepository on each get().
         */
        public final dagger.internal.Provider documentResourceRepositoryProvider;
        public final SessionStatus_Factory sessionStatusFactory;
        public final IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory docSelectionViewDataMapperFactory;
        public final CountryHelperModule_ProvidesYdsDemonymProviderFactory ydsDemonymProviderFactory;
        public final IdDocumentEducationalArgumentsToViewDataMapper_Factory educationalArgumentsMapperFactory;
        public final IdDocumentCaptureCoreModule_ProvideDocumentFeatureErrorToFailureMapperFactory documentFeatureErrorToFailureMapperFactory;
        public final IdDocumentCaptureCoreModule_ProvidesEntityToScanConfigurationViewDataMapperFactory entityToScanConfigurationViewDataMapperFactory;
        public final DocumentFeatureErrorToSessionStatusTypeMapper_Factory documentFeatureErrorToSessionStatusTypeMapperFactory;
        public final dagger.internal.Provider analyticsTrackerProvider;
        public final DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory documentInformationAnalyticsTrackerHelperFactory;
        /**
         * Wraps DocumentViewModelHelper_Factory, which is built from the requirement and resource
         * repositories, session status, the error and failure mappers and the document information
         * analytics helper; the guidelines view model depends on it.
         */
        public final dagger.internal.Provider documentViewModelHelperFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory idDocumentScanGuidelinesViewModelFactory;
        public final NfcPassportCountriesRepository_Factory nfcPassportCountriesRepositoryFactory;
        public final GetNfcFlowTypeInteractor_Factory getNfcFlowTypeInteractorFactory;
        public final CaptureStorage_Factory captureStorageFactory;
        public final DocumentCaptureResultToPageScanReviewViewDataMapper_Factory pageScanReviewViewDataMapperFactory;
        public final CountryHelperModule_ProvidesCountryCodeHelperFactory countryCodeHelperFactory;
        public final ImageDimensionsReader_Factory imageDimensionsReaderFactory;
        public final IdDocumentScanResultViewDataToEntityMapper_Factory scanResultViewDataToEntityMapperFactory;
        public final IdDocumentCaptureAnalyticsModule_ProvidesDocumentPageCaptureAnalyticsTrackerHelperFactory documentPageCaptureAnalyticsTrackerHelperFactory;
        public final ForceIdDocumentsCameraErrorUseCase_Factory forceIdDocumentsCameraErrorUseCaseFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory documentScanViewModelFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory pageScanReviewViewModelFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory verifyYourDetailsViewModelFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory genericTextExtractionErrorViewModelFactory;
        public final IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory idDocumentCaptureActivityViewModelFactory;
        /**
         * Maps each ViewModel class to the provider that creates it. Both the plain view model
         * factory and the saved-state holder factory read this map, so an entry added here reaches
         * both.
         */
        public final dagger.internal.MapProviderFactory viewModelFactories;
        /**
         * Built once, without locking, from viewModelFactories.
         */
        public final dagger.internal.Provider viewModelFactory;
        /**
         * Single instance passed through the view model module and injected as the
         * ViewModelProvider.Factory into the activity and into the page review, verify-details and
         * text extraction error fragments.
         */
        public final dagger.internal.Provider viewModelFactoryProvider;
        /**
         * Built over the same view model map; both saved-state view model factories are derived
         * from it.
         */
        public final dagger.internal.Provider savedStateHandleHolderFactoryProvider;
        /**
         * Saved-state factory for the guidelines fragment; it shares the holder with
         * documentCaptureSavedStateViewModelFactoryProvider but comes from its own provides
         * method.
         */
        public final dagger.internal.Provider guidelinesSavedStateViewModelFactoryProvider;
        /**
         * Cached navigator provider derived from the core scan dependencies; the guidelines
         * fragment's navigation coordinator helper receives it.
         */
        public final dagger.internal.Provider scanNavigatorProvider;
        /**
         * Saved-state factory injected into DocumentScanFragment.
         */
        public final dagger.internal.Provider documentCaptureSavedStateViewModelFactoryProvider;
        /**
         * Cached scan fragment factory, built by the core module from both the regular and the
         * automation scan fragment factory wrappers.
         */
        public final dagger.internal.Provider scanFragmentFactoryProvider;

        /**
         * Each call builds a new UploadNavigatorProvider from the core module's feature
         * configuration and a new CountryNameFormatter over the cached localised countries and
         * application context. injectDocumentCaptureSession and
         * injectDocumentTextExtractionErrorFragment therefore each get their own instance.
         */
        public final UploadNavigatorProvider createFeatureConfigurationSession() {
            return new UploadNavigatorProvider(IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(coreModule),
                    new CountryNameFormatter((LocalisedCountriesProvider) localisedCountriesProvider.get(),
                    (Context) applicationContextProvider.get()));
        }

        /**
         * Builds the selection, scan and upload dependency providers with new rather than through
         * the constructor's factories, then injects one DocumentCaptureCoreSession into the host.
         * Mappers, repositories and APIs are new on every call. The context, localised countries,
         * API services, preferences, requirement id, Gson and cache store come from cached
         * providers, so two hosts injected by one component share those but nothing else.
         */
        @Override
        public final void injectDocumentCaptureSession(DocumentCaptureHost documentCaptureHost) {
            // Kept for the DocumentCaptureCoreSession created at the end of the method.
            Context context = (Context) applicationContextProvider.get();
            LocalisedCountriesProvider countriesProvider = (LocalisedCountriesProvider) localisedCountriesProvider.get();
            DocumentTypeEntityToViewDataMapper documentTypeViewMapper = new DocumentTypeEntityToViewDataMapper();
            // The country mapper turns countries into view data using the localised country names
            // and a document type view mapper; DocumentSelectionMapper then pairs it with the
            // objective type mapper.
            CountryEntityToViewDataMapper countryMapper = new CountryEntityToViewDataMapper(countriesProvider, documentTypeViewMapper);
            CaptureObjectiveTypeEntityToViewDataMapper objectiveTypeMapper = new CaptureObjectiveTypeEntityToViewDataMapper();
            DocumentSelectionMapper selectionMapper = new DocumentSelectionMapper(countryMapper, objectiveTypeMapper);
            CountryHelperModule helperModule = countryHelperModule;
            // The external demonym provider is passed into providesYdsDemonymProvider and the
            // result feeds DocumentEducationalMapper. The same two calls are repeated later for
            // the country code helper rather than reusing this value.
            DemonymProvider demonymProvider = CountryHelperModule_ProvidesYdsDemonymProviderFactory.providesYdsDemonymProvider(helperModule,
                    CountryHelperModule_ProvidesExternalDemonymProviderFactory.providesExternalDemonymProvider(helperModule));
            DocumentEducationalMapper educationalMapper = new DocumentEducationalMapper(demonymProvider);
            ExceptionToFailureMapper exceptionMapper = new ExceptionToFailureMapper();
            // Failure mapping is layered: the exception mapper sits inside the document feature
            // error mapper, which sits inside the ID-specific mapper given to the selection
            // dependencies.
            DocumentFeatureErrorToFailureMapper featureErrorMapper = new DocumentFeatureErrorToFailureMapper(exceptionMapper);
            IdDocumentFeatureErrorToFailureMapper idFeatureErrorMapper = new IdDocumentFeatureErrorToFailureMapper(featureErrorMapper);
            // Bundles the selection, educational and failure mappers; the core module then turns
            // the bundle into the IDocumentSelectionDependenciesProvider that the session
            // receives.
            DocumentSelectionDependencies selectionDependencies = new DocumentSelectionDependencies(selectionMapper, educationalMapper, idFeatureErrorMapper);
            IdDocumentCaptureModule module = coreModule;
            IDocumentSelectionDependenciesProvider selectionProvider = IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory.providesCoreSelectionDependenciesProvider(module,
                    selectionDependencies);
            // The scan side starts here: a navigator provider plus a resource repository built
            // from remote, local and cached sources.
            IdDocumentScanNavigatorProvider navigatorProvider = new IdDocumentScanNavigatorProvider();
            IdDocumentApiService resourceApiService = (IdDocumentApiService) idDocumentApiServiceProvider.get();
            CreateIdDocumentResourceService createResourceService = new CreateIdDocumentResourceService(resourceApiService);
            SharedPreferences preferences = (SharedPreferences) idDocumentResourcePreferencesProvider.get();
            String requirementId = (String) requirementIdProvider.get();
            // The local resource data source gets the IO coroutine context from the static
            // provides method, not from a cached provider.
            CoroutineContext localIoContext = CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext();
            Gson gson = (Gson) gsonProvider.get();
            // Stores resources in the ID document resource SharedPreferences, given the
            // requirement id and Gson for serialisation.
            IdDocumentResourceLocalDataSource localDataSource = new IdDocumentResourceLocalDataSource(preferences,
                    requirementId, localIoContext, gson);
            IRequirementCacheDataStore cacheDataStore = (IRequirementCacheDataStore) requirementCacheDataStoreProvider.get();
            // Second read of the cached requirement id; it equals requirementId above.
            String resourceRequirementId = (String) requirementIdProvider.get();
            DocumentTypeDataToEntityMapper documentTypeDataMapper = new DocumentTypeDataToEntityMapper();
            DocumentResourceDataToEntityMapper resourceDataMapper = new DocumentResourceDataToEntityMapper(documentTypeDataMapper);
            DocumentTypeEntityToDataMapper documentTypeEntityMapper = new DocumentTypeEntityToDataMapper();
            RemoteErrorToYdsErrorMapper remoteErrorMapper = new RemoteErrorToYdsErrorMapper();
            // Combines the create service, the local data source and the requirement cache with
            // the data-to-entity, entity-to-data and remote error mappers.
            IdDocumentResourceRepository resourceRepository = new IdDocumentResourceRepository(createResourceService,
                    localDataSource, cacheDataStore, resourceRequirementId, resourceDataMapper, documentTypeEntityMapper, remoteErrorMapper);
            DocumentTypeEntityToViewDataMapper scanDocumentTypeMapper = new DocumentTypeEntityToViewDataMapper();
            DocumentCaptureConfiguration scanConfiguration = IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(module);
            // Pairs a document type view mapper with the feature configuration to map resources
            // into scan configuration view data.
            ScanConfigurationMapper scanConfigurationMapper = new ScanConfigurationMapper(scanDocumentTypeMapper,
                    scanConfiguration);
            // The core module wraps the navigator provider, resource repository and scan
            // configuration mapper into the scan dependencies provider.
            IDocumentScanDependenciesProvider scanProvider = IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory.providesCoreScanDependenciesProvider(module,
                    new DocumentScanDependencies(navigatorProvider, resourceRepository, scanConfigurationMapper));
            // The upload side starts here; its navigator provider is a new instance, separate from
            // the one given to the text extraction error fragment.
            UploadNavigatorProvider uploadNavigatorProvider = createFeatureConfigurationSession();
            // Both reads return the same cached application Context: one goes to
            // MultipartBodyFactory directly, the other to its ContentResolverWrapper.
            Context bodyContext = (Context) applicationContextProvider.get();
            Context resolverContext = (Context) applicationContextProvider.get();
            ContentResolverWrapper contentResolverWrapper = new ContentResolverWrapper(resolverContext);
            MultipartBodyFactory multipartBodyFactory = new MultipartBodyFactory(bodyContext, contentResolverWrapper);
            IdDocumentApiService uploadApiService = (IdDocumentApiService) idDocumentApiServiceProvider.get();
            SdkCoreApiService sdkCoreApiService = (SdkCoreApiService) sessionConfigurationApiServiceProvider.get();
            SdkInfo sdkInfo = new SdkInfo();
            String uploadRequirementId = (String) requirementIdProvider.get();
            // Read from featureModule on every injection and passed into IdDocumentApi as its
            // resilience setting.
            boolean useResilience = featureModule.useResilienceFor4xxResponse();
            // IdDocumentApi combines multipart body building, the ID document and SDK core API
            // services, SdkInfo, the requirement id and the resilience flag.
            IdDocumentApi documentApi = new IdDocumentApi(multipartBodyFactory,
                    uploadApiService, sdkCoreApiService, sdkInfo, uploadRequirementId, useResilience);
            // Third read of the cached API service; it is the same object as resourceApiService
            // and uploadApiService.
            IdDocumentApiService repositoryApiService = (IdDocumentApiService) idDocumentApiServiceProvider.get();
            PageInfoEntityToDataMapper pageInfoMapper = new PageInfoEntityToDataMapper();
            DocumentTypeEntityToDataMapper uploadDocumentTypeMapper = new DocumentTypeEntityToDataMapper();
            ChipMapper chipMapper = new ChipMapper();
            // Maps document entities to request data by combining the page info, document type and
            // chip mappers.
            DocumentEntityToDataMapper documentEntityMapper = new DocumentEntityToDataMapper(pageInfoMapper,
                    uploadDocumentTypeMapper, chipMapper);
            AssessmentTypeEntityToDataMapper assessmentTypeMapper = new AssessmentTypeEntityToDataMapper();
            AssessmentEntityToAssessmentResultMapper assessmentMapper = new AssessmentEntityToAssessmentResultMapper(assessmentTypeMapper);
            TextExtractionExceptionToEntityMapper textExtractionMapper = new TextExtractionExceptionToEntityMapper();
            RemoteErrorToYdsErrorMapper uploadRemoteErrorMapper = new RemoteErrorToYdsErrorMapper();
            // Remote errors are mapped inside data errors; the throwable mapper below combines
            // that with the text extraction exception mapper.
            DataErrorToYdsErrorMapper dataErrorMapper = new DataErrorToYdsErrorMapper(uploadRemoteErrorMapper);
            ThrowableToYotiDocsErrorMapper throwableMapper = new ThrowableToYotiDocsErrorMapper(textExtractionMapper,
                    dataErrorMapper);
            // The upload repository sends documents through documentApi and the API service, maps
            // entities and assessments, and converts thrown errors with throwableMapper.
            IdDocumentRepository documentRepository = new IdDocumentRepository(documentApi,
                    repositoryApiService, documentEntityMapper, assessmentMapper, throwableMapper);
            DocumentTypeViewDataToEntityMapper documentTypeViewDataMapper = new DocumentTypeViewDataToEntityMapper();
            // Repeats the external-then-wrapped demonym calls and passes the result to the country
            // code helper.
            CountryCodeHelper countryCodeHelper = CountryHelperModule_ProvidesCountryCodeHelperFactory.providesCountryCodeHelper(helperModule,
                    CountryHelperModule_ProvidesYdsDemonymProviderFactory.providesYdsDemonymProvider(helperModule,
                    CountryHelperModule_ProvidesExternalDemonymProviderFactory.providesExternalDemonymProvider(helperModule)));
            CoroutineContext decoderIoContext = CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext();
            // The bitmap decoder runs on the IO context, and the dimensions reader measures images
            // through it.
            BitmapFileDecoder decoder = new BitmapFileDecoder(decoderIoContext);
            ImageDimensionsReader dimensionsReader = new ImageDimensionsReader(decoder);
            Map<String, String> countryCodes = CountryHelperModule_ProvidesCountryCodesMapFactory.providesCountryCodesMap(helperModule);
            // Built directly from the country codes map returned by the module, not through
            // iso2CountryCodeProviderFactory.
            Iso2CountryCodeProvider iso2CountryCodeProvider = new Iso2CountryCodeProvider(countryCodes);
            CoroutineContext computationContext = CoroutineContextModule_ComputationCoroutineContextFactory.computationCoroutineContext();
            // Converts scan result view data into entities using document type and country code
            // conversion and image dimensions, with its work given the computation context.
            IdDocumentScanResultViewDataToEntityMapper scanResultMapper = new IdDocumentScanResultViewDataToEntityMapper(documentTypeViewDataMapper,
                    countryCodeHelper, dimensionsReader, iso2CountryCodeProvider, computationContext);
            DocumentCaptureConfiguration uploadConfiguration = IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(module);
            ExceptionToFailureMapper uploadExceptionMapper = new ExceptionToFailureMapper();
            // Maps text extraction errors into view data using the feature configuration and a new
            // exception mapper.
            TextExtractionErrorViewDataMapper textExtractionErrorMapper = new TextExtractionErrorViewDataMapper(uploadConfiguration,
                    uploadExceptionMapper);
            DocumentErrorToSessionStatusMapper sessionStatusMapper = new DocumentErrorToSessionStatusMapper();
            ReduceDocumentImageSizeInteractor reduceImageSizeInteractor = new ReduceDocumentImageSizeInteractor<>();
            // The core module wraps six upload collaborators into the upload dependencies
            // provider: navigator, repository, scan result mapper, text extraction error mapper,
            // session status mapper and image size reducer.
            IDocumentUploadDependenciesProvider uploadProvider = IdDocumentCaptureModule_ProvidesCoreUploadDependenciesProviderFactory.providesCoreUploadDependenciesProvider(module,
                    new DocumentUploadDependencies(uploadNavigatorProvider, documentRepository, scanResultMapper,
                    textExtractionErrorMapper, sessionStatusMapper, reduceImageSizeInteractor));
            DocumentCaptureConfiguration sessionConfiguration = IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(module);
            // The host's only change from this method is this injected session, which bundles the
            // context, the three dependency providers and the feature configuration.
            DocumentCaptureHost_MembersInjector.injectSession(documentCaptureHost,
                    new DocumentCaptureCoreSession(context, selectionProvider, scanProvider, uploadProvider, sessionConfiguration));
        }

        /**
         * Gives the activity its edge-to-edge handler factory, navigator and the shared view model
         * factory.
         */
        @Override
        public final void injectIdDocumentCaptureActivity(IdDocumentCaptureActivity instance) {
            // The edge-to-edge handler factory is a ColorConfigHolder around a default
            // SystemBarProtectionColorConfig, new on every injection.
            FeatureActivity_MembersInjector.injectEdgeToEdgeHandlerFactory(instance,
                    new ColorConfigHolder(new SystemBarProtectionColorConfig()));
            IdDocumentCaptureModule module = coreModule;
            // The navigator and its start destination resolver each get their own
            // featureConfiguration(module) call.
            IdDocumentCaptureActivity_MembersInjector.injectNavigator(instance,
                    new IdDocumentCaptureNavigator(IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(module),
                    new DocumentStartDestinationResolver(IdDocumentCaptureModule_FeatureConfigurationFactory.featureConfiguration(module))));
            // The same SingleCheck-cached factory that the page review, verify-details and text
            // extraction error fragments receive.
            IdDocumentCaptureActivity_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) viewModelFactoryProvider.get());
        }

        /**
         * Only an AssetToFileConverter bound to the application context is injected; the
         * automation fragment gets no view model factory here.
         */
        @Override
        public final void injectAutomationScanFragment(AutomationScanFragment automationScanFragment) {
            AutomationScanFragment_MembersInjector.injectAssetConverter(automationScanFragment,
                    new AssetToFileConverter((Context) applicationContextProvider.get()));
        }

        /**
         * Injects the guidelines saved-state factory, a navigation coordinator helper and a new
         * dialog action helper.
         */
        @Override
        public final void injectIdDocumentScanGuidelinesFragment(IdDocumentScanGuidelinesFragment instance) {
            IdDocumentScanGuidelinesFragmentMembersInjector.injectViewModelFactory(instance,
                    (SavedStateViewModelFactory) guidelinesSavedStateViewModelFactoryProvider.get());
            // The helper combines the cached scan navigator provider with a navigator mediator
            // obtained from navigationModule on each injection.
            IdDocumentScanGuidelinesFragmentMembersInjector.injectNavigationCoordinatorHelper(instance,
                    new DocumentNavigationCoordinatorHelper((IScanNavigatorProvider) scanNavigatorProvider.get(),
                    NavigationModule_ProvidesNavigatorMediatorFactory.providesNavigatorMediator(navigationModule)));
            IdDocumentScanGuidelinesFragmentMembersInjector.injectDialogActionHelper(instance, new DocumentDialogActionHelper());
        }

        /**
         * Injects the document capture saved-state factory, the cached scan fragment factory and
         * the NFC capture launcher.
         */
        @Override
        public final void injectDocumentScanFragment(DocumentScanFragment documentScanFragment) {
            DocumentScanFragmentMembersInjector.injectViewModelFactory(documentScanFragment,
                    (SavedStateViewModelFactory) documentCaptureSavedStateViewModelFactoryProvider.get());
            DocumentScanFragmentMembersInjector.injectScanFragmentFactory(documentScanFragment,
                    (ScanFragmentFactory) scanFragmentFactoryProvider.get());
            // The NFC launcher comes from NfcProvider.INSTANCE, not from this component's
            // providers; VerifyYourDetailsFragment gets its launcher the same way.
            DocumentScanFragmentMembersInjector.injectNfcCaptureLauncher(documentScanFragment, NfcProvider.INSTANCE.provideNfcCaptureLauncher());
        }

        /**
         * Injects the shared view model factory, an image loader and a system bar color
         * configuration.
         */
        @Override
        public final void injectDocumentPageReviewFragment(DocumentPageReviewFragment instance) {
            DocumentPageReviewFragment_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            // A DocumentImageLoader on the application context and IO context is passed through
            // injectDialogHelper.
            DocumentPageReviewFragment_MembersInjector.injectDialogHelper(instance,
                    new DocumentImageLoader((Context) applicationContextProvider.get(),
                    CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext()));
            // The color configuration is a new ColorConfigHolder around a default
            // SystemBarProtectionColorConfig, as for the activity.
            DocumentPageReviewFragment_MembersInjector.injectColorConfig(instance,
                    new ColorConfigHolder(new SystemBarProtectionColorConfig()));
        }

        /**
         * Gets the shared view model factory and an NFC capture launcher.
         */
        @Override
        public final void injectVerifyYourDetailsFragment(VerifyYourDetailsFragment instance) {
            VerifyYourDetailsFragment_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            VerifyYourDetailsFragment_MembersInjector.injectNfcCaptureLauncher(instance, NfcProvider.INSTANCE.provideNfcCaptureLauncher());
        }

        /**
         * Gets the shared view model factory and a new UploadNavigatorProvider from
         * createFeatureConfigurationSession.
         */
        @Override
        public final void injectDocumentTextExtractionErrorFragment(DocumentTextExtractionErrorFragment instance) {
            DocumentTextExtractionErrorFragment_MembersInjector.injectViewModelFactory(instance,
                    (ViewModelProvider.Factory) viewModelFactoryProvider.get());
            DocumentTextExtractionErrorFragment_MembersInjector.injectUploadNavigator(instance, createFeatureConfigurationSession());
        }

        /**
         * Wires the provider graph once. The order of assignments matters: each create() call
         * reads fields assigned above it, so moving a line above the fields it uses would pass a
         * still-null field into the factory. Nothing is built eagerly; cached providers create
         * their objects on the first get().
         */
        public ComponentImpl(IdDocumentCaptureModule coreModule, com.renbelia.mobile.android.remote.di.SessionHolder sessionHolder,
                com.renbelia.mobile.android.remote.di.RemoteModuleMarker remoteModuleMarker,
                CoroutineScopeModule coroutineScopeModule, ResourceConfigurationModule resourceConfigurationModule,
                ConfigurationPreferencesModule configurationPreferencesModule, IdDocumentApiModule featureModule,
                SessionStatusModule statusModule, CommonModule commonModule, NavigationModule navigationModule,
                CountryHelperModule countryHelperModule, IdDocumentCaptureViewModelModule viewModelModule) {
            // Only these four modules are stored; the others are captured inside the factories
            // built below.
            this.coreModule = coreModule;
            this.countryHelperModule = countryHelperModule;
            this.featureModule = featureModule;
            this.navigationModule = navigationModule;
            // The application context is cached because many factories below and the inject
            // methods read it.
            this.applicationContextProvider = dagger.internal.DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModule));
            // The Iso2 provider factory wraps the country codes map factory, and the localised
            // countries provider below is built on it.
            this.iso2CountryCodeProviderFactory = Iso2CountryCodeProvider_Factory.create(CountryHelperModule_ProvidesCountryCodesMapFactory.create(countryHelperModule));
            this.localisedCountriesProvider = dagger.internal.DoubleCheck.provider(CountryHelperModule_ProvidesLocalisedCountriesProviderFactory.create(countryHelperModule, iso2CountryCodeProviderFactory));
            // Service location comes from the SessionHolder; apiServiceFactory must exist before
            // the logging interceptor, Gson, auth interceptor, OkHttp client and API services that
            // use it.
            this.apiServiceFactory = ApiServiceFactory_Factory.create(RemoteModule_ProvidesServiceLocationFactory.create(sessionHolder), applicationContextProvider);
            // The logging interceptor wraps a TypedLoggingInterceptor built from
            // apiServiceFactory.
            this.loggingInterceptorFactory = RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory.create(sessionHolder, TypedLoggingInterceptor_Factory.create(apiServiceFactory));
            // The session is cached before the session interceptor, device metadata and auth
            // interceptor that depend on it.
            this.sessionProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(sessionHolder));
            this.sessionInterceptorFactory = RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory.create(sessionHolder, SessionIdInterceptor_Factory.create(sessionProvider));
            // Gson is cached here and must precede the IP API services, storage and API services
            // below that take gsonProvider.
            this.gsonProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(sessionHolder, apiServiceFactory));
            // Two IP API services are created, each cached and each using the shared Gson.
            this.icanhazipApiServiceProvider = dagger.internal.DoubleCheck.provider(IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory.create(remoteModuleMarker, gsonProvider));
            this.icanhazipIpRemoteDataSourceFactory = IcanhazipIpRemoteDataSource_Factory.create(icanhazipApiServiceProvider);
            this.ipifyApiServiceProvider = dagger.internal.DoubleCheck.provider(IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory.create(remoteModuleMarker, gsonProvider));
            // The inner remote data source combines the two IP data sources, and the outer
            // provides method wraps it as the IP remote data source.
            this.ipRemoteDataSourceFactory = IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory.create(remoteModuleMarker, IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory.create(remoteModuleMarker, icanhazipIpRemoteDataSourceFactory, IpifyIpRemoteDataSource_Factory.create(ipifyApiServiceProvider)));
            this.ipCacheDataSourceFactory = IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory.create(remoteModuleMarker);
            this.featureSessionScopeProvider = dagger.internal.DoubleCheck.provider(CoroutineScopeModule_ProvidesFeatureSessionScopeFactory.create(coroutineScopeModule));
            // The IP repository combines remote and cache data sources with the feature session
            // scope; it must come after featureSessionScopeProvider.
            this.ipRepositoryProvider = dagger.internal.DoubleCheck.provider(IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory.create(remoteModuleMarker, IpRepository_Factory.create(ipRemoteDataSourceFactory, ipCacheDataSourceFactory, featureSessionScopeProvider)));
            // Preferences for network configuration are cached and read through the application
            // context.
            this.networkConfigurationPreferencesProvider = dagger.internal.DoubleCheck.provider(NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory.create(applicationContextProvider));
            // The metadata interceptor builds device metadata from the session, an IP address use
            // case (IP repository plus network configuration repository over preferences, Gson,
            // the IO context and two mappers) and a debug codes provider.
            this.metadataInterceptorFactory = RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory.create(sessionHolder, MetadataInterceptor_Factory.create(DeviceMetadata_Factory_Factory.create(sessionProvider, GetIpAddressUseCase_Factory.create(ipRepositoryProvider, NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory.create(NetworkConfigurationRepository_Factory.create(NetworkConfigurationLocalDataSource_Factory.create(networkConfigurationPreferencesProvider, gsonProvider, CoroutineContextModule_IoCoroutineContextFactory.create()), NetworkConfigurationDataToEntityMapper_Factory.create(), NetworkConfigurationEntityToDataMapper_Factory.create()))), RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory.create())));
            // The auth interceptor takes both the service factory and the session.
            this.authInterceptorFactory = RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory.create(sessionHolder, apiServiceFactory, sessionProvider);
            int setFactoryMarker = N7.f_2.c;
            // Interceptors handed to the OkHttp client: logging, session, metadata and auth.
            List interceptors = new ArrayList<>(4);
            List collectionProviders = Collections.emptyList();
            // The four interceptor factories are added in the order logging, session, metadata,
            // auth; the empty list goes in as the second argument when interceptorSet is built.
            interceptors.add(loggingInterceptorFactory);
            interceptors.add(sessionInterceptorFactory);
            interceptors.add(metadataInterceptorFactory);
            interceptors.add(authInterceptorFactory);
            this.interceptorSet = new N7.f_2<>(interceptors, collectionProviders);
            // The client uses apiServiceFactory, the four interceptors and a further optional
            // interceptor set holding the user agent suffix interceptor; it is cached so both API
            // services share it.
            this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesOkHttpClientFactory.create(sessionHolder, apiServiceFactory, interceptorSet, RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory.create(sessionHolder, RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory.create(sessionHolder, UserAgentSuffixInterceptor_Factory_Factory.create()))));
            // Unscoped response adapter factory from the SessionHolder, used by both API services.
            this.networkResponseAdapterFactory = RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.create(sessionHolder);
            // The ID document API service combines the feature module, service factory, client,
            // response adapter and Gson; it is cached and must precede the create service factory.
            this.idDocumentApiServiceProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureApiServiceModule_ProvidesApiServiceFactory.create(featureModule, apiServiceFactory, okHttpClientProvider, networkResponseAdapterFactory, gsonProvider));
            // Resource preferences and the requirement id are cached; both feed the local resource
            // data source and the resource repository.
            this.idDocumentResourcePreferencesProvider = dagger.internal.DoubleCheck.provider(IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory.create(applicationContextProvider));
            this.requirementIdProvider = dagger.internal.DoubleCheck.provider(ResourceConfigurationModule_ProvidesRequirementIdFactory.create(resourceConfigurationModule));
            this.requirementPreferencesProvider = dagger.internal.DoubleCheck.provider(ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory.create(configurationPreferencesModule));
            // The requirement cache store uses the requirement preferences, requirement id, IO
            // context and Gson, and is wrapped by the resource configuration module before being
            // cached.
            this.requirementCacheDataStoreProvider = dagger.internal.DoubleCheck.provider(ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory.create(resourceConfigurationModule, RequirementCacheDataStore_Factory.create(requirementPreferencesProvider, requirementIdProvider, CoroutineContextModule_IoCoroutineContextFactory.create(), gsonProvider)));
            // The SDK core service uses the same client and adapter but no Gson parameter;
            // injectDocumentCaptureSession passes it to IdDocumentApi.
            this.sessionConfigurationApiServiceProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureApiServiceModule_ProvidesSessionConfigurationApiServiceFactory.create(featureModule, apiServiceFactory, okHttpClientProvider, networkResponseAdapterFactory));
            this.taskToEntityMapperFactory = TaskToEntityMapper_Factory.create(StateTypeToEntityMapper_Factory.create());
            // The requirement-to-entity mapper nests the document type, objective type, task (with
            // state type) and applicant profile mappers.
            this.documentRequirementToEntityMapperFactory = DocumentRequirementToEntityMapper_Factory.create(DocumentTypeDataToEntityMapper_Factory.create(), ObjectiveTypeDataToEntityMapper_Factory.create(), taskToEntityMapperFactory, ApplicantProfileDataToEntityMapper_Factory.create());
            // The requirement repository reads from the cache store, maps with the mapper above
            // and converts errors through data and remote error mappers.
            this.documentRequirementRepositoryProvider = dagger.internal.DoubleCheck.provider(DocumentRequirementRepository_Factory.create(requirementCacheDataStoreProvider, documentRequirementToEntityMapperFactory, DataErrorToYdsErrorMapper_Factory.create(RemoteErrorToYdsErrorMapper_Factory.create())));
            this.createIdDocumentResourceServiceFactory = CreateIdDocumentResourceService_Factory.create(idDocumentApiServiceProvider);
            this.idDocumentResourceLocalDataSourceFactory = IdDocumentResourceLocalDataSource_Factory.create(idDocumentResourcePreferencesProvider, requirementIdProvider, CoroutineContextModule_IoCoroutineContextFactory.create(), gsonProvider);
            // Unscoped: it reassembles the same collaborators that injectDocumentCaptureSession
            // creates with new, and each get() produces a new repository.
            this.idDocumentResourceRepositoryFactory = IdDocumentResourceRepository_Factory.create(createIdDocumentResourceServiceFactory, idDocumentResourceLocalDataSourceFactory, requirementCacheDataStoreProvider, requirementIdProvider, DocumentResourceDataToEntityMapper_Factory.create(DocumentTypeDataToEntityMapper_Factory.create()), DocumentTypeEntityToDataMapper_Factory.create(), RemoteErrorToYdsErrorMapper_Factory.create());
            // Feature configuration factory reused by the view data mappers, analytics event
            // factories and view models below.
            this.featureConfigurationFactory = IdDocumentCaptureModule_FeatureConfigurationFactory.create(coreModule);
            this.idDocumentResourceEntityToViewDataMapperFactory = IdDocumentResourceEntityToViewDataMapper_Factory.create(DocumentTypeEntityToViewDataMapper_Factory.create(), featureConfigurationFactory);
            // The scan dependencies provider factory combines the navigator provider, the unscoped
            // resource repository and the resource view data mapper; three providers below derive
            // from it.
            this.coreScanDependenciesProviderFactory = IdDocumentCaptureModule_ProvidesCoreScanDependenciesProviderFactory.create(coreModule, IdDocumentScanDependenciesProvider_Factory.create(IdDocumentScanNavigatorProvider_Factory.create(), idDocumentResourceRepositoryFactory, idDocumentResourceEntityToViewDataMapperFactory));
            this.documentResourceRepositoryProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureCoreModule_ProvidesDocumentResourceRepositoryFactory.create(coreScanDependenciesProviderFactory));
            // Session status combines the session status repository with preferences read through
            // the application context.
            this.sessionStatusFactory = SessionStatus_Factory.create(SessionStatusModule_SessionStatusRepositoryFactory.create(statusModule, SessionStatusRepository_Factory.create(SessionStatusModule_SessionStatusPreferencesFactory.create(statusModule, applicationContextProvider))));
            // The selection view data mapper combines the country mapper (localised countries plus
            // document type mapper) with the objective type mapper.
            this.docSelectionViewDataMapperFactory = IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory.create(CountryEntityToViewDataMapper_Factory.create(localisedCountriesProvider, DocumentTypeEntityToViewDataMapper_Factory.create()), CaptureObjectiveTypeEntityToViewDataMapper_Factory.create());
            this.ydsDemonymProviderFactory = CountryHelperModule_ProvidesYdsDemonymProviderFactory.create(countryHelperModule, CountryHelperModule_ProvidesExternalDemonymProviderFactory.create(countryHelperModule));
            this.educationalArgumentsMapperFactory = IdDocumentEducationalArgumentsToViewDataMapper_Factory.create(ydsDemonymProviderFactory);
            // The failure mapper is taken from a selection dependencies provider wrapped by the
            // core module, whose failure chain nests exception, document feature and ID feature
            // error mappers.
            this.documentFeatureErrorToFailureMapperFactory = IdDocumentCaptureCoreModule_ProvideDocumentFeatureErrorToFailureMapperFactory.create(IdDocumentCaptureModule_ProvidesCoreSelectionDependenciesProviderFactory.create(coreModule, IdDocumentSelectionDependenciesProvider_Factory.create(docSelectionViewDataMapperFactory, educationalArgumentsMapperFactory, IdDocumentFeatureErrorToFailureMapper_Factory.create(DocumentFeatureErrorToFailureMapper_Factory.create(ExceptionToFailureMapper_Factory.create())))));
            this.entityToScanConfigurationViewDataMapperFactory = IdDocumentCaptureCoreModule_ProvidesEntityToScanConfigurationViewDataMapperFactory.create(coreScanDependenciesProviderFactory);
            this.documentFeatureErrorToSessionStatusTypeMapperFactory = DocumentFeatureErrorToSessionStatusTypeMapper_Factory.create(ErrorToSessionStatusTypeMapper_Factory.create());
            // The analytics tracker is cached so both analytics helpers below share it.
            this.analyticsTrackerProvider = dagger.internal.DoubleCheck.provider(AnalyticsModule_ProvidesAnalyticsTrackerFactory.create(AnalyticsTrackerFactory_Factory.create(applicationContextProvider)));
            // Document information events are built with the feature configuration and sent
            // through the shared tracker.
            this.documentInformationAnalyticsTrackerHelperFactory = DocumentCaptureCoreAnalyticsModule_ProvidesDocumentInformationAnalyticsTrackerHelperFactory.create(analyticsTrackerProvider, DocumentInformationEvent_Factory_Factory.create(featureConfigurationFactory));
            // The view model helper factory collects the requirement and resource repositories,
            // session status, error and failure mappers, scan configuration mapper and document
            // information analytics.
            this.documentViewModelHelperFactory = DocumentViewModelHelperFactory_Impl.create(DocumentViewModelHelper_Factory.create(documentRequirementRepositoryProvider, documentResourceRepositoryProvider, sessionStatusFactory, documentFeatureErrorToFailureMapperFactory, entityToScanConfigurationViewDataMapperFactory, documentFeatureErrorToSessionStatusTypeMapperFactory, DocumentFailureTypeToDocumentErrorTypeMapper_Factory.create(), YdsFailureToFailureViewDataMapper_Factory.create(), documentInformationAnalyticsTrackerHelperFactory));
            // The guidelines view model uses the helper factory, the cached resource repository
            // and its own document type view data mapper.
            this.idDocumentScanGuidelinesViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesIdDocumentScanGuidelinesViewModelFactory.create(viewModelModule, IdDocumentScanGuidelinesViewModel_Factory.create(documentViewModelHelperFactory, documentResourceRepositoryProvider, DocumentTypeEntityToIdDocumentScanGuidelinesViewDataMapper_Factory.create()));
            this.nfcPassportCountriesRepositoryFactory = NfcPassportCountriesRepository_Factory.create(NfcPassportCountriesLocalDataSource_Factory.create(applicationContextProvider, gsonProvider, CoroutineContextModule_IoCoroutineContextFactory.create()));
            // The NFC flow type interactor combines an NFC state repository with passport
            // countries loaded from local data through the context, Gson and IO context.
            this.getNfcFlowTypeInteractorFactory = GetNfcFlowTypeInteractor_Factory.create(NfcCaptureModule_ProvidesNfcStateRepositoryFactory.create(), nfcPassportCountriesRepositoryFactory);
            // Capture storage uses the application context, the shared feature session scope and
            // the IO context; both the scan view model and the activity view model depend on it.
            this.captureStorageFactory = CaptureStorage_Factory.create(applicationContextProvider, featureSessionScopeProvider, CoroutineContextModule_IoCoroutineContextFactory.create());
            this.pageScanReviewViewDataMapperFactory = DocumentCaptureResultToPageScanReviewViewDataMapper_Factory.create(featureConfigurationFactory);
            this.countryCodeHelperFactory = CountryHelperModule_ProvidesCountryCodeHelperFactory.create(countryHelperModule, ydsDemonymProviderFactory);
            this.imageDimensionsReaderFactory = ImageDimensionsReader_Factory.create(BitmapFileDecoder_Factory.create(CoroutineContextModule_IoCoroutineContextFactory.create()));
            // The scan result mapper factory mirrors the hand-built mapper in
            // injectDocumentCaptureSession, but uses the cached iso2CountryCodeProviderFactory and
            // the factory-built country code helper.
            this.scanResultViewDataToEntityMapperFactory = IdDocumentScanResultViewDataToEntityMapper_Factory.create(DocumentTypeViewDataToEntityMapper_Factory.create(), countryCodeHelperFactory, imageDimensionsReaderFactory, iso2CountryCodeProviderFactory, CoroutineContextModule_ComputationCoroutineContextFactory.create());
            this.documentPageCaptureAnalyticsTrackerHelperFactory = IdDocumentCaptureAnalyticsModule_ProvidesDocumentPageCaptureAnalyticsTrackerHelperFactory.create(analyticsTrackerProvider, DocumentPageCaptureEvent_Factory_Factory.create(featureConfigurationFactory));
            // The camera error use case reads camera debug preferences on the IO context.
            this.forceIdDocumentsCameraErrorUseCaseFactory = ForceIdDocumentsCameraErrorUseCase_Factory.create(CameraDebugPreferences_Factory.create(DebugPreferencesFactory_Factory.create()), CoroutineContextModule_IoCoroutineContextFactory.create());
            // DocumentScanViewModel gathers the NFC flow type, capture storage, the unscoped
            // resource repository, session status, scan and error mappers, the page capture
            // analytics helper, the feature configuration and the camera error use case.
            this.documentScanViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory.create(viewModelModule, DocumentScanViewModel_Factory.create(getNfcFlowTypeInteractorFactory, captureStorageFactory, idDocumentResourceRepositoryFactory, sessionStatusFactory, DocumentScanResultViewDataToBacCredentialMapper_Factory.create(), ManualScanResultProcessorFactory_Factory.create(), pageScanReviewViewDataMapperFactory, DocumentScanResultsToDocumentScanResultViewDataMapper_Factory.create(), scanResultViewDataToEntityMapperFactory, ScanErrorToEntityMapper_Factory.create(), ExceptionToFailureMapper_Factory.create(), ScanErrorToSessionStatusTypeMapper_Factory.create(), YdsFailureToFailureViewDataMapper_Factory.create(), idDocumentResourceEntityToViewDataMapperFactory, documentPageCaptureAnalyticsTrackerHelperFactory, featureConfigurationFactory, forceIdDocumentsCameraErrorUseCaseFactory));
            // The page review view model needs only session status and an error-to-status mapper.
            this.pageScanReviewViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesPageScanReviewViewModelFactory.create(viewModelModule, PageScanReviewViewModel_Factory.create(sessionStatusFactory, ErrorToSessionStatusTypeMapper_Factory.create()));
            this.verifyYourDetailsViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesVerifyYourDetailsViewModelFactory.create(viewModelModule, VerifyYourDetailsViewModel_Factory.create(DocumentScanResultViewDataToBacCredentialMapper_Factory.create(), featureConfigurationFactory));
            // The text extraction error view model uses an image loader, localised countries,
            // session status and failure mappers; it is listed under the
            // GenericTextExtractionErrorViewModel key below.
            this.genericTextExtractionErrorViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory.create(viewModelModule, TextExtractionErrorViewModel_Factory.create(DocumentImageLoader_Factory.create(applicationContextProvider, CoroutineContextModule_IoCoroutineContextFactory.create()), localisedCountriesProvider, sessionStatusFactory, ErrorToSessionStatusTypeMapper_Factory.create(), YdsFailureToFailureViewDataMapper_Factory.create()));
            // The activity view model depends only on capture storage.
            this.idDocumentCaptureActivityViewModelFactory = IdDocumentCaptureViewModelModule_ProvidesIdDocumentCaptureActivityViewModelFactory.create(viewModelModule, IdDocumentCaptureActivityViewModel_Factory.create(captureStorageFactory));
            // Sized for the six entries added below; the view model factories resolve the
            // requested class against these keys.
            dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(6);
            mapBuilder.put(IdDocumentScanGuidelinesViewModel.class, idDocumentScanGuidelinesViewModelFactory);
            mapBuilder.put(DocumentScanViewModel.class, documentScanViewModelFactory);
            mapBuilder.put(PageScanReviewViewModel.class, pageScanReviewViewModelFactory);
            mapBuilder.put(VerifyYourDetailsViewModel.class, verifyYourDetailsViewModelFactory);
            mapBuilder.put(GenericTextExtractionErrorViewModel.class, genericTextExtractionErrorViewModelFactory);
            mapBuilder.put(IdDocumentCaptureViewModel.class, idDocumentCaptureActivityViewModelFactory);
            // The built map holds providers, not view models, so every lookup runs the matching
            // factory chain again.
            this.viewModelFactories = mapBuilder.build();
            // ViewModelFactory is created once from the map and then wrapped by the view model
            // module for injection.
            this.viewModelFactory = dagger.internal.SingleCheck.provider(ViewModelFactory_Factory.create(viewModelFactories));
            this.viewModelFactoryProvider = dagger.internal.SingleCheck.provider(IdDocumentCaptureViewModelModule_ProvidesViewModelFactory$documentcapture_id_slimReleaseFactory.create(viewModelModule, viewModelFactory));
            // The saved-state holder is built from the same map, so each class above can be
            // created both with and without a saved-state handle.
            this.savedStateHandleHolderFactoryProvider = dagger.internal.SingleCheck.provider(SavedStateHandleHolderViewModelFactoryProvider_Factory.create(viewModelFactories));
            this.guidelinesSavedStateViewModelFactoryProvider = dagger.internal.SingleCheck.provider(IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory.create(viewModelModule, savedStateHandleHolderFactoryProvider));
            // The scan navigator provider is cached and derived from the core scan dependencies.
            this.scanNavigatorProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureCoreModule_ProvidesScanNavigatorProviderFactory.create(coreScanDependenciesProviderFactory));
            this.documentCaptureSavedStateViewModelFactoryProvider = dagger.internal.SingleCheck.provider(IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory.create(viewModelModule, savedStateHandleHolderFactoryProvider));
            // The core module receives both the regular and automation scan fragment factory
            // wrappers; the cached result is injected into DocumentScanFragment.
            this.scanFragmentFactoryProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureModule_ProvidesScanFragmentFactoryFactory.create(coreModule, ScanFragmentFactoryWrapper_Factory.create(), AutomationScanFragmentFactoryWrapper_Factory.create()));
        }
    }
}

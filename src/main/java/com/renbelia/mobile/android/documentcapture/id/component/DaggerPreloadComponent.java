/*
 * Builds a dependency graph whose end product is a PreloadDocumentResourceUseCase placed into a
 * DocumentResourcePreloader. A caller gets a Builder from newBuilder, sets the required modules
 * and calls build. build fills in the optional modules, checks the required ones and constructs
 * PreloadComponentImpl. That constructor only links provider objects together, so the network
 * client, its interceptors, IP lookup, preferences and the requirement cache come into being only
 * when something calls get. inject then takes shared objects from those providers, builds fresh
 * data sources, mappers and two repositories around them, and hands the resulting use case to the
 * preloader.
 */
package com.renbelia.mobile.android.documentcapture.id.component;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renbelia.mobile.android.documentcapture.data.DocumentRequirementRepository;
import com.renbelia.mobile.android.documentcapture.domain.IDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.domain.PreloadDocumentResourceUseCase;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity;
import com.renbelia.mobile.android.documentcapture.id.local.IdDocumentResourceLocalDataSource;
import com.renbelia.mobile.android.documentcapture.id.data.IdDocumentResourceDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.data2.IdDocumentResourceRepository;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentCaptureApiServiceModule_ProvidesApiServiceFactory;
import com.renbelia.mobile.android.documentcapture.id.di.IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory;
import com.renbelia.mobile.android.documentcapture.id.di.module.IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory;
import com.renbelia.mobile.android.documentcapture.id.domain2.DocumentResourcePreloader;
import com.renbelia.mobile.android.documentcapture.id.preload.DocumentResourcePreloaderMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentCaptureApiService;
import com.renbelia.mobile.android.documentcapture.id.remote.IdDocumentResourceRemoteDataSource;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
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
import com.renbelia.mobile.android.remote.di.RemoteModuleMarker;
import com.renbelia.mobile.android.remote.di.SessionHolder;
import com.renbelia.mobile.android.remote.interceptor.MetadataInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.SessionIdInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.TypedLoggingInterceptor_Factory;
import com.renbelia.mobile.android.remote.interceptor.UserAgentSuffixInterceptor_Factory_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRepository_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IcanhazipIpRemoteDataSource_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyIpRemoteDataSource_Factory;
import com.renbelia.mobile.android.remote.ip_tracking.domain.GetIpAddressUseCase_Factory;
import com.renbelia.mobile.android.remote.model.DeviceMetadata_Factory_Factory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule;
import com.renbelia.mobile.android.yotidocs.common.di.CoroutineScopeModule_ProvidesFeatureSessionScopeFactory;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_IoCoroutineContextFactory;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.StateTypeToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.RequirementCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementIdFactory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.ApplicantProfileDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentRequirementToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeEntityToDataMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds no state of its own; it only hands out Builder instances, and each component built from
 * one keeps its own set of cached providers.
 */
public final class DaggerPreloadComponent {
    /**
     * Returns a new, empty Builder on every call, so separately built components never share
     * builder state.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Implements DocumentResourceComponent by storing providers for the objects inject needs.
     * Providers wrapped with DoubleCheck.provider compute their value on the first get and return
     * that same instance afterwards, while unwrapped factories run their module method again on
     * every get.
     */
    public static final class PreloadComponentImpl implements DocumentResourceComponent {
        /**
         * Supplied by the Builder, which constructs a default instance when none was assigned;
         * read only by inject.
         */
        public final com.renbelia.mobile.android.documentcapture.id.resource.ResourceRepositoryProvider preloadModule;
        public final RemoteModule_ProvidesServiceLocationFactory serviceLocationProvider;
        /**
         * Cached application context shared by the API service factory, the network configuration
         * preferences and the ID document preferences, so all three receive one context instance.
         */
        public final dagger.internal.Provider applicationContextProvider;
        public final ApiServiceFactory_Factory apiServiceFactory;
        public final RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory
                provideLoggingInterceptor$remote_productionReleaseProvider;

        /**
         * Cached so the session interceptor, the device metadata factory and the auth interceptor
         * all receive the same session object.
         */
        public final dagger.internal.Provider sessionProvider;
        public final RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory
                provideSessionInterceptor$remote_productionReleaseProvider;

        /**
         * Cached Gson reused by both IP API services, the network configuration local source, the
         * API service, the requirement cache store and the local data source built in inject.
         */
        public final dagger.internal.Provider gsonProvider;
        public final dagger.internal.Provider icanhazipApiServiceProvider;
        public final IcanhazipIpRemoteDataSource_Factory icanhazipIpRemoteDataSourceProvider;
        public final dagger.internal.Provider provideIpifyApiService$remote_productionReleaseProvider;

        public final IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory
                providesIpRemoteDataSource$remote_productionReleaseProvider;

        public final IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory
                providesIpCacheDataSource$remote_productionReleaseProvider;

        public final dagger.internal.Provider provideFeatureSessionScopeProvider;
        public final dagger.internal.Provider providesIpRepository$remote_productionReleaseProvider;
        public final dagger.internal.Provider provideNetworkConfigurationPreferencesProvider;
        public final RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory
                provideMetadataInterceptor$remote_productionReleaseProvider;

        public final RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory
                provideAuthInterceptor$remote_productionReleaseProvider;

        public final N7.f_2 okHttpClientProvider;
        /**
         * Cached, and read in this class only by the API service provider, so that service is
         * built on a single client per component.
         */
        public final dagger.internal.Provider providesOkHttpClientProvider;
        public final dagger.internal.Provider provideApiServiceProvider;
        public final dagger.internal.Provider provideSharedPreferencesProvider;
        public final dagger.internal.Provider providesRequirementIdProvider;
        public final dagger.internal.Provider providesRequirementPreferencesProvider;
        public final dagger.internal.Provider provideRequirementCacheDataStoreProvider;

        /**
         * Calls get on no provider, so constructing the component does no network, preference or
         * parsing work. Each assignment reads fields set above it; moving one below its first
         * reader would hand that factory null in place of the provider.
         */
        public PreloadComponentImpl(
                com.renbelia.mobile.android.documentcapture.id.resource.ResourceRepositoryProvider preloadModule,
                ResourceConfigurationModule resourceConfigurationModule,
                ConfigurationPreferencesModule configurationPreferencesModule, SessionHolder remoteModule,
                RemoteModuleMarker ipTrackingModule, CommonModule commonModule,
                CoroutineScopeModule coroutineScopeModule, IdDocumentApiModule idDocumentApiModule) {
            this.preloadModule = preloadModule;
            // Left unwrapped, so the module is asked for the service location on every get instead
            // of once.
            this.serviceLocationProvider = RemoteModule_ProvidesServiceLocationFactory.create(remoteModule);
            this.applicationContextProvider = dagger.internal.DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModule));
            // Depends on the service location and context providers, and is then fed into the
            // logging interceptor, Gson, auth interceptor, OkHttp client and API service factories
            // below.
            this.apiServiceFactory = ApiServiceFactory_Factory.create(this.serviceLocationProvider,
                    this.applicationContextProvider);
            this.provideLoggingInterceptor$remote_productionReleaseProvider =
                    RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory.create(remoteModule,
                            TypedLoggingInterceptor_Factory.create(this.apiServiceFactory));
            this.sessionProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(remoteModule));
            this.provideSessionInterceptor$remote_productionReleaseProvider =
                    RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory.create(remoteModule,
                            SessionIdInterceptor_Factory.create(this.sessionProvider));
            // Gson is built from the remote module together with the API service factory, which is
            // why apiServiceFactory has to be assigned before this line.
            this.gsonProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModule, this.apiServiceFactory));
            this.icanhazipApiServiceProvider = dagger.internal.DoubleCheck.provider(
                    IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory.create(ipTrackingModule,
                            this.gsonProvider));
            this.icanhazipIpRemoteDataSourceProvider =
                    IcanhazipIpRemoteDataSource_Factory.create(this.icanhazipApiServiceProvider);
            // Both IP API services are cached and built from the same Gson instance.
            this.provideIpifyApiService$remote_productionReleaseProvider = dagger.internal.DoubleCheck.provider(
                    IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory.create(ipTrackingModule,
                            this.gsonProvider));
            // Wraps the two IP remote data sources, each created from one of the cached API
            // services, into one inner source. The outer module factory then exposes that source
            // as the remote source the IP repository reads.
            this.providesIpRemoteDataSource$remote_productionReleaseProvider =
                    IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory.create(ipTrackingModule,
                            IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory.create(
                                    ipTrackingModule, this.icanhazipIpRemoteDataSourceProvider,
                                    IpifyIpRemoteDataSource_Factory.create(
                                            this.provideIpifyApiService$remote_productionReleaseProvider)));
            // Built from the module alone and left unwrapped, so each get asks the module for the
            // cache source again.
            this.providesIpCacheDataSource$remote_productionReleaseProvider =
                    IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory.create(ipTrackingModule);
            // This cached coroutine scope goes only into the IP repository in this graph.
            this.provideFeatureSessionScopeProvider = dagger.internal.DoubleCheck.provider(
                    CoroutineScopeModule_ProvidesFeatureSessionScopeFactory.create(coroutineScopeModule));
            // Cached so that every metadata interceptor built later shares one IP repository,
            // together with its remote source, cache source and scope.
            this.providesIpRepository$remote_productionReleaseProvider = dagger.internal.DoubleCheck.provider(
                    IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory.create(ipTrackingModule,
                            IpRepository_Factory.create(this.providesIpRemoteDataSource$remote_productionReleaseProvider,
                                    this.providesIpCacheDataSource$remote_productionReleaseProvider,
                                    this.provideFeatureSessionScopeProvider)));
            // Network configuration preferences come from the cached application context and are
            // cached themselves.
            this.provideNetworkConfigurationPreferencesProvider = dagger.internal.DoubleCheck.provider(
                    NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory.create(
                            this.applicationContextProvider));
            // This is the deepest chain here. The metadata interceptor needs device metadata,
            // which is built from the session, an IP address use case and a debug codes provider.
            // That use case reads the cached IP repository and a network configuration repository;
            // the repository combines a local source (over the configuration preferences, Gson and
            // the IO coroutine context) with two mappers. Apart from the session, IP repository,
            // preferences and Gson, none of these layers is wrapped in DoubleCheck here.
            this.provideMetadataInterceptor$remote_productionReleaseProvider =
                    RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory.create(remoteModule,
                            MetadataInterceptor_Factory.create(DeviceMetadata_Factory_Factory.create(this.sessionProvider,
                                    GetIpAddressUseCase_Factory.create(
                                            this.providesIpRepository$remote_productionReleaseProvider,
                                            NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory.create(
                                                    NetworkConfigurationRepository_Factory.create(
                                                            NetworkConfigurationLocalDataSource_Factory.create(
                                                                    this.provideNetworkConfigurationPreferencesProvider,
                                                                    this.gsonProvider,
                                                                    CoroutineContextModule_IoCoroutineContextFactory.create()),
                                                            NetworkConfigurationDataToEntityMapper_Factory.create(),
                                                            NetworkConfigurationEntityToDataMapper_Factory.create()))),
                                    RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory.create())));
            // Takes the API service factory and the same cached session that the session
            // interceptor uses.
            this.provideAuthInterceptor$remote_productionReleaseProvider =
                    RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory.create(remoteModule,
                            this.apiServiceFactory, this.sessionProvider);
            int ignored = N7.f_2.c;
            // Interceptors collected into the set handed to the OkHttp client
            List interceptorProviders = new ArrayList<>(4);
            // No collection providers are supplied; the capacity of four given above matches the
            // four single providers added next.
            List collectionProviders = Collections.emptyList();
            interceptorProviders.add(this.provideLoggingInterceptor$remote_productionReleaseProvider);
            interceptorProviders.add(this.provideSessionInterceptor$remote_productionReleaseProvider);
            interceptorProviders.add(this.provideMetadataInterceptor$remote_productionReleaseProvider);
            interceptorProviders.add(this.provideAuthInterceptor$remote_productionReleaseProvider);
            // Both lists are passed to the constructor as they stand, and the resulting field is
            // read only once, by the OkHttp client factory below.
            this.okHttpClientProvider = new N7.f_2<>(interceptorProviders, collectionProviders);
            // Cached client built from the API service factory, the interceptor set above, and an
            // optional typed interceptor set that holds the user agent suffix interceptor.
            this.providesOkHttpClientProvider = dagger.internal.DoubleCheck.provider(RemoteModule_ProvidesOkHttpClientFactory.create(remoteModule,
                    this.apiServiceFactory, this.okHttpClientProvider,
                    RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory.create(remoteModule,
                            RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory.create(
                                    remoteModule, UserAgentSuffixInterceptor_Factory_Factory.create()))));
            // Cached API service built from the module, the API service factory, the shared
            // client, the network response adapter factory and Gson. Its first get happens in
            // inject; later inject calls receive the same instance.
            this.provideApiServiceProvider = dagger.internal.DoubleCheck.provider(IdDocumentCaptureApiServiceModule_ProvidesApiServiceFactory.create(
                    idDocumentApiModule, this.apiServiceFactory, this.providesOkHttpClientProvider,
                    RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.create(remoteModule), this.gsonProvider));
            // Preferences for ID document resources come from the cached application context and
            // are cached themselves; inject hands them to each new local data source.
            this.provideSharedPreferencesProvider = dagger.internal.DoubleCheck.provider(
                    IdDocumentResourcePreferencesModule_ProvidesIdDocumentResourcePreferences$documentcapture_id_slimReleaseFactory.create(
                            this.applicationContextProvider));
            // Cached, so both requirement id reads in inject and the requirement cache store
            // receive the same value.
            this.providesRequirementIdProvider = dagger.internal.DoubleCheck.provider(
                    ResourceConfigurationModule_ProvidesRequirementIdFactory.create(resourceConfigurationModule));
            // Requirement preferences are built from the configuration preferences module alone
            // and feed only the requirement cache store below.
            this.providesRequirementPreferencesProvider = dagger.internal.DoubleCheck.provider(
                    ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory.create(
                            configurationPreferencesModule));
            // The cache store combines the requirement preferences, the requirement id, the IO
            // coroutine context and Gson. Because it is cached, both repositories built by inject
            // share one store.
            this.provideRequirementCacheDataStoreProvider = dagger.internal.DoubleCheck.provider(
                    ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory.create(resourceConfigurationModule,
                            RequirementCacheDataStore_Factory.create(this.providesRequirementPreferencesProvider,
                                    this.providesRequirementIdProvider,
                                    CoroutineContextModule_IoCoroutineContextFactory.create(), this.gsonProvider)));
        }

        /**
         * Each call builds new data sources, mappers and repositories. The API service,
         * preferences, requirement id, Gson and requirement cache store come from cached providers
         * and are shared. For example, injecting preloaders A and B gives each its own
         * PreloadDocumentResourceUseCase, with different repository objects that read the same
         * IRequirementCacheDataStore.
         */
        @Override
        public final void inject(DocumentResourcePreloader preloader) {
            // The providers are raw, so get returns Object and each value is cast; a provider
            // holding another type would fail here with ClassCastException.
            IdDocumentCaptureApiService apiService = (IdDocumentCaptureApiService) provideApiServiceProvider.get();
            IdDocumentResourceRemoteDataSource remoteDataSource = new IdDocumentResourceRemoteDataSource(apiService);
            SharedPreferences preferences = (SharedPreferences) provideSharedPreferencesProvider.get();
            String requirementId = (String) providesRequirementIdProvider.get();
            // Taken straight from the static factory method rather than through a provider, so
            // this call runs again on every inject.
            CoroutineContext ioContext = CoroutineContextModule_IoCoroutineContextFactory.ioCoroutineContext();
            Gson gson = (Gson) gsonProvider.get();
            // The local data source receives the same requirement id that is passed to the
            // resource repository below.
            IdDocumentResourceLocalDataSource localDataSource = new IdDocumentResourceLocalDataSource(preferences,
                    requirementId, ioContext, gson);
            IRequirementCacheDataStore requirementCacheDataStore =
                    (IRequirementCacheDataStore) provideRequirementCacheDataStoreProvider.get();
            // Read again from the cached provider, so it equals the requirementId given to the
            // local data source.
            String repositoryRequirementId = (String) providesRequirementIdProvider.get();
            // The resource mapper wraps a document type mapper, so that mapper is built first.
            DocumentTypeDataToEntityMapper documentTypeDataToEntityMapper = new DocumentTypeDataToEntityMapper();
            IdDocumentResourceDataToEntityMapper resourceDataToEntityMapper =
                    new IdDocumentResourceDataToEntityMapper(documentTypeDataToEntityMapper);
            DocumentTypeEntityToDataMapper documentTypeEntityToDataMapper = new DocumentTypeEntityToDataMapper();
            RemoteErrorToYdsErrorMapper remoteErrorMapper = new RemoteErrorToYdsErrorMapper();
            IdDocumentResourceRepository idDocumentResourceRepository = new IdDocumentResourceRepository(
                    remoteDataSource, localDataSource, requirementCacheDataStore, repositoryRequirementId,
                    resourceDataToEntityMapper, documentTypeEntityToDataMapper, remoteErrorMapper);
            // The concrete repository is passed, with preloadModule, through this static call to
            // obtain the IDocumentResourceRepository of IDocumentResourceEntity that
            // PreloadDocumentResourceUseCase accepts.
            IDocumentResourceRepository<IDocumentResourceEntity> resourceRepository =
                    IdDocumentResourcePreloadModule_ProvidesResourceCreationRepositoryFactory.providesResourceCreationRepository(
                            preloadModule, idDocumentResourceRepository);
            // Returns the same instance as the store given to the resource repository above,
            // because the provider is cached; the requirement repository and the resource
            // repository therefore share one store.
            IRequirementCacheDataStore requirementCacheDataStore1 =
                    (IRequirementCacheDataStore) provideRequirementCacheDataStoreProvider.get();
            // A separate DocumentTypeDataToEntityMapper from the one inside the resource mapper;
            // the requirement side builds its own chain of mappers.
            DocumentTypeDataToEntityMapper requirementDocumentTypeMapper = new DocumentTypeDataToEntityMapper();
            ObjectiveTypeDataToEntityMapper objectiveTypeMapper = new ObjectiveTypeDataToEntityMapper();
            StateTypeToEntityMapper stateTypeMapper = new StateTypeToEntityMapper();
            // The task mapper wraps the state type mapper, so that mapper has to exist first.
            TaskToEntityMapper taskMapper = new TaskToEntityMapper(stateTypeMapper);
            ApplicantProfileDataToEntityMapper applicantProfileMapper = new ApplicantProfileDataToEntityMapper();
            DocumentRequirementToEntityMapper documentRequirementMapper = new DocumentRequirementToEntityMapper(
                    requirementDocumentTypeMapper, objectiveTypeMapper, taskMapper, applicantProfileMapper);
            RemoteErrorToYdsErrorMapper requirementRemoteErrorMapper = new RemoteErrorToYdsErrorMapper();
            // The data error mapper wraps its own remote error mapper, a separate instance from
            // the one given to the resource repository.
            DataErrorToYdsErrorMapper dataErrorMapper = new DataErrorToYdsErrorMapper(requirementRemoteErrorMapper);
            DocumentRequirementRepository documentRequirementRepository = new DocumentRequirementRepository(
                    requirementCacheDataStore1, documentRequirementMapper, dataErrorMapper);
            // The use case pairs the resource repository with the requirement repository and is
            // written into the preloader through the static members injector; inject returns
            // nothing.
            DocumentResourcePreloaderMembersInjector.injectPreloadUseCase(preloader,
                    new PreloadDocumentResourceUseCase(resourceRepository, documentRequirementRepository));
        }
    }

    /**
     * Collects module instances before build. Each setter returns the builder so calls can be
     * chained, and rejects null with a NullPointerException from Objects.requireNonNull.
     */
    public static final class Builder {
        public CommonModule commonModule;
        public CoroutineScopeModule coroutineScopeModule;
        public ResourceConfigurationModule resourceConfigurationModule;
        public ConfigurationPreferencesModule configurationPreferencesModule;
        public SessionHolder remoteModule;
        /**
         * This field, idDocumentApiModule and preloadModule have no setters; they stay null unless
         * assigned through their public fields, and build then creates default instances.
         */
        public RemoteModuleMarker ipTrackingModule;
        public IdDocumentApiModule idDocumentApiModule;
        public com.renbelia.mobile.android.documentcapture.id.resource.ResourceRepositoryProvider preloadModule;

        /**
         * The parameter type is SessionHolder even though the field is called remoteModule; build
         * requires it, and the component passes it to every RemoteModule factory.
         */
        public Builder setRemoteModule(SessionHolder remoteModule) {
            this.remoteModule = Objects.requireNonNull(remoteModule);
            return this;
        }

        public Builder setCommonModule(CommonModule commonModule) {
            this.commonModule = Objects.requireNonNull(commonModule);
            return this;
        }

        public Builder setCoroutineScopeModule(CoroutineScopeModule coroutineScopeModule) {
            this.coroutineScopeModule = Objects.requireNonNull(coroutineScopeModule);
            return this;
        }

        public Builder setConfigurationPreferencesModule(ConfigurationPreferencesModule configurationPreferencesModule) {
            this.configurationPreferencesModule = Objects.requireNonNull(configurationPreferencesModule);
            return this;
        }

        public Builder setResourceConfigurationModule(ResourceConfigurationModule resourceConfigurationModule) {
            this.resourceConfigurationModule = Objects.requireNonNull(resourceConfigurationModule);
            return this;
        }

        /**
         * Creates defaults for the three optional modules and checks the five required ones:
         * resource configuration, configuration preferences, remote, common and coroutine scope.
         * If a required module is missing, checkBuilderRequirement throws IllegalStateException
         * before any component is created.
         */
        public DocumentResourceComponent build() {
            // The default is stored in the builder field itself, so it stays set even if a later
            // check throws.
            if (preloadModule == null) {
                this.preloadModule = new com.renbelia.mobile.android.documentcapture.id.resource.ResourceRepositoryProvider();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.resourceConfigurationModule, ResourceConfigurationModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.configurationPreferencesModule, ConfigurationPreferencesModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.remoteModule, SessionHolder.class);
            if (ipTrackingModule == null) {
                this.ipTrackingModule = new RemoteModuleMarker();
            }
            dagger.internal.Preconditions.checkBuilderRequirement(this.commonModule, CommonModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.coroutineScopeModule, CoroutineScopeModule.class);
            if (idDocumentApiModule == null) {
                this.idDocumentApiModule = new IdDocumentApiModule();
            }
            // Passes the modules in the constructor's parameter order; remoteModule and
            // ipTrackingModule are the SessionHolder and RemoteModuleMarker instances.
            return new PreloadComponentImpl(this.preloadModule, this.resourceConfigurationModule,
                    this.configurationPreferencesModule, this.remoteModule, this.ipTrackingModule, this.commonModule,
                    this.coroutineScopeModule, this.idDocumentApiModule);
        }
    }
}

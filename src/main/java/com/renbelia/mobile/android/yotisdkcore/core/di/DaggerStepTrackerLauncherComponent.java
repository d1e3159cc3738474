/*
 * Assembles the objects that fill a StepTrackerLauncher.Factory with a session status model and an
 * interactor that clears biometric consent. The builder collects module instances, supplies
 * defaults for the SessionStatusModule and RemoteModuleMarker, and passes them to the component
 * constructor. The constructor links providers for the network stack from application context,
 * service location, session and Gson, through IP lookup and the interceptors, up to the OkHttp
 * client. Each provider is built from providers created before it. inject then pulls values from
 * those providers, builds the repositories on the spot and hands the results to the factory
 * through its members injector.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import factory.DebugFragment;
import factory.FragmentHost;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.ServiceLocation;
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
import com.renbelia.mobile.android.remote.di.InterceptorModule;
import com.renbelia.mobile.android.remote.di.NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory;
import com.renbelia.mobile.android.remote.di.NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory;
import com.renbelia.mobile.android.remote.di.RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory;
import com.renbelia.mobile.android.remote.di.RemoteModuleMarker;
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
import com.renbelia.mobile.android.remote.di.ServiceModule;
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
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.CoroutineContextModule_IoCoroutineContextFactory;
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper;
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentApiService;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentCache;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.BiometricConsentRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data.GiveBiometricConsentService;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule_ProvidesApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.di.BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor;
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.IBiometricConsentRepository;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerLauncher;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerLauncher_Factory_MembersInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerStepTrackerLauncherComponent {
    /**
     * No instances exist; everything is reached through builder().
     */
    private DaggerStepTrackerLauncherComponent() {
    }

    /**
     * Returns a fresh Builder on each call, and each builder holds its own module fields.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances through chained setters. Each storing setter rejects null with a
     * NullPointerException from Objects.requireNonNull, so a module that was never set stays null
     * until build handles it.
     */
    public static final class Builder {
        private SessionStatusModule sessionStatusModule;
        private CommonModule commonModule;
        private CoroutineScopeModule coroutineScopeModule;
        /**
         * The SessionHolder stored here is the instance that every RemoteModule_* factory in the
         * constructor receives. inject also reads the service location and the network response
         * adapter factory from it.
         */
        private SessionHolder remoteModule;
        /**
         * This RemoteModuleMarker is the instance passed to every IpTrackingModule_* factory in
         * the constructor.
         */
        private RemoteModuleMarker ipTrackingModule;

        private Builder() {
        }

        public Builder sessionStatusModule(SessionStatusModule sessionStatusModule) {
            Objects.requireNonNull(sessionStatusModule);
            this.sessionStatusModule = sessionStatusModule;
            return this;
        }

        public Builder commonModule(CommonModule commonModule) {
            Objects.requireNonNull(commonModule);
            this.commonModule = commonModule;
            return this;
        }

        @Deprecated
        public Builder coroutineContextModule(CoroutineContextModule coroutineContextModule) {
            Objects.requireNonNull(coroutineContextModule);
            return this;
        }

        public Builder coroutineScopeModule(CoroutineScopeModule coroutineScopeModule) {
            Objects.requireNonNull(coroutineScopeModule);
            this.coroutineScopeModule = coroutineScopeModule;
            return this;
        }

        public Builder remoteModule(SessionHolder remoteModule) {
            Objects.requireNonNull(remoteModule);
            this.remoteModule = remoteModule;
            return this;
        }

        @Deprecated
        public Builder remoteDebugModule(ServiceModule remoteDebugModule) {
            Objects.requireNonNull(remoteDebugModule);
            return this;
        }

        @Deprecated
        public Builder networkConfigurationModule(InterceptorModule networkConfigurationModule) {
            Objects.requireNonNull(networkConfigurationModule);
            return this;
        }

        public Builder ipTrackingModule(RemoteModuleMarker ipTrackingModule) {
            Objects.requireNonNull(ipTrackingModule);
            this.ipTrackingModule = ipTrackingModule;
            return this;
        }

        @Deprecated
        public Builder biometricConsentModule(BiometricConsentModule biometricConsentModule) {
            Objects.requireNonNull(biometricConsentModule);
            return this;
        }

        /**
         * A missing SessionStatusModule or RemoteModuleMarker is replaced with a
         * default-constructed one. CommonModule, CoroutineScopeModule and SessionHolder have no
         * defaults, so Preconditions.checkBuilderRequirement throws if any of them is still null.
         * Calling build twice on one builder gives two components that share the same module
         * objects.
         */
        public StepTrackerLauncherComponent build() {
            // The default is written back into the builder field, so a later build on the same
            // builder reuses that instance.
            if (sessionStatusModule == null) {
                this.sessionStatusModule = new SessionStatusModule();
            }
            // The checks run in this order, so the first missing requirement reported is
            // CommonModule, then CoroutineScopeModule, then SessionHolder.
            Preconditions.checkBuilderRequirement(CommonModule.class, commonModule);
            Preconditions.checkBuilderRequirement(CoroutineScopeModule.class, coroutineScopeModule);
            Preconditions.checkBuilderRequirement(SessionHolder.class, remoteModule);
            if (ipTrackingModule == null) {
                this.ipTrackingModule = new RemoteModuleMarker();
            }
            return new StepTrackerLauncherComponentImpl(sessionStatusModule, commonModule, coroutineScopeModule, remoteModule, ipTrackingModule);
        }
    }

    /**
     * Holds the linked provider graph. The fields are final and assigned once in the constructor,
     * so the graph stays fixed for the component's life and every inject call reads from it.
     */
    public static final class StepTrackerLauncherComponentImpl implements StepTrackerLauncherComponent {
        /**
         * Kept because inject calls the SessionStatusModule factory methods directly instead of
         * going through a provider.
         */
        public final SessionStatusModule sessionStatusModule;
        public final SessionHolder remoteModule;
        /**
         * Everything here that needs the Android context reads it through this provider: the API
         * service factory, both SharedPreferences providers and inject.
         */
        public final Provider<Context> applicationContextProvider;
        public final ApiServiceFactory_Factory apiServiceFactoryFactory;
        public final RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory loggingInterceptorProvider;
        /**
         * Raw provider for the session from the SessionHolder. It feeds the session ID
         * interceptor, the device metadata factory and the auth interceptor.
         */
        public final Provider sessionProvider;
        public final RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory sessionInterceptorProvider;
        /**
         * One Gson provider is shared by both IP API services, the network configuration local
         * data source, and the biometric consent API service built in inject.
         */
        public final Provider<Gson> gsonProvider;
        public final Provider icanhazipApiServiceProvider;
        public final IcanhazipIpRemoteDataSource_Factory icanhazipIpRemoteDataSourceFactory;
        public final Provider ipifyApiServiceProvider;
        public final IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory ipRemoteDataSourceProvider;
        public final IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory ipCacheDataSourceProvider;
        public final Provider featureSessionScopeProvider;
        public final Provider ipRepositoryProvider;
        public final Provider<SharedPreferences> networkConfigurationPreferencesProvider;
        public final RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory metadataInterceptorProvider;
        public final RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory authInterceptorProvider;
        /**
         * Set of four interceptor providers, handed to the OkHttp client factory.
         */
        public final DebugFragment interceptorSetFactory;
        /**
         * inject requests the client from this provider for the biometric consent API service; no
         * other code in this component calls get on it.
         */
        public final Provider<OkHttpClient> okHttpClientProvider;
        public final Provider<SharedPreferences> biometricConsentPreferencesProvider;

        /**
         * Fields are assigned in dependency order: each line uses fields assigned above it. Java
         * rejects reading a blank final field before it is assigned, so moving a line above its
         * inputs will not compile. No get is called here; values are pulled later, in inject.
         */
        public StepTrackerLauncherComponentImpl(SessionStatusModule sessionStatusModuleParam, CommonModule commonModuleParam, CoroutineScopeModule coroutineScopeModuleParam, SessionHolder sessionHolderParam, RemoteModuleMarker remoteModuleMarker) {
            this.sessionStatusModule = sessionStatusModuleParam;
            this.remoteModule = sessionHolderParam;
            applicationContextProvider = FragmentHost.provider(CommonModule_ApplicationContextFactory.create(commonModuleParam));
            // The API service factory combines the service location from the SessionHolder with
            // the application context. It is reused by the logging interceptor, Gson, the auth
            // interceptor and the OkHttp client.
            apiServiceFactoryFactory = ApiServiceFactory_Factory.create(RemoteModule_ProvidesServiceLocationFactory.create(sessionHolderParam), applicationContextProvider);
            loggingInterceptorProvider = RemoteModule_ProvideLoggingInterceptor$remote_productionReleaseFactory.create(sessionHolderParam,
                    TypedLoggingInterceptor_Factory.create(apiServiceFactoryFactory));
            // The session from the SessionHolder is wrapped once here, and the same provider feeds
            // every consumer listed on its field.
            sessionProvider = FragmentHost.provider(RemoteModule_ProvidesSessionFactory.create(sessionHolderParam));
            sessionInterceptorProvider = RemoteModule_ProvideSessionInterceptor$remote_productionReleaseFactory.create(sessionHolderParam,
                    SessionIdInterceptor_Factory.create(sessionProvider));
            gsonProvider = FragmentHost.provider(RemoteModule_ProvidesGsonFactory.create(sessionHolderParam, apiServiceFactoryFactory));
            // Two public IP lookup services, icanhazip and ipify, are each built with the shared
            // Gson provider and the same RemoteModuleMarker.
            icanhazipApiServiceProvider = FragmentHost.provider(IpTrackingModule_ProvidesIcanhazipApiService$remote_productionReleaseFactory.create(remoteModuleMarker, gsonProvider));
            icanhazipIpRemoteDataSourceFactory = IcanhazipIpRemoteDataSource_Factory.create(icanhazipApiServiceProvider);
            ipifyApiServiceProvider = FragmentHost.provider(IpTrackingModule_ProvidesIpifyApiService$remote_productionReleaseFactory.create(remoteModuleMarker, gsonProvider));
            // The inner data source factory merges the two remote sources, with icanhazip passed
            // first and ipify second. The outer IpRemoteDataSource binding then wraps the result
            // again.
            ipRemoteDataSourceProvider = IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory.create(remoteModuleMarker,
                    IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory.create(remoteModuleMarker, icanhazipIpRemoteDataSourceFactory,
                    IpifyIpRemoteDataSource_Factory.create(ipifyApiServiceProvider)));
            // The cache data source takes only the RemoteModuleMarker, unlike the remote sources,
            // which also need Gson.
            ipCacheDataSourceProvider = IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory.create(remoteModuleMarker);
            featureSessionScopeProvider = FragmentHost.provider(CoroutineScopeModule_ProvidesFeatureSessionScopeFactory.create(coroutineScopeModuleParam));
            // The IP repository combines the remote source, the cache source and the
            // feature-session coroutine scope from CoroutineScopeModule. The metadata interceptor
            // reaches it through GetIpAddressUseCase.
            ipRepositoryProvider = FragmentHost.provider(IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory.create(remoteModuleMarker,
                    IpRepository_Factory.create(ipRemoteDataSourceProvider, ipCacheDataSourceProvider, featureSessionScopeProvider)));
            // SharedPreferences for network configuration, derived from the application context.
            // The network configuration local data source reads them below.
            networkConfigurationPreferencesProvider = FragmentHost.provider(NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory.create(applicationContextProvider));
            // DeviceMetadata is built from the session, the IP address use case and the debug
            // codes provider. The use case needs the IP repository and a network configuration
            // repository. That repository is assembled from a local data source (preferences,
            // Gson, IO coroutine context) and the two mappers between data and entity.
            metadataInterceptorProvider = RemoteModule_ProvideMetadataInterceptor$remote_productionReleaseFactory.create(sessionHolderParam,
                    MetadataInterceptor_Factory.create(DeviceMetadata_Factory_Factory.create(sessionProvider,
                    GetIpAddressUseCase_Factory.create(ipRepositoryProvider,
                    NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory.create(NetworkConfigurationRepository_Factory.create(NetworkConfigurationLocalDataSource_Factory.create(networkConfigurationPreferencesProvider,
                    gsonProvider, CoroutineContextModule_IoCoroutineContextFactory.create()),
                    NetworkConfigurationDataToEntityMapper_Factory.create(),
                    NetworkConfigurationEntityToDataMapper_Factory.create()))),
                    RemoteDebugModule_ProvidesDebugCodesProvider$remote_productionReleaseFactory.create())));
            // The auth interceptor takes the SessionHolder, the API service factory and the
            // session provider.
            authInterceptorProvider = RemoteModule_ProvideAuthInterceptor$remote_productionReleaseFactory.create(sessionHolderParam, apiServiceFactoryFactory, sessionProvider);
            int defaultSize = DebugFragment.defaultSize;
            // Interceptor set: four individual providers and no collection providers
            List individualProviders = new ArrayList<>(4);
            List collectionProviders = Collections.emptyList();
            // Only these four providers enter the set. The user agent suffix interceptor reaches
            // the client separately, through the optional typed set below.
            individualProviders.add(loggingInterceptorProvider);
            individualProviders.add(sessionInterceptorProvider);
            individualProviders.add(metadataInterceptorProvider);
            individualProviders.add(authInterceptorProvider);
            interceptorSetFactory = new DebugFragment<>(individualProviders, collectionProviders);
            // The client factory takes the SessionHolder, the API service factory, the
            // four-provider interceptor set, and an optional typed interceptor set that wraps the
            // user agent suffix interceptor.
            okHttpClientProvider = FragmentHost.provider(RemoteModule_ProvidesOkHttpClientFactory.create(sessionHolderParam, apiServiceFactoryFactory, interceptorSetFactory,
                    RemoteModule_ProvidesOptionalTypedInterceptorSet$remote_productionReleaseFactory.create(sessionHolderParam,
                    RemoteModule_ProvidesUserAgentSuffixInterceptor$remote_productionReleaseFactory.create(sessionHolderParam,
                    UserAgentSuffixInterceptor_Factory_Factory.create()))));
            // Preferences that back the biometric consent cache built in inject.
            biometricConsentPreferencesProvider = FragmentHost.provider(BiometricConsentModule_ProvidesBiometricConsentPreferencesFactory.create(applicationContextProvider));
        }

        /**
         * Sets two members on the factory. Each call builds new SessionStatusRepository,
         * SessionStatus, ApiServiceFactory, consent service, cache, error mapper, repository and
         * interactor objects, so factories injected from one component share none of these. Values
         * taken from providers are whatever those providers return.
         */
        @Override
        public final void inject(StepTrackerLauncher.Factory factory) {
            // Session status path: the context yields preferences from SessionStatusModule. A
            // SessionStatusRepository over those preferences goes through the module's repository
            // binding and is then wrapped in SessionStatus.
            Context context = applicationContextProvider.get();
            SharedPreferences sessionStatusPreferences = SessionStatusModule_SessionStatusPreferencesFactory.sessionStatusPreferences(sessionStatusModule,
                    context);
            ISessionStatusRepository sessionStatusRepository = SessionStatusModule_SessionStatusRepositoryFactory.sessionStatusRepository(sessionStatusModule,
                    new SessionStatusRepository(sessionStatusPreferences));
            StepTrackerLauncher_Factory_MembersInjector.injectSessionStatus(factory,
                    new com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus(sessionStatusRepository));

            // Builds a new ApiServiceFactory directly instead of using apiServiceFactoryFactory.
            // It takes the same inputs: the service location from the SessionHolder and the
            // application context.
            ServiceLocation serviceLocation = RemoteModule_ProvidesServiceLocationFactory.providesServiceLocation(remoteModule);
            // The consent API service is built from the shared OkHttp client, the network response
            // adapter factory from the SessionHolder, and the shared Gson.
            BiometricConsentApiService apiService = BiometricConsentModule_ProvidesApiServiceFactory.providesApiService(
                    new ApiServiceFactory(serviceLocation, applicationContextProvider.get()), okHttpClientProvider.get(),
                    RemoteModule_ProvidesNetworkResponseAdapterFactoryFactory.providesNetworkResponseAdapterFactory(remoteModule),
                    gsonProvider.get());
            GiveBiometricConsentService giveBiometricConsentService = new GiveBiometricConsentService(apiService);
            BiometricConsentCache biometricConsentCache = new BiometricConsentCache(biometricConsentPreferencesProvider.get());
            RemoteErrorToYdsErrorMapper errorMapper = new RemoteErrorToYdsErrorMapper();
            // The repository combines the remote consent service, the preferences-backed cache and
            // the error mapper. It goes through the module's repository binding before being given
            // to the interactor.
            IBiometricConsentRepository biometricConsentRepository = BiometricConsentModule_ProvidesBiometricConsentRepositoryFactory.providesBiometricConsentRepository(
                    new BiometricConsentRepository(giveBiometricConsentService, biometricConsentCache, errorMapper));
            StepTrackerLauncher_Factory_MembersInjector.injectClearBiometricConsentInteractor(factory,
                    new ClearBiometricConsentInteractor(biometricConsentRepository));
        }
    }
}

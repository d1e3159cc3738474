/*
 * Supplies NetworkConfigurationRepository objects to Dagger from three providers: the local data
 * source and one mapper for each direction between data and entity forms. create() only stores the
 * providers. Each get() resolves all three and passes them through newInstance to the repository
 * constructor. The two mapper types are distinct classes, so the compiler checks that the
 * data-to-entity and entity-to-data mappers are never swapped.
 */
package com.renbelia.mobile.android.remote.configuration.data;

public final class NetworkConfigurationRepository_Factory implements dagger.internal.Factory<NetworkConfigurationRepository> {
    /**
     * Resolving this provider may in turn build its SharedPreferences, Gson and CoroutineContext
     * dependencies before the repository exists.
     */
    public final dagger.internal.Provider<NetworkConfigurationLocalDataSource> localDataSourceProvider;
    public final dagger.internal.Provider<NetworkConfigurationDataToEntityMapper> dataToEntityMapperProvider;
    public final dagger.internal.Provider<NetworkConfigurationEntityToDataMapper> entityToDataMapperProvider;

    public NetworkConfigurationRepository_Factory(
            dagger.internal.Provider<NetworkConfigurationLocalDataSource> localDataSourceProvider,
            dagger.internal.Provider<NetworkConfigurationDataToEntityMapper> dataToEntityMapperProvider,
            dagger.internal.Provider<NetworkConfigurationEntityToDataMapper> entityToDataMapperProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.dataToEntityMapperProvider = dataToEntityMapperProvider;
        this.entityToDataMapperProvider = entityToDataMapperProvider;
    }

    @Override
    public NetworkConfigurationRepository get() {
        // Dependencies are resolved in constructor order: local data source, then the
        // data-to-entity mapper, then the entity-to-data mapper; a failure at any step means no
        // repository is built.
        return newInstance(localDataSourceProvider.get(), dataToEntityMapperProvider.get(), entityToDataMapperProvider.get());
    }

    public static NetworkConfigurationRepository_Factory create(
            dagger.internal.Provider<NetworkConfigurationLocalDataSource> localDataSourceProvider,
            dagger.internal.Provider<NetworkConfigurationDataToEntityMapper> dataToEntityMapperProvider,
            dagger.internal.Provider<NetworkConfigurationEntityToDataMapper> entityToDataMapperProvider) {
        return new NetworkConfigurationRepository_Factory(
                localDataSourceProvider, dataToEntityMapperProvider, entityToDataMapperProvider);
    }

    /**
     * Takes already resolved values, so it can build a repository without any providers.
     */
    public static NetworkConfigurationRepository newInstance(
            NetworkConfigurationLocalDataSource localDataSource,
            NetworkConfigurationDataToEntityMapper dataToEntityMapper,
            NetworkConfigurationEntityToDataMapper entityToDataMapper) {
        return new NetworkConfigurationRepository(localDataSource, dataToEntityMapper, entityToDataMapper);
    }
}

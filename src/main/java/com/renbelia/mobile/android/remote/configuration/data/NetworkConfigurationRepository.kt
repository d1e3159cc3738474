package com.renbelia.mobile.android.remote.configuration.data

import domain.NetworkConfiguration
import entity.NetworkConfigurationEntity
import kotlinx.coroutines.withContext
import repository.ConfigurationRepository

/**
 * Class: NetworkConfigurationRepository
 *
 * This class serves as an implementation of the ConfigurationRepository interface.
 * It handles the retrieval and saving of network configurations in a local data source.
 * It provides suspending functions to perform such operations on the local data source's dispatcher.
 *
 * @property localDataSource The local data source to read and save configurations.
 * @property dataToEntityMapper Mapper to convert data model to entity.
 * @property entityToDataMapper Mapper to convert entity to data model.
 */
internal class NetworkConfigurationRepository constructor(
    private val localDataSource: NetworkConfigurationLocalDataSource,
    private val dataToEntityMapper: DataToEntityMapper,
    private val entityToDataMapper: EntityToDataMapper
) : ConfigurationRepository {

    /**
     * Saves a network configuration.
     * Converts the configuration to its stored form and saves it in the local data source.
     *
     * @param configuration The network configuration to save.
     */
    override suspend fun saveConfiguration(configuration: NetworkConfiguration): Unit =
        withContext(localDataSource.dispatcher) {
            // The caller suspends until the data source has saved the entity on its own
            // dispatcher.
            localDataSource.saveNetworkConfiguration(
                with(configuration) {
                    // The entity is built field by field from appId and location.
                    NetworkConfigurationEntity(
                        appId = appId,
                        location = location
                    )
                }
            )
        }

    /**
     * Clears the saved network configuration from the local data source.
     */
    override suspend fun clearConfiguration(): Unit =
        withContext(localDataSource.dispatcher) {
            // Runs on the same dispatcher as save and read, so these calls share one context.
            localDataSource.clearNetworkConfiguration()
        }

    /**
     * Retrieves a NetworkConfiguration object based on the provided application ID.
     * It reads the network configuration from the local data source using the application ID.
     * If the configuration is found, it converts it back and returns the NetworkConfiguration object.
     * If the configuration is not found, it returns null.
     *
     * @param appId The application ID for which the network configuration is requested.
     * @return The NetworkConfiguration object mapped from the stored configuration, or null if not found.
     */
    override suspend fun getNetworkConfiguration(appId: String): NetworkConfiguration? =
        withContext(localDataSource.dispatcher) {
            // Only the read runs on the data source's dispatcher. The mapping below runs in the
            // caller's context after withContext returns.
            localDataSource.readNetworkConfiguration(appId)
        }?.let {
            // Reached only when a stored configuration exists for appId; a null read skips this
            // and returns null.
            NetworkConfiguration(
                appId = it.appId,
                location = it.location
            )
        }
}

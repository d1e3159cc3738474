/*
 * Fetches the session configuration, records its network settings, and returns it after a filter
 * step, with every outcome wrapped in Either.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.configuration.NetworkConfiguration
import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.toYotiDocsError

internal class GetSessionConfigurationUseCase(
    private val sessionConfigurationRepository: ISessionConfigurationRepository,
    private val networkConfigurationRepository: NetworkConfigurationRepository,
    private val filterProcessor: SessionConfigurationFilterProcessor
) {

    /**
     * Only the session id and IP-tracking flag are stored; this runs before filtering, so it reads
     * the unfiltered entity.
     */
    private suspend fun saveNetworkConfiguration(
        sessionConfiguration: SessionConfigurationEntity
    ) {
        networkConfigurationRepository.save(
            NetworkConfiguration(
                sessionId = sessionConfiguration.sessionId,
                isIpTrackingEnabled = sessionConfiguration.isIpTrackingEnabled
            )
        )
    }

    /**
     * Loads the session configuration, stores its network settings and returns it filtered.
     * Any thrown failure is mapped to a [YotiDocsError].
     */
    suspend operator fun invoke(): Either<YotiDocsError, SessionConfigurationEntity> =
        try {
            // A repository Left is re-wrapped with the same error value, so neither the save nor
            // the filter runs.
            when (val callback = sessionConfigurationRepository.getSessionConfiguration()) {
                is Either.Left -> Either.Left(callback.value)
                is Either.Right -> {
                    val sessionConfiguration = callback.value
                    saveNetworkConfiguration(sessionConfiguration)
                    // If the save throws, this line is never reached and the catch returns a Left
                    // instead.
                    Either.Right(filterProcessor.filter(sessionConfiguration))
                }
            }
        } catch (throwable: Throwable) {
            // Catches anything thrown by the fetch, the save or the filter and maps it to a
            // YotiDocsError Left.
            Either.Left(throwable.toYotiDocsError())
        }
}

/*
 * Fetches the session configuration from the service and turns it into a
 * SessionConfigurationEntity, or into a YotiDocsError when the call fails. On success it caches
 * the raw requirements first, then maps each one with the mapper registered for its type. Unset UI
 * settings fall back to the entity's defaults. clear only empties the requirement cache.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.model.RequirementType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionRequirementsEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSdkIncompatibleError

/**
 * Loads the session's configuration from the vendor's API, caches its requirements for the
 * features (each reads its own back by id), and maps them to entities in step order. A
 * requirement of a kind this SDK has no mapper for makes the session incompatible.
 */
internal class SessionConfigurationRepository(
    private val sessionConfigurationService: SessionConfigurationService,
    private val cacheDataStore: ISessionConfigurationCacheDataStore,
    private val requirementMappers: Map<RequirementType, Mapper<Requirement, out RequirementEntity>>,
    private val remoteErrorToYdsErrorMapper: RemoteErrorToYdsErrorMapper,
    private val suppressibleScreenNameToEntityMapper: SuppressibleScreenNameToEntityMapper = SuppressibleScreenNameToEntityMapper()
) : ISessionConfigurationRepository {

    /**
     * A remote failure becomes a Left through remoteErrorToYdsErrorMapper, and nothing is cached.
     */
    override suspend fun getSessionConfiguration(): Either<YotiDocsError, SessionConfigurationEntity> =
        when (val result = sessionConfigurationService.getSessionConfiguration()) {
            is Either.Left -> Either.Left(remoteErrorToYdsErrorMapper.map(result.value))
            is Either.Right -> {
                // The cache is written before mapping, so the requirements stay cached even if map
                // then throws for an unsupported type.
                cacheDataStore.saveRequirements(result.value.capture.requirements)
                Either.Right(map(result.value))
            }
        }

    /**
     * Removes only the cached requirements; the service is not called.
     */
    override fun clear() = cacheDataStore.clear()

    /**
     * An unsupported type, including UNKNOWN when it has no mapper, throws
     * YotiSdkIncompatibleError instead of returning a Left, so callers of getSessionConfiguration
     * see an exception.
     */
    private fun map(configuration: SessionConfiguration): SessionConfigurationEntity =
        SessionConfigurationEntity(
            sessionId = configuration.sessionId,
            sessionRequirements = SessionRequirementsEntity(
                configuration.capture.requirements.map { requirement ->
                    val mapper = requirementMappers[requirement.type]
                        ?: throw YotiSdkIncompatibleError(
                            IllegalArgumentException("Unsupported requirement type ${requirement.type}")
                        )
                    // The entities keep the order of the requirements in the response. The second
                    // argument of SessionRequirementsEntity is left null here.
                    mapper.map(requirement)
                },
                null
            ),
            isIpTrackingEnabled = configuration.ipTrackingEnabled ?: false,
            uiSessionConfiguration = configuration.sdkConfig.let { sdkConfig ->
                // Unset values keep the defaults; screens this SDK does not know are ignored.
                val defaults = SessionConfigurationEntity.UiSessionConfigurationEntity()
                // Each field takes the value from sdkConfig, or the default when it is unset. With
                // no sdkConfig at all, every setting is a default and suppressedScreens is empty.
                // Null entries in suppressedScreens are dropped before mapping, and a missing
                // ipTrackingEnabled reads as false.
                SessionConfigurationEntity.UiSessionConfigurationEntity(
                    hideLogo = sdkConfig?.hideLogo ?: defaults.hideLogo,
                    privacyPolicyUrl = sdkConfig?.privacyPolicyUrl ?: defaults.privacyPolicyUrl,
                    showIdentityCheck = sdkConfig?.showIdentityCheck ?: defaults.showIdentityCheck,
                    suppressedScreens = sdkConfig?.suppressedScreens.orEmpty().filterNotNull()
                        .map(suppressibleScreenNameToEntityMapper::map)
                )
            }
        )
}

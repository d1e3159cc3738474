/*
 * Reads the cached requirement and maps it to a domain entity of type T. It returns the entity as
 * Either.Right, or returns any failure, mapped to a YotiDocsError, as Either.Left. Subclasses fix
 * T and supply the cache store and the mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.domain.IRequirementRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

import com.renbelia.mobile.android.commons.functional.Either

internal abstract class RequirementRepository<out T : RequirementEntity>(
    private val requirementCacheDataSource: IRequirementCacheDataStore,
    private val requirementMapper: Mapper<Requirement, T>,
    private val dataErrorToYdsErrorMapper: DataErrorToYdsErrorMapper
) : IRequirementRepository<T> {

    /**
     * Any Throwable from the cache read or the mapping is returned as Either.Left. Nothing
     * escapes this call as an exception.
     */
    override suspend fun getRequirement(): Either<YotiDocsError, T> = try {
        // Both the cache read and the mapping sit inside the try, so a throw from the mapper, such
        // as an incompatible type, also ends up in Left.
        Either.Right(requirementMapper.map(requirementCacheDataSource.getRequirement()))
    } catch (exception: Throwable) {
        Either.Left(dataErrorToYdsErrorMapper.map(exception))
    }
}

/*
 * Declares domain access to the session configuration and to one requirement; failures come back
 * as a YotiDocsError on the left.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

interface ISessionConfigurationRepository {
    suspend fun getSessionConfiguration(): Either<YotiDocsError, SessionConfigurationEntity>
    fun clear()
}

/**
 * Because T is declared out, a repository of a specific requirement type can stand in where a
 * repository of RequirementEntity is wanted.
 */
interface IRequirementRepository<out T : RequirementEntity> {
    suspend fun getRequirement(): Either<YotiDocsError, T>
}

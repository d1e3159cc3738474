/*
 * Declares the domain call that deletes the session token, failing with a YotiDocsError.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

interface ISessionTokenRepository {
    suspend fun deleteSessionToken(): Either<YotiDocsError, Unit>
}

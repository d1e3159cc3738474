/*
 * Serves applicant profiles from the remote API: each call makes one service request and converts
 * the NetworkResponse into an Either, so callers receive either a RemoteError or the
 * ApplicantProfile.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote

import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.IApplicantProfileDataSource
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.model.ApplicantProfile
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.toEither

internal class ApplicantProfileRemoteDataSource(
    private val apiService: ApplicantProfileApiService,
) : IApplicantProfileDataSource {

    override suspend fun getApplicantProfile(): Either<RemoteError, ApplicantProfile> =
        apiService.getApplicantProfile().toEither()
}

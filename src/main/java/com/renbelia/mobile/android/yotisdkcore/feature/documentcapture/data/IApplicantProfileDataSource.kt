/*
 * Declares a suspending source for the applicant profile that yields either a RemoteError or an
 * ApplicantProfile.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.model.ApplicantProfile
import com.renbelia.mobile.android.commons.functional.Either

internal interface IApplicantProfileDataSource {

    suspend fun getApplicantProfile(): Either<RemoteError, ApplicantProfile>

}

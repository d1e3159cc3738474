/*
 * Failure state holding an MrtdError, a separate type from StateReadFailed.
 */
package com.renbelia.mobile.android.mrtd.domain.model

data class StateReadFailedFinal(val error: MrtdError) : MrtdReadState()

/*
 * Read state that carries the MrtdError behind a failed read.
 */
package com.renbelia.mobile.android.mrtd.domain.model

data class StateReadFailed(val error: MrtdError) : MrtdReadState()

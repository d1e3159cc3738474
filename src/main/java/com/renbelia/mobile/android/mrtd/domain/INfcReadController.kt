/*
 * Contract for a flow of MRTD read states and for starting and stopping the broadcasts that feed
 * it.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.MrtdReadState
import kotlinx.coroutines.flow.Flow

internal interface INfcReadController {

    val readerListener: Flow<MrtdReadState>

    fun registerForReadBroadcasts()

    fun unregisterForReadBroadcasts()
}

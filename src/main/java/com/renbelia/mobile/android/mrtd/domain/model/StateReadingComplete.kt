/*
 * Completed read state carrying byte arrays keyed by Int.
 */
package com.renbelia.mobile.android.mrtd.domain.model

data class StateReadingComplete(val result: Map<Int, ByteArray>) : MrtdReadState()

package com.renbelia.mobile.android.mrtd.domain.model

/**
 * Listening for a chip; none has come near the reader yet.
 */
object StateWaitingForChip : MrtdReadState()

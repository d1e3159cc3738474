package com.renbelia.mobile.android.mrtd.domain.model

/**
 * A chip came within reach of the reader and reading starts.
 */
object StateChipFound : MrtdReadState()

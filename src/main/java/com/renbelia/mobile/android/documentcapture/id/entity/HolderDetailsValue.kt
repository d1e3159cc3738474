package com.renbelia.mobile.android.documentcapture.id.entity

/**
 * A detail of the document's holder as the document states it (such as the gender), kept as read.
 */
data class HolderDetailsValue(val value: String)

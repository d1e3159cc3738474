package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * A date read from the document: the text as printed and, when it could be parsed, the UTC time
 * stamp of that day in seconds.
 */
data class DateResult(
    val originalString: String? = null,
    val timeStamp: Long? = null
) : Serializable

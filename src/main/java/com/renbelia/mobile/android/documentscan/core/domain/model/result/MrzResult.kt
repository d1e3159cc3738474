package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * The machine readable zone: its raw text and whether it could be parsed and its check digits
 * verified.
 */
data class MrzResult(
    val mrz: String? = null,
    val isMrzParsed: Boolean? = null,
    val isMrzVerified: Boolean? = null
) : Serializable

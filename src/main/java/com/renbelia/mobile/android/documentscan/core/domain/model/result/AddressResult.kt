package com.renbelia.mobile.android.documentscan.core.domain.model.result

import java.io.Serializable

/**
 * The holder's address as read from the document.
 */
data class AddressResult(
    val lines: List<String> = emptyList(),
    val postcode: String? = null,
    val country: String? = null,
    val fullAddress: String? = null
) : Serializable

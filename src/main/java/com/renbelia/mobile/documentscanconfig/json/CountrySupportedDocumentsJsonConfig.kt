/*
 * One country entry from the JSON: both ISO codes and its document names.
 */
package com.renbelia.mobile.documentscanconfig.json

data class CountrySupportedDocumentsJsonConfig(
    val codeAlpha2: String,
    val codeAlpha3: String,
    val documents: Array<String>
)

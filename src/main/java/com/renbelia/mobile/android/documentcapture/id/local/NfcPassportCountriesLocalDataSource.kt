/*
 * Reads the bundled raw JSON resource on ioContext and parses it with Gson into
 * CountriesWithNfcPassport. Only the countries list is returned, and the version field is ignored.
 */
package com.renbelia.mobile.android.documentcapture.id.local

import android.content.Context
import com.google.gson.Gson
import com.renbelia.mobile.android.documentcapture.id.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class NfcPassportCountriesLocalDataSource(
    private val context: Context,
    private val gson: Gson,
    private val ioContext: CoroutineContext
) {

    suspend fun load(): List<String> = withContext(ioContext) {
        var countries: List<String> = emptyList()
        // Opening the resource happens outside runCatching, so a failure here propagates instead
        // of producing an empty list.
        val rawRes = context.resources.openRawResource(R.raw.yds_passport_nfc_by_country)
        // Reading or parsing failures fall back to an empty list
        runCatching {
            // use closes the reader, and with it the raw stream, even when reading or parsing
            // throws.
            rawRes.bufferedReader().use { reader ->
                val fileData: String = reader.readText()
                gson.fromJson(fileData, CountriesWithNfcPassport::class.java)
            }
        }.onSuccess { countries = it.countries }
        return@withContext countries
    }
}

/*
 * Parses the embedded configuration stream by taking the top-level "countries" JSON array,
 * deserializing it through GsonInstrumentation into country entries, and indexing them by alpha-3
 * code in file order.
 */
package com.renbelia.mobile.documentscanconfig.json

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.InputStream
import java.io.InputStreamReader

@Suppress("BlockingMethodInNonBlockingContext")
@Instrumented
internal class CountrySupportedDocumentsJsonConfigsParser {

    fun parseEmbeddedJsonConfiguration(supportedCountriesInput: InputStream): Map<String, CountrySupportedDocumentsJsonConfig> {
        val supportedCountriesDocuments: MutableMap<String, CountrySupportedDocumentsJsonConfig> =
            LinkedHashMap()
        val jsonConfiguration = InputStreamReader(supportedCountriesInput)
        // Throws if the root is not an object or "countries" is not an array.
        val jsonArray = JsonParser.parseReader(jsonConfiguration)
            .asJsonObject["countries"].asJsonArray
        val countryConfigArray: Array<CountrySupportedDocumentsJsonConfig> = GsonInstrumentation.fromJson(
            Gson(),
            jsonArray,
            Array<CountrySupportedDocumentsJsonConfig>::class.java
        )

        for (config in countryConfigArray) {
            // A repeated alpha-3 code replaces the earlier entry but keeps its first position.
            supportedCountriesDocuments[config.codeAlpha3] = config
        }

        // Closes the caller's stream after a successful parse.
        supportedCountriesInput.close()
        return supportedCountriesDocuments
    }
}

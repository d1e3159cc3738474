/*
 * Reads the countries and documents that the SDK's bundled JSON supports. The asset is parsed
 * once, lazily. Supported documents map a country code against that parsed map inside a deferred
 * Single, while supported countries are built by a callable that gets this repository and fills
 * its public list.
 */
package com.renbelia.mobile.documentscanconfig

import android.content.Context
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonConfig
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonConfigMapper
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonConfigsParser
import com.renbelia.mobile.documentscanconfig.json.CountrySupportedDocumentsJsonMapper
import io.reactivex.Single

/**
 * Countries and their documents, read once from the configuration the SDK ships in its assets.
 */
class EmbeddedScanConfigRepository internal constructor(
    context: Context,
    private val jsonConfigsParser: CountrySupportedDocumentsJsonConfigsParser,
    val jsonConfigMapper: CountrySupportedDocumentsJsonConfigMapper,
    private val jsonMapper: CountrySupportedDocumentsJsonMapper
) : SupportedCountriesRepository, SupportedDocumentsRepository {

    /**
     * Keeps the application context when one exists, so a passed activity is not held. Otherwise
     * it falls back to the given context.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** Cache filled by [SupportedCountriesCallable] on first use. */
    val supportedCountries: MutableList<CountryCode> = mutableListOf()

    /**
     * Parsed on first access only, with the asset stream opened right there. Later calls reuse the
     * same map.
     */
    val jsonConfiguration: Lazy<Map<String, CountrySupportedDocumentsJsonConfig>> = lazy {
        jsonConfigsParser.parseEmbeddedJsonConfiguration(appContext.assets.open(CONFIG_FILE))
    }

    /**
     * The callable's result is cast to List<CountryCode> after it runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSupportedCountries(): Single<List<CountryCode>> =
        Single.fromCallable(SupportedCountriesCallable(this)).map { it as List<CountryCode> }

    /**
     * Nothing is mapped until subscription. The first subscriber may trigger the asset parse, and
     * a failure there reaches it as the Single's error.
     */
    override fun getSupportedDocuments(countryCode: CountryCode): Single<List<String>> =
        Single.fromCallable { jsonMapper.mapFromJsonConfigs(countryCode, jsonConfiguration.value) }

    companion object {
        /**
         * Opened by this name from the root of the assets.
         */
        const val CONFIG_FILE = "document_scan_config.json"
    }
}

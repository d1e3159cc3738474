/*
 * Loads the menu pages for the current language and turns them into category codes, subcategory
 * codes and href-to-deeplink links. loadPages first reads the cached JSON from preferences, or the
 * bundled asset if none is cached, and publishes it through processPages. If the stored timestamp
 * is at least 24 hours old by server time, it then fetches from remote, publishes that result and
 * caches its JSON and timestamp. A failed fetch waits 15 minutes and calls loadPages again.
 * processPages builds fresh collections under a mutex and assigns the three fields only after the
 * whole item list is parsed.
 */
package tv.arte.plus7.core.data.domain.pagesprovider

import android.content.Context
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import emac.EmacDataFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.model.emac.EmacPages
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.preferences.PreferenceFactory
import java.io.InputStream
import java.util.concurrent.TimeUnit

class PagesProvider constructor(
    private val context: Context,
    private val emacRepository: EmacDataFacade,
    private val dispatcherProvider: DispatcherProvider,
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val objectMapper: ObjectMapper
) : GlobalCoroutineDelegate() {

    /**
     * These three fields stay empty until the first successful parse, and processPages replaces
     * them with new instances instead of mutating them.
     */
    var categories: List<String> = listOf()
    var subcategories: List<String> = listOf()
    var appLinks: HashMap<String, String> = hashMapOf()

    /**
     * Serializes processPages when several loadPages coroutines overlap, such as a retry running
     * alongside a fresh call.
     */
    private val mutex = lazy { Mutex() }

    // retry loading after 15 minutes
    private suspend fun processError(failure: Failure) {
        AppLogger.logger.debug("loading categories/subcategories failed $failure")
        // 15 * 60 * 1000 = 900000 ms, which is 15 minutes.
        delay(15 * 60 * 1000)
        // loadPages only launches a new coroutine, so this call returns at once, and the retry
        // repeats the whole cache-then-remote sequence.
        withContext(dispatcherProvider.getMainDispatcher()) {
            loadPages()
        }
    }

    fun loadPages() {
        launch {
            withContext(dispatcherProvider.getIoDispatcher()) {
                val lang = preferenceFactory.languagePreferences.getLanguage()
                // With an unknown language nothing is loaded, fetched or retried.
                if (lang == RequestParamValues.Lang.UNKNOWN) {
                    return@withContext
                }
                val langParam = lang.requestParam

                val adPreferences = preferenceFactory.adPreferences
                val localKey = "menu.pages_$langParam"
                val localPages = adPreferences.preferences.getString(localKey, null)

                var pages = try {
                    // A cached copy always takes precedence over the bundled asset for the same
                    // langParam.
                    val stream: InputStream = localPages?.byteInputStream()
                        ?: context.assets.open("pages/pages_$langParam.json")
                    objectMapper.readValue(stream, EmacPages::class.java)
                } catch (e: Exception) {
                    AppLogger.logger.error(e, e.message ?: "")
                    null
                }

                pages?.let {
                    AppLogger.logger.debug("loadFromPreferences success!")
                    processPages(it)
                }

                val keyTimestamp = "menu.pages_timestamp_$langParam"
                val timestamp = adPreferences.preferences.getLong(keyTimestamp)
                val interval = TimeUnit.HOURS.toMillis(24)
                // refresh from remote at most once every 24 hours
                if (serverTimeProvider.currentMillis() < timestamp + interval) {
                    return@withContext
                }

                AppLogger.logger.info("Refreshing pages from remote")
                emacRepository.dataSource.fetchPages(langParam)
                    .foldSuspend({ result ->
                        processPages(result)
                        // The pages are published before caching, and the timestamp is stored only
                        // together with the JSON, so a serialization error leaves the old
                        // timestamp and the next load fetches again.
                        try {
                            objectMapper.writeValueAsString(result)?.let { json ->
                                val curTime = serverTimeProvider.currentMillis()
                                adPreferences.preferences.putString2(localKey, json)
                                adPreferences.preferences.putLong2(curTime, keyTimestamp)
                            }
                        } catch (e: JsonProcessingException) {
                            AppLogger.logger.debug("JSON processing error: %s", e.message)
                        }
                    },
                        {
                            processError(it)
                        })
            }
        }
    }

    private suspend fun processPages(pages: EmacPages) {
        mutex.value.withLock {
            val mCategories = mutableListOf<String>()
            val mSubcategories = mutableListOf<String>()
            val mAppLinks = hashMapOf<String, String>()
            // A code such as SUBCATEGORY_X becomes subcategory X, and any other non-blank code has
            // CATEGORY_ removed and becomes a category, so CATEGORY_Y gives Y. Because add returns
            // a non-null Boolean, the elvis branch runs only when the subcategory chain yields
            // null.
            pages.items.forEach { item ->
                item.code?.takeIf { it.startsWith("SUBCATEGORY_") }
                    ?.replace("SUBCATEGORY_", "")
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        mSubcategories.add(it)
                    } ?: item.code?.replace("CATEGORY_", "")
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        mCategories.add(it)
                    }

                // A link is recorded only when both href and deeplink are non-blank, and a
                // repeated href keeps the last deeplink.
                item.href?.takeIf { it.isNotBlank() }?.let { href ->
                    item.deeplink?.takeIf { it.isNotBlank() }?.let { deeplink ->
                        mAppLinks[href] = deeplink
                    }
                }
            }

            AppLogger.logger.debug("processPages: categories: $mCategories")
            AppLogger.logger.debug("processPages: subcategories $mSubcategories")
            AppLogger.logger.debug("processPages: appLinks: $mAppLinks")

            categories = mCategories
            subcategories = mSubcategories
            appLinks = mAppLinks
        }
    }
}

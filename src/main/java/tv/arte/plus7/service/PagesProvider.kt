/*
 * Loads the menu pages document for the current language and turns it into category lists and an
 * href-to-deeplink map. The cached JSON string in preferences is used first, and the bundled asset
 * is the fallback. If the cached timestamp is a day old or more, it fetches pages remotely,
 * reprocesses them, and caches the serialized result with the server time. A failed fetch is
 * logged, and loading is started again after 15 minutes. loadPages launches refreshPages in a
 * coroutine, and processPages rebuilds all three collections under a mutex.
 */
package tv.arte.plus7.service

import android.content.Context
import kotlinx.coroutines.sync.Mutex
import util.FilePaths
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.model.emac.EmacPages
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.coroutine.GlobalCoroutineDelegate
import tv.arte.plus7.service.servertime.ServerTimeProvider
import logging.AppLog
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit

class PagesProvider(
    val context: Context,
    val emacRepository: EmacRepository,
    val dispatcherProvider: DispatcherProvider,
    val preferenceFactory: PreferenceFactory,
    val serverTimeProvider: ServerTimeProvider
) : GlobalCoroutineDelegate() {

    /**
     * Replaced wholesale by processPages with the text after "CATEGORY_" in each page code that
     * did not match as a subcategory.
     */
    var categories: List<String> = listOf()
    private var subcategories: List<String> = listOf()

    /**
     * Each key is a page href and each value is its deeplink; pages with a blank or null href or
     * deeplink are left out, and for a duplicate href the last page wins.
     */
    var appLinks: HashMap<String, String> = hashMapOf()

    private val mutex by lazy { Mutex() }
    private val objectMapper by lazy { ObjectMapper() }

    /**
     * Because loadPages re-runs refreshPages and a failure writes no timestamp, the cache stays
     * stale, so a fetch that keeps failing retries every 15 minutes.
     */
    private suspend fun processError(pagesProvider: PagesProvider, it: ApiError) {
        AppLog.Forest.log("loading categories/subcategories failed $it")
        // retry after 15 minutes
        delay(TimeUnit.MINUTES.toMillis(15))
        withContext(pagesProvider.dispatcherProvider.dispatcher()) {
            pagesProvider.loadPages()
        }
    }

    fun loadPages() {
        launch {
            withContext(dispatcherProvider.scope()) {
                refreshPages()
            }
        }
    }

    private suspend fun refreshPages() {
        val languageCode = preferenceFactory.languagePreferences.currentLanguage().requestParam
        val pagesPreferences = preferenceFactory.pagesPreferences.value
        // The key is suffixed with the language code, so each language has its own cache; null
        // here sends parsing to the asset file.
        var pagesRaw: String? = pagesPreferences.editor.getString("menu.pages_$languageCode", null)
        val assetPath: String = FilePaths.build("pages/pages_", languageCode, ".json")
        var pages: EmacPages? = null

        // cached pages from the preferences, otherwise the bundled asset file
        try {
            val iStream = pagesRaw?.let {
                ByteArrayInputStream(it.toByteArray(Charsets.UTF_8))
            } ?: context.assets.open(assetPath)

            // Any failure to open or parse leaves pages null, so no local data is processed, but
            // the remote freshness check below still runs.
            pages = ObjectMapper().readValue(iStream, EmacPages::class.java)
        } catch (e: Exception) {
            pages = null
            AppLog.Forest.logException(e, e.message ?: "")
        }

        pages?.let {
            AppLog.Forest.log("loadFromPreferences success!")
            processPages(pages!!)
        }

        // This is the server time written after the last successful remote fetch for this
        // language.
        val timestamp2 = pagesPreferences.editor.getLong("menu.pages_timestamp_$languageCode")

        // For a timestamp T, a current time of T+23h keeps the cache, while T+25h triggers a
        // remote fetch.
        if (serverTimeProvider.currentServerTimeMillis() < timestamp2 + TimeUnit.HOURS.toMillis(24)) {
            // cached pages are less than a day old
        } else {
            AppLog.Forest.info("Refreshing pages from remote")
            emacRepository.fetchPages().either(
                {
                  // Fresh pages are applied before caching, so in-memory values update even if
                  // serialization fails.
                  processPages(it)
                  try {
                      val pagesRaw = objectMapper.writeValueAsString(it)
                      pagesRaw?.let {
                          val timestamp = serverTimeProvider.currentServerTimeMillis()
                                pagesPreferences.editor.putString("menu.pages_$languageCode", pagesRaw)
                                // The server time is stored next to the JSON, so the 24-hour check
                                // in later runs counts from this fetch.
                                pagesPreferences.editor.putLong(timestamp, "menu.pages_timestamp_$languageCode")
                      }
                  } catch (e: JsonProcessingException) {
                      AppLog.Forest.log("JSON processing error: %s", e.message)
                  }
                },
                {
                    processError(this, it)
                })
        }
    }

    private suspend fun processPages(emacPages: EmacPages) {
        // The lock keeps two concurrent runs (local and remote) from interleaving their rebuilds.
        mutex.withLock {
            val categories = ArrayList<String>()
            val subcategories = ArrayList<String>()
            val hashMap: HashMap<String, String> = hashMapOf()
            val items = emacPages.items
            // The subcategory test must come first because "SUBCATEGORY_X" also contains
            // "CATEGORY_". "SUBCATEGORY_X" adds "X" to subcategories, and add's result is
            // non-null, so the elvis branch is skipped. "CATEGORY_Y" yields "" for the subcategory
            // test, which is treated as blank, so "Y" goes to categories.
            items.forEach { page ->
                page.code
                        ?.substringAfter("SUBCATEGORY_", "")
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            subcategories.add(it)
                        } ?: page.code
                        ?.substringAfter("CATEGORY_", "")
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            categories.add(it)
                        }

                page.href
                        ?.takeIf { it.isNotBlank() }
                        ?.let { href ->
                            page.deeplink
                                    ?.takeIf { it.isNotBlank() }
                                    ?.let {
                                        hashMap[href] = it
                                    }
                        }
            }

            AppLog.Forest.log("processPages: categories: $categories")
            AppLog.Forest.log("processPages: subcategories $subcategories")
            AppLog.Forest.log("processPages: appLinks: $hashMap")

            // These assignments replace the earlier collections rather than merging into them.
            this.categories = categories
            this.subcategories = subcategories
            this.appLinks = hashMap
        }
    }
}

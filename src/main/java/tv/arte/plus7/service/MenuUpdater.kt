/*
 * Refreshes the cached Emac menu in app preferences at most once per 24 hours unless a debug flag
 * forces a fetch. The last stored timestamp is read and compared with server time. On success, the
 * menu is serialized to JSON with Jackson and stored with a new timestamp under keys that end in
 * the value from c0_2.b. Errors are only logged and leave the old cache and timestamp, so the next
 * call tries again.
 */
package tv.arte.plus7.service

import androidx.compose.foundation.c0_2
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import logging.Logger
import java.util.concurrent.TimeUnit
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.servertime.ServerTimeProvider

/**
 * Updates the cached Emac menu.
 */
class MenuUpdater(
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
    private val timeProvider: ServerTimeProvider
) {

    /**
     * A suspend function, so it has to be called from a coroutine.
     */
    suspend fun getEmacMenu() {
        val language = c0_2.b(preferenceFactory)
        val lastUpdate = preferenceFactory.appPreferences.storage.getLong("menu.emac_menu_timestamp_$language")
        val cacheLifetime = TimeUnit.HOURS.toMillis(24L)
        // Uses server time, so a wrong device clock does not move the cache window.
        val now = timeProvider.now().toEpochMillis()

        // Example: if lastUpdate is 1,000,000 and the lifetime is 86,400,000 ms, a fetch happens
        // once now reaches 87,400,000.
        if (preferenceFactory.debugPreferences.storage.getBoolean("debug.USE_MOCK_MENU_EMAC_RESPONSE", false) ||
            now >= lastUpdate + cacheLifetime) {

            emacRepository.fetchMenu().handle(
                onSuccess = { emacMenu ->
                    val timestamp = timeProvider.now().toEpochMillis()

                    val menuString = try {
                        ObjectMapper().writeValueAsString(emacMenu)
                    } catch (e: JsonProcessingException) {
                        Logger.warn("JSON processing error: %s", e.message)
                        // A null here skips both writes below, so a menu that cannot be serialized
                        // never replaces the cached one.
                        null
                    }

                    if (menuString != null) {
                        // The menu and its timestamp are written together, so the timestamp refers
                        // to the stored menu.
                        preferenceFactory.appPreferences.storage.apply {
                            putString("menu.emac_menu_$language", menuString)
                            putLong(timestamp, "menu.emac_menu_timestamp_$language")
                        }
                    }
                },
                onError = { error ->
                    Logger.warn("Could not load menu from Emac. Detailed error message: $error")
                }
            )
        }
    }
}

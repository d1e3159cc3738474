/*
 * Keeps the favourite program ids for the chosen language in a local table, mirrors them in memory
 * and syncs each change with the SSO service. Add and remove change the local table at once,
 * notify listeners watching that id and queue a server request. Queued requests are sent one at a
 * time, and a failed one is undone locally before the next starts.
 */
package tv.arte.plus7.core.data.repository.favourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import app.config.ProgramIdConverter
import app.db.query.DeleteFavourite
import app.db.query.Favourite
import android.content.Context
import app.locale.LocaleHelper
import app.mapping.metadata.LanguagePreferences
import app.playback.callback.FavouriteTracker
import util.createScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.database.dao.FavouritesDao
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.sso.SSOFavoriteRequestBody
import tv.arte.plus7.core.network.sso.SSOService
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Provider

class FavouriteManager(
    val context: Context,
    val serverTimeProvider: ServerTimeProvider,
    val preferenceFactory: PreferenceFactory,
    val dispatchers: DispatcherProvider,
    val favouriteDao: FavouritesDao,
    val ssoServiceProvider: Provider<SSOService>,
    val airshipSdk: AirshipSDK,
    val favouriteTracker: FavouriteTracker
) : BoundCoroutineDelegate(createScope()) {

    /**
     * The request last taken from the queue; rollbackCurrentRequest reverses its local change when
     * the server call fails.
     */
    private var currentRequest: FavouriteRequest? = null
    /**
     * Language read when the cache was built; local inserts and deletes use it until initCache
     * runs again.
     */
    var languageId: Int = 0
        private set
    private lateinit var favouritesLiveData: LiveData<List<String>>

    /**
     * Server requests wait here in call order; requestInFlight stays true while one is being sent,
     * so at most one runs at a time.
     */
    private val pendingRequests = ConcurrentLinkedQueue<FavouriteRequest>()
    private var requestInFlight: Boolean = false

    /**
     * Maps each listener to the single program id it watches; the concurrent map lets
     * notifyListeners iterate while other threads add or remove listeners.
     */
    private val listeners = ConcurrentHashMap<FavouriteListener, String>()

    /** The listeners, each with the programId it watches; a listener registers by adding itself. */
    val favouriteListeners: MutableMap<FavouriteListener, String> get() = listeners

    private val favouritesState = MutableStateFlow(listOf<String>())

    private val favouritesObserver: androidx.lifecycle.Observer<List<String>> =
        androidx.lifecycle.Observer { favouritesState.value = it }

    init {
        initCache()
        LanguagePreferences.initialize(context)
    }

    private fun initCache() {
        languageId = preferenceFactory.languagePreferences.getLanguage().languageId
        favouritesLiveData = liveData(
                dispatchers.ioDispatcher,
                block = {
                    emitSource(
                        favouriteDao.observeProgramIds(languageId)
                    )
                }
            ).switchMap(FavouriteListInitializer(this))

        // Keep the favourites LiveData active independently of any UI observer.
        launch {
            favouritesLiveData.observeForever(favouritesObserver)
        }
    }

    /**
     * Tracks the add and inserts the row on the IO dispatcher, then notifies listeners; on failure
     * it only logs.
     */
    fun createLocalFavorite(updateTimeMillis: Long, programId: String) {
        launchAsyncTryCatch({
            withContext(dispatchers.ioDispatcher) {
                favouriteTracker.trackAdded(programId)
                favouriteDao.insert(
                    Favourite(programId, languageId, true, updateTimeMillis)
                )
            }
            notifyListeners(programId, true)
        }, { exception ->
            AppLogger.logger.error(exception, "Failed to create local favourite")
        })
    }

    fun isFavourite(programId: String?): Boolean {
        // Before the LiveData holds a value the list counts as empty, so every id, null included,
        // gives false.
        return (favouritesLiveData.value ?: listOf<String>()).contains(programId)
    }

    /**
     * Returns the new state; with an unknown language or a null id nothing changes and false is
     * returned.
     */
    fun toggleFavourite(programId: String?): Boolean {
        val lang = preferenceFactory.languagePreferences.getLanguage()
        return if (lang != RequestParamValues.Lang.UNKNOWN && programId != null) {
            LocaleHelper.createLocalizedContext(context, lang.locale)
            if (isFavourite(programId)) {
                removeFavourite(programId, true)
                false
            } else {
                addFavourite(programId)
                true
            }
        } else {
            false
        }
    }

    /**
     * The local row is written before the server is asked; if the request fails,
     * rollbackCurrentRequest deletes it again.
     */
    fun addFavourite(programId: String) {
        createLocalFavorite(serverTimeProvider.currentDate().toMilliseconds(), programId)
        pendingRequests.add(FavouriteRequest(programId, true))
        processNextRequest(false)
        airshipSdk.addTag(programId)
    }

    /**
     * With queueRequest false the server is not contacted; only the local row, listeners, tag and
     * tracking change.
     */
    fun removeFavourite(programId: String, queueRequest: Boolean) {
        launchAsyncTryCatch({
            withContext(dispatchers.ioDispatcher) {
                favouriteDao.addEntry(DeleteFavourite(programId, languageId))
            }
            notifyListeners(programId, false)
        })
        if (queueRequest) {
            pendingRequests.add(FavouriteRequest(programId, false))
            processNextRequest(false)
        }
        airshipSdk.removeTag(programId)
        favouriteTracker.trackRemoved(programId)
    }

    /**
     * Iterates on the IO dispatcher but calls each listener on the main dispatcher, and only
     * listeners whose watched id equals programId.
     */
    private fun notifyListeners(programId: String, isFavourite: Boolean) {
        launchAsyncTryCatch({
            withContext(dispatchers.ioDispatcher) {
                listeners.forEach { (listener, key) ->
                    if (programId == key) {
                        withContext(dispatchers.mainDispatcher) {
                            listener.onFavouriteChanged(programId, isFavourite)
                        }
                    }
                }
            }
        })
    }

    /**
     * Undoes the failed request locally: a failed add deletes the row, a failed remove re-creates
     * it with the current server time. Then moves on to the next queued request.
     */
    private fun rollbackCurrentRequest() {
        currentRequest?.let { request ->
            if (request.isFavourite) {
                launchAsyncTryCatch({
                    withContext(dispatchers.ioDispatcher) {
                        favouriteDao.addEntry(DeleteFavourite(request.programId, languageId))
                    }
                    notifyListeners(request.programId, false)
                })
            } else {
                createLocalFavorite(serverTimeProvider.currentDate().toMilliseconds(), request.programId)
            }
        }
        processNextRequest(true)
    }

    /**
     * Only one thread at a time runs this, so two callers cannot both find nothing in flight and
     * send two requests at once.
     */
    @Synchronized
    private fun processNextRequest(requestFinished: Boolean) {
        // Idle: take the next request, mark it in flight and send it. Example: adding A then B
        // quickly sends A here; B's call finds A in flight with requestFinished false, so B stays
        // queued.
        if (!requestInFlight) {
            val queuedRequest = pendingRequests.poll()
            queuedRequest?.run {
                currentRequest = this
                requestInFlight = true
                launchAsyncTryCatch({
                    val response = if (!this@run.isFavourite) {
                        ssoServiceProvider.get().removeFavorite(this@run.programId)
                    } else {
                        ssoServiceProvider.get().addFavorite(
                            SSOFavoriteRequestBody(
                                this@run.programId, ProgramIdConverter.currentLanguageId(preferenceFactory)
                            )
                        )
                    }
                    // Success chains to the next request; a rejected response or a thrown
                    // exception both roll back, which also chains on.
                    if (response.isSuccessful) {
                        processNextRequest(true)
                    } else {
                        rollbackCurrentRequest()
                    }
                }, { exception ->
                    AppLogger.logger.error(exception, "Failed to make SSO Request")
                    rollbackCurrentRequest()
                })
            }
        } else if (requestFinished) {
            val queuedRequest = pendingRequests.poll()
            queuedRequest?.run {
                currentRequest = this
                launchAsyncTryCatch({
                    val response = if (!this@run.isFavourite) {
                        ssoServiceProvider.get().removeFavorite(this@run.programId)
                    } else {
                        ssoServiceProvider.get().addFavorite(
                            SSOFavoriteRequestBody(
                                this@run.programId, ProgramIdConverter.currentLanguageId(preferenceFactory)
                            )
                        )
                    }
                    if (response.isSuccessful) {
                        processNextRequest(true)
                    } else {
                        rollbackCurrentRequest()
                    }
                }, { exception ->
                    AppLogger.logger.error(exception, "Failed to make SSO Request")
                    rollbackCurrentRequest()
                })
            } ?: run {
                currentRequest = null
                requestInFlight = false
            }
        }
    }

    /**
     * Tells listeners of each cached id it is no longer a favourite without touching the table;
     * with removeItems true the observer is detached and the cache rebuilt for the language now
     * set.
     */
    fun resetCache(removeItems: Boolean) {
        launchAsyncTryCatch({
            withContext(dispatchers.ioDispatcher) {
                if (::favouritesLiveData.isInitialized) {
                    favouritesLiveData.value?.forEach { programId ->
                        withContext(dispatchers.mainDispatcher) {
                            notifyListeners(programId, false)
                        }
                    }
                }
            }
        })
        if (removeItems) {
            if (::favouritesLiveData.isInitialized) {
                favouritesLiveData.removeObserver(favouritesObserver)
            }
            initCache()
        }
    }

    interface FavouriteListener {
        fun onFavouriteChanged(programId: String, isFavourite: Boolean)
    }
}

/*
 * Keeps the user's favourite programmes for the current language in a local database and mirrors
 * each add or remove to the SSO server, one request at a time. A user action first writes the
 * local row and notifies listeners, then queues a FavouriteChange that makeFavoriteRequest drains
 * serially; a failed server call undoes the local change. favouritesLiveData maps stored entities
 * to programme ids and backs isFavourite, and resetCache can rebuild it for a newly chosen
 * language.
 */
package tv.arte.plus7.service

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import scopes.AppScopes
import entity.FavouriteEntity
import entity.FavouriteKey
import locale.LocaleContextWrapper
import provider.LazyProvider
import message.MessageSink
import logging.AppLog
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.sso.SSOFavoriteRequestBody
import tv.arte.plus7.persistence.database.FavouritesDao
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.api.sso.SsoApi
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider

class FavouriteManager(
        val context: Context,
        val serverTimeProvider: ServerTimeProvider,
        val preferenceFactory: PreferenceFactory,
        val dispatcherProvider: DispatcherProvider,
        val favouritesDao: FavouritesDao,
        val ssoApi: LazyProvider<SsoApi>,
        val airshipSDK: AirshipSDK
) : BoundCoroutineDelegate(AppScopes.newScope()) {
    /**
     * Programme ids stored for languageId; assigned by initCache, which the constructor calls, and
     * replaced when resetCache purges the language.
     */
    lateinit var favouritesLiveData: MediatorLiveData<List<String>>

    /**
     * Pending server changes in FIFO order; they are only taken out inside the synchronized
     * makeFavoriteRequest, so at most one is sent at a time.
     */
    val requestQueue = ConcurrentLinkedQueue<FavouriteChange>()
    /**
     * Maps each listener to the one programme id it watches; because the listener is the key, it
     * can watch only a single id.
     */
    val listeners = ConcurrentHashMap<FavouriteListener, String>()
    val favouritesFlow: MutableStateFlow<List<String>?> = MutableStateFlow(emptyList())
    val favouritesObserver = FavouritesObserver(this)
    /**
     * The change whose server call is running; onRequestFailed reads it to know which local change
     * to undo.
     */
    var currentRequest: FavouriteChange? = null
    var requestInProgress = false
    /**
     * Language key for every DAO read and write; refreshed only by initCache.
     */
    var languageId: Int = 0

    init {
        context.applicationContext as ArteSharedApplication
        // Builds the favourites LiveData before any caller can use isFavourite.
        initCache()
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    /**
     * Deletes the row for programId in the current language on the IO dispatcher, then tells
     * matching listeners it is no longer a favourite.
     */
    private fun removeLocalFavorite(programId: String) {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io()) {
                favouritesDao.delete(FavouriteKey(programId, languageId))
            }
            notifyListeners(this@FavouriteManager, programId, false)
        })
    }

    /**
     * If the insert throws, the error is logged and listeners are not notified, because the
     * notification follows the insert in the same block.
     */
    fun createLocalFavorite(updateTimeMillis: Long, programId: String) {
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io()) {
                val favourite = FavouriteEntity(programId, languageId, updateTimeMillis)
                favouritesDao.insert(favourite)
            }
            notifyListeners(this@FavouriteManager, programId, true)
        }, { exception ->
            AppLog.e(exception, "Failed to create local favourite")
        })
    }

    /**
     * Re-emits the DAO's LiveData for one programme in the current language.
     */
    fun getFavouriteLiveData(programId: String) = liveData(dispatcherProvider.io()) {
        emitSource(favouritesDao.getFavourite(languageId, programId))
    }

    /**
     * User actions pass false, which only starts a request when none is running; a finished
     * request passes true to hand over to the next one or clear the busy state. Example: toggling
     * A then B polls A and sets the flag, B waits in the queue, A's success polls B, and B's
     * completion finds the queue empty and resets both fields.
     */
    @Synchronized
    fun makeFavoriteRequest(scheduleNext: Boolean) {
        if (requestInProgress) {
            if (scheduleNext) {
                val nextRequest = requestQueue.poll()
                if (nextRequest != null) {
                    currentRequest = nextRequest
                    launchFavouriteRequest(nextRequest)
                } else {
                    currentRequest = null
                    requestInProgress = false
                }
            }
        } else {
            val nextRequest = requestQueue.poll()
            if (nextRequest != null) {
                currentRequest = nextRequest
                requestInProgress = true
                launchFavouriteRequest(nextRequest)
            }
        }
    }

    /**
     * Additions send the id with the language request parameter, removals only the id; an
     * unsuccessful response and a thrown exception both go to onRequestFailed.
     */
    private fun launchFavouriteRequest(request: FavouriteChange) {
        launchAsyncTryCatch({
            val favouriteResponse = if (request.isAddition) {
                val lang = preferenceFactory.languagePreferences.getLanguage().requestParam
                ssoApi.get().addFavourite(SSOFavoriteRequestBody(request.programId, lang))
            } else {
                ssoApi.get().removeFavourite(request.programId)
            }
            if (favouriteResponse.isSuccessful) {
                makeFavoriteRequest(true)
            } else {
                onRequestFailed()
            }
        }, { exception ->
            AppLog.e(exception, "Failed to make SSO Request")
            onRequestFailed()
        })
    }

    /**
     * Reverts the local side of currentRequest, then continues the queue so one failure does not
     * stall later changes.
     */
    private fun onRequestFailed() {
        val request = currentRequest
        if (request != null) {
            if (request.isAddition) {
                // current request failed and was meant to "add to favorites." - removing it
                removeLocalFavorite(request.programId)
            } else {
                // a failed removal restores the local favourite
                val time = serverTimeProvider.getCurrentServerTime().toMilliseconds()
                // The restored favourite gets the current server time, not its original timestamp.
                createLocalFavorite(time, request.programId)
            }
        }
        makeFavoriteRequest(true)
    }

    /**
     * The outer LiveData re-emits the DAO list, and switchMap turns each new list into its
     * programme ids on the IO dispatcher.
     */
    fun initCache() {
        languageId = preferenceFactory.languagePreferences.getLanguage().languageId
        favouritesLiveData = Transformations.switchMap(
            liveData(dispatcherProvider.io()) {
                emitSource(favouritesDao.getFavourites(languageId))
            }
        ) { favouriteEntityList ->
            liveData(dispatcherProvider.io()) {
                emit(favouriteEntityList.map {
                    it.programId
                })
            }
        }
        launchAsync {
            // The permanent observer keeps the chain active so value stays filled for isFavourite.
            favouritesLiveData.observeForever(favouritesObserver)
        }
    }

    /**
     * Returns false until the first list has loaded, so toggling before then treats the id as not
     * a favourite.
     */
    fun isFavourite(programId: String): Boolean {
        return favouritesLiveData.value?.contains(programId) ?: false
    }

    /**
     * With updateServer false, only the local database and Airship are changed.
     */
    fun removeFavourite(programId: String, updateServer: Boolean) {
        removeLocalFavorite(programId)
        if (updateServer) {
            requestQueue.add(FavouriteChange(programId, false))
            makeFavoriteRequest(false)
        }
        airshipSDK.removeFavourite(programId)
    }

    /**
     * Returns the new state, true when added; an unknown language or null id changes nothing and
     * returns false.
     */
    fun toggleFavourite(id: String?, messageSink: MessageSink?, programName: String?): Boolean {
        val lang = preferenceFactory.languagePreferences.getLanguage()
        if (lang === RequestParamValues.Lang.UNKNOWN || id == null) {
            return false
        }
        // Confirmation strings are resolved in the chosen content language, not necessarily the
        // device locale.
        val localeContext = LocaleContextWrapper.wrap(context, lang.locale)

        if (isFavourite(id)) {
            removeLocalFavorite(id)
            requestQueue.add(FavouriteChange(id, false))
            makeFavoriteRequest(false)
            airshipSDK.removeFavourite(id)
            if (messageSink != null) {
                messageSink.showMessage(localeContext.getString(R.string.notification__favorite_remove, programName))
            }
            return false
        } else {
            val time = serverTimeProvider.getCurrentServerTime().toMilliseconds()
            createLocalFavorite(time, id)
            requestQueue.add(FavouriteChange(id, true))
            makeFavoriteRequest(false)
            airshipSDK.addFavourite(id)
            if (messageSink != null) {
                messageSink.showMessage(localeContext.getString(R.string.notification__favourites_add, programName))
            }
            return true
        }
    }

    /**
     * Captures the current ids before any rebuild so listeners are told each one is no longer a
     * favourite; with a purge, the old LiveData loses its observer and the cache is rebuilt for
     * the newly read language.
     */
    fun resetCache(purgeCurrentLanguageFromCache: Boolean) {
        val cachedFavourites = if (::favouritesLiveData.isInitialized) favouritesLiveData.value else null
        launchAsyncTryCatch({
            withContext(dispatcherProvider.io()) {
                if (!::favouritesLiveData.isInitialized) return@withContext
                cachedFavourites?.forEach {
                    withContext(dispatcherProvider.main()) {
                        notifyListeners(this@FavouriteManager, it, false)
                    }
                }
            }
        })
        if (purgeCurrentLanguageFromCache) {
            if (::favouritesLiveData.isInitialized) {
                favouritesLiveData.removeObserver(favouritesObserver)
            }
            initCache()
        }
    }

    /**
     * Walks the listeners on the IO dispatcher and switches to the main dispatcher for each
     * matching callback; ConcurrentHashMap lets listeners be added or removed during the walk.
     */
    private fun notifyListeners(
        favouriteManager: FavouriteManager,
        programId: String,
        isFavourite: Boolean
    ) {
        favouriteManager.launchAsyncTryCatch({
            withContext(favouriteManager.dispatcherProvider.io()) {
                for (entry in favouriteManager.listeners.entries) {
                    val listener: FavouriteListener = entry.key
                    val id = entry.value
                    if (programId == id) {
                        withContext(favouriteManager.dispatcherProvider.main()) {
                            listener.onFavouriteChanged(programId, isFavourite)
                        }
                    }
                }
            }
        })
    }

    /**
     * Being a fun interface, a listener can be registered as a lambda.
     */
    fun interface FavouriteListener {
        fun onFavouriteChanged(programId: String, isFavourite: Boolean)
    }
}

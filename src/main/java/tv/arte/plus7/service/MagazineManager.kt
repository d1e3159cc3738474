/*
 * Keeps the user's magazine subscriptions in a local table and mirrors each toggle to the SSO
 * server and to Airship tag groups. A toggle changes the local table and notifies listeners first,
 * then queues a server request. Requests run one at a time, with busy and currentRequest guarded
 * by the synchronized processQueue. A rejected or failed request has its local change reversed.
 */
package tv.arte.plus7.service

import kotlinx.coroutines.Job
import com.urbanairship.UAirship
import entity.Subscription
import entity.SubscriptionKey
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.withContext
import tv.arte.plus7.api.sso.SSOGenericRequestBody
import tv.arte.plus7.persistence.database.DatabaseCleaner
import tv.arte.plus7.persistence.database.SubscriptionsDao
import tv.arte.plus7.service.api.sso.SsoApi
import tv.arte.plus7.service.coroutine.BaseCoroutineManager
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider

class MagazineManager(
    databaseCleaner: DatabaseCleaner,
    private val ssoApi: SsoApi,
    private val subscriptionsDao: SubscriptionsDao,
    private val serverTimeProvider: ServerTimeProvider,
    private val dispatcherProvider: DispatcherProvider
) :
    BaseCoroutineManager(Job()) {

    /**
     * Maps each listener to the program id it watches, or to "GLOBAL_LISTENER" to hear about every
     * program; see notifyListeners.
     */
    private val listeners = ConcurrentHashMap<SubscriptionListener, String>()

    /**
     * Server requests waiting for the one in flight to finish, in toggle order.
     */
    private val pendingRequests = ConcurrentLinkedQueue<SubscriptionRequest>()
    private var currentRequest: SubscriptionRequest? = null
    /**
     * True from when a request starts until a finished request finds the queue empty.
     */
    private var busy: Boolean = false

    interface SubscriptionListener {

        fun onSubscriptionChanged(programId: String, isSubscribed: Boolean)
    }

    /**
     * Answers from the local table only: a row count above zero for the program and language means
     * subscribed.
     */
    suspend fun isSubscribed(programId: String, languageId: Int): Boolean {
        val subscriptionsCount =
            withContext(dispatcherProvider.io()) { subscriptionsDao.countSubscriptions(programId, languageId) }
        return subscriptionsCount > 0
    }

    fun saveMagazineList(languageId: Int, programIdList: List<String>) {
            launch {
                withContext(dispatcherProvider.io()){
                    // Replaces the whole list for the language: its rows are deleted first, so an
                    // empty programIdList leaves that language with no subscriptions.
                    val subscriptions = subscriptionsDao.deleteByLanguage(languageId)
                    if (subscriptions >= 0 && programIdList.isNotEmpty()) {
                        val subs = programIdList.map {
                            Subscription(
                                languageId,
                                it,
                                serverTimeProvider.currentTime().toEpochMilli()
                            )
                        }

                        subscriptionsDao.insertAll(subs)
                    }
                }
            }
    }

    fun toggleSubscription(languageId: Int, programId: String) {
        launch {
            // The local table and listeners change at once, before the server answers; the server
            // call is only queued here.
            if (isSubscribed(programId, languageId)) {
                launch {
                    unsubscribe(programId, languageId)
                }

                pendingRequests.add(SubscriptionRequest(programId, languageId, false))
                // With false, the request starts only if nothing is in flight; otherwise it stays
                // queued until the running request finishes.
                processQueue(false)

                // Tag edits are skipped when Airship is not initialized, and finishRequest does
                // not undo them.
                if (AirshipSDK.isInitialized) {
                    UAirship.shared().channel.editTagGroups().removeTags(
                        AirshipSDK.TagGroup.USER_SUBSCRIPTIONS.groupName,
                        Collections.singleton(programId)
                    ).apply()
                }
            } else {
                launch {
                    subscribe(programId, languageId)
                }

                pendingRequests.add(SubscriptionRequest(programId, languageId, true))
                processQueue(false)

                if (AirshipSDK.isInitialized) {
                    UAirship.shared().channel.editTagGroups().addTags(
                        AirshipSDK.TagGroup.USER_SUBSCRIPTIONS.groupName,
                        Collections.singleton(programId)
                    ).apply()
                    AirshipSDK.addTag(AirshipSDK.Tag.SUBSCRIPTIONS_USED)
                }
            }
        }
    }

    private suspend fun subscribe(programId: String, languageId: Int) {
        withContext(dispatcherProvider.io()) {
            val subscription = Subscription(
                languageId, programId,
                serverTimeProvider.currentTime().toEpochMilli()
            )

            subscriptionsDao.insert(subscription)
        }
        withContext(dispatcherProvider.main()) { launch { notifyListeners(programId, true) } }
    }

    private suspend fun unsubscribe(programId: String, languageId: Int) {
        withContext(dispatcherProvider.io()) {
            val subscription = SubscriptionKey(programId, languageId)
            subscriptionsDao.delete(subscription)
        }
        withContext(dispatcherProvider.main()) { launch { notifyListeners(programId, false) } }
    }

    /**
     * Example with toggles A then B: A is polled and started, and busy becomes true. B is queued,
     * and processQueue(false) does nothing. A's success calls processQueue(true), which starts B.
     * B's success finds the queue empty and clears currentRequest and busy.
     */
    @Synchronized
    private fun processQueue(processNext: Boolean) {
        if (!busy) {
            pendingRequests.poll()?.let {
                currentRequest = it
                busy = true
                startRequest(it)
            }
        } else if (processNext) {
            pendingRequests.poll()?.let {
                currentRequest = it
                startRequest(it)
            } ?: run {
                currentRequest = null
                busy = false
            }
        }
    }

    private fun startRequest(subscriptionRequest: SubscriptionRequest) {
        // A successful response moves on to the next queued request; an unsuccessful response or
        // an error goes through finishRequest, which reverts the local change and then also moves
        // on.
        launch(requestRoutine = {
            val response =
                if (!subscriptionRequest.subscribe) ssoApi.removeSubscription(subscriptionRequest.programId) else
                    ssoApi.addSubscription(SSOGenericRequestBody(subscriptionRequest.programId))

            if (response.isSuccessful) {
                processQueue(true)
            } else {
                finishRequest()
            }
        }, onError = {
            finishRequest()
        })
    }

    // Rolls back the local change of a request the server did not accept
    private fun finishRequest() {
        // A subscribe is undone by deleting the row and an unsubscribe by inserting it again, each
        // notifying listeners like a normal toggle.
        currentRequest?.let {
            if (it.subscribe) {
                launch {
                    unsubscribe(it.programId, it.languageId)
                }
            } else {
                launch {
                    subscribe(it.programId, it.languageId)
                }
            }
        }

        processQueue(true)
    }

    /**
     * The listener map is walked on the IO dispatcher, but each matching callback is switched to
     * the main dispatcher.
     */
    private suspend fun notifyListeners(programId: String, isSubscribed: Boolean) {
        withContext(dispatcherProvider.io()) {
            for ((key, value) in listeners) {
                if (programId == value || "GLOBAL_LISTENER" == value) {
                    withContext(dispatcherProvider.main()) { key.onSubscriptionChanged(programId, isSubscribed) }
                }
            }
        }
    }
}

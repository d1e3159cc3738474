/*
 * Builds analytics events for page views, teaser clicks, control clicks and playback and sends
 * them to the server-side tracking API. Each public track method launches on its own IO coroutine,
 * builds a TrackingRequest around a fresh RequestContext read from preferences, and passes it to
 * sendTrackingCall. Calls that fail in a way RetryPolicy accepts are stored as JSON through
 * sstDao, and hasSavedCalls reports whether any stored calls exist. The pending referrer is shared
 * state: any thread may set it, and the next page view takes it and clears it.
 */
package tv.arte.plus7.serversidetracking

import android.content.Context
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.flow.distinctUntilChanged
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import javax.inject.Inject
import kotlin.collections.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pl.ServerSideTrackingApi
import pl.SstDao
import ql.SavedTrackingCall
import retrofit2.HttpException
import rl.ApiContext
import rl.AppInfo
import rl.ControlEvent
import rl.FrontendContext
import rl.PrivacySettings
import rl.ReferrerInfo
import rl.RequestContext
import rl.TabEvent
import rl.TeaserMetadata
import rl.TrackingRequest
import rl.UserContext
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.util.runSuspendCatching
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTType
import tv.arte.plus7.core.model.serversidetracking.SSTUserType
import tv.arte.plus7.service.api.sso.SsoAccountManager
import tv.arte.plus7.service.coroutine.DispatcherProvider
import zj.AppLog

/**
 * The context must be an ArteSharedApplication, because the appInfo initializer casts it; any
 * other Context throws ClassCastException when the repository is built.
 */
class ServerSideTrackingRepository @Inject constructor(
    private val api: ServerSideTrackingApi,
    private val preferenceFactory: PreferenceFactory,
    private val ssoAccountManager: SsoAccountManager,
    private val sstDao: SstDao,
    private val dispatcherProvider: DispatcherProvider,
    context: Context
) {
    companion object {
        val trackedPaths = listOf("magazines", "settings", "downloads", "club/favorites", "club/history", "club/personalzone")

        /**
         * RetryPolicy compares exact runtime classes against this list, so subclasses of these
         * exceptions do not count as retryable.
         */
        val retryableExceptions: List<Class<out IOException>> = listOf(
            SocketTimeoutException::class.java,
            UnknownHostException::class.java,
            ConnectException::class.java
        )

        /**
         * These preference keys hold the tracking id and the time it was last renewed;
         * buildRequestContext always writes both together.
         */
        private const val SST_KEY_ID = "sst.CURRENT_ID"
        private const val SST_KEY_LAST_RENEWED_TIMESTAMP = "sst.LAST_RENEWED_TIMESTAMP"

        // 30 days in milliseconds
        private const val DAYS_30 = 2592000000L
        private const val AB_TESTING_KEY_GROUPS = "ABTestingPreferences.abTestingGroups"
        private const val CLUB_KEY_VALID_REGISTRATION = "club.valid_registration"
        private const val CLUB_KEY_MYARTE_OPTIN = "club.myarte_optin"
        private const val KEY_TRACKING_ALLOWED = "tracking.TRACKING_ALLOWED"
        private const val REFERRER_KEY = "referrer"
        private const val UTM_SOURCE_KEY = "utm_source"
        private const val UTM_MEDIUM_KEY = "utm_medium"
        private const val UTM_CAMPAIGN_KEY = "utm_campaign"
    }

    /**
     * The accessors lock on the repository instance, the same monitor trackPageView uses to read
     * and clear it, so a value set between that read and clear cannot be lost.
     */
    var pendingReferrer: Uri? = null
        @Synchronized get
        @Synchronized set

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the scope and the other
     * tracking coroutines.
     */
    private val scope = CoroutineScope(dispatcherProvider.io + SupervisorJob())
    /**
     * Created on first use, either to serialize a request for retry or to create an empty metadata
     * node for a teaser click.
     */
    private val mapper by lazy { ObjectMapper().registerModule(KotlinModule.Builder().build()) }


    /**
     * Emits whether there are saved tracking calls in sstDao
     */
    val hasSavedCalls: Flow<Boolean> =
        sstDao.observeSavedCalls()
            .map {
                // This runs for every list the DAO emits, before distinctUntilChanged, so the
                // count is logged even when the Boolean result stays the same.
                AppLog.d{"Saved tracking calls detected: ${it.size}"}
                it.isNotEmpty()
            }
            .distinctUntilChanged()

    /**
     * Property initializers run in declaration order during construction, so onInitStart and
     * onInitPageId run once for each repository instance, after AppInfo is built. formFactor comes
     * from the isTablet resource.
     */
    private val appInfo =
        with((context as ArteSharedApplication)) {
            AppInfo(
                expectedApiVersion = "5.39",
                appVersion = 214402340.toString(),
                formFactor = if (resources.getBoolean(R.bool.isTablet)) "TABLET" else "MOBILE",
                osVersion = Build.VERSION.RELEASE
            ).also {
                onInitStart()
                onInitPageId()
            }
        }


    /**
     * Called again for every event, so preference changes affect the next request; it may also
     * write a new tracking id as a side effect.
     */
    private fun buildRequestContext(): RequestContext {
        val sstTrackingPreferences = preferenceFactory.sstPreferences.value
        val trackingPrefsEditor = sstTrackingPreferences.preferenceEditor
        var currentId = trackingPrefsEditor.getString(SST_KEY_ID)
        val lastRenewedTimeStamp = trackingPrefsEditor.getLong(0, SST_KEY_LAST_RENEWED_TIMESTAMP)

        // generate new id if there hasn't been any id
        // or 30 days passed since last renewed timestamp
        val isValid =
            (lastRenewedTimeStamp + DAYS_30 > sstTrackingPreferences.serverTimeProvider.currentServerTimeMillis())
        if (currentId == null || !isValid) {
            AppLog.d { "TrackingId was never set or expired: currentId=$currentId, lastRenewedTimestamp=$lastRenewedTimeStamp" }
            currentId = UUID.randomUUID().toString()
            trackingPrefsEditor.putString(SST_KEY_ID, currentId)
            // The renewal time uses the server time provider, the same clock as the validity
            // check, so the stored id and timestamp always match each other.
            trackingPrefsEditor.putLong(sstTrackingPreferences.serverTimeProvider.currentServerTimeMillis(), SST_KEY_LAST_RENEWED_TIMESTAMP)
        }

        // A missing or empty group set gives null, not an empty string. Otherwise the result of
        // t_2.t0 is joined with a comma and a space.
        val abTestingActiveGroups = preferenceFactory.abTestingPreferences.value.preferenceEditor
            .getStringSet(AB_TESTING_KEY_GROUPS)?.takeIf { it.isNotEmpty() }?.let { t_2.t0(it) }?.joinToString(", ")
        val language = preferenceFactory.language.currentLanguage().requestParam.uppercase()


        val arteClubPreferences = preferenceFactory.arteClubPreferences

        val isValidRegistration = arteClubPreferences.preferenceEditor.getBoolean(CLUB_KEY_VALID_REGISTRATION, false)
        // Defaults: not registered, but opted in. With no stored club preferences the user is
        // therefore ANONYMOUS. A valid registration gives AUTHENTICATED whatever the opt-in flag
        // says.
        val isOptedIn = arteClubPreferences.preferenceEditor.getBoolean(CLUB_KEY_MYARTE_OPTIN, true)
        val userType = when {
            isValidRegistration -> SSTUserType.AUTHENTICATED
            isOptedIn -> SSTUserType.ANONYMOUS
            else -> SSTUserType.FEATURE_DISABLED
        }

        val userId = arteClubPreferences.userIdentifier
        val account = ssoAccountManager.getAccount(false)
        // Null when there is no account; the token is read from the account's user data.
        val advisoryToken = account?.let {
            ssoAccountManager.accountManager.getUserData(it, "AGE_VERIFICATION_TOKEN")
        }

        val userContext = UserContext(
            type = userType,
            clubUuid = userId,
            advisoryToken = advisoryToken
        )


        val privacyPreferences = preferenceFactory.privacyPreferences
        // doNotTrack is the inverse of the stored tracking-allowed flag. When nothing is stored it
        // is false. It is read separately from isAnalyticsAllowed, so the two flags can disagree.
        val doNotTrack = !privacyPreferences.editor.getBoolean(KEY_TRACKING_ALLOWED, true)
        val isAnalyticsAllowed = privacyPreferences.isAnalyticsAllowed()
        val isContentRecommendationsAllowed = privacyPreferences.isPersonalizedAllowed()
        val privacySettings = PrivacySettings(
            doNotTrack = doNotTrack,
            trackingEnabled = isAnalyticsAllowed,
            recommendationsEnabled = isContentRecommendationsAllowed
        )

        return RequestContext(
            trackingId = currentId,
            abTestingActiveGroups = abTestingActiveGroups,
            language = language,
            app = appInfo,
            user = userContext,
            privacySettings = privacySettings
        )
    }


    /**
     * Event timestamps use the device clock, while tracking id renewal uses server time.
     */
    private fun getCurrentTimeStamp() = ArteDate.from(System.currentTimeMillis()).airshipFormat


    object RetryPolicy {
        // Only timeouts, connection failures and server errors are retried
        fun isRetryable(e: Throwable): Boolean {
            // Example: an HttpException with code 503 is retried and one with 404 is not. An
            // IOException subclass not in the list, or a subclass of a listed class, is not
            // retried.
            return retryableExceptions.contains(e::class.java) || ((e is HttpException) && e.code() >= 500)
        }

    }

    /**
     * A retryable failure stores the serialized body with the current device time through sstDao;
     * those stored rows are what hasSavedCalls reports. Any other failure is only logged, and that
     * event is not sent again.
     */
    private suspend fun sendTrackingCall(requestBody: TrackingRequest) {
        runSuspendCatching {
            api.send(requestBody)
        }.onFailure {
            if (RetryPolicy.isRetryable(it)) {
                AppLog.e(it) { "Tracking call failed, scheduling retry" }
                val serializedRequestBody = mapper.writeValueAsString(requestBody)
                val callData = SavedTrackingCall(0, serializedRequestBody, System.currentTimeMillis())
                sstDao.insert(callData)
            } else {
                AppLog.e(it) { "Tracking call failed, no retry scheduled. Original request body: $requestBody" }
            }
        }.onSuccess {
            AppLog.d { "Tracking call succeeded (Timestamp = ${requestBody.timestamp})" }
        }
    }


    /**
     * The request context and the referrer are both read inside the coroutine on the IO
     * dispatcher, so the caller's thread does no preference I/O.
     */
    fun trackPageView(stats: Stats) {
        scope.launch {

            val apiContext = ApiContext(stats.serverSideTracking)


            // The referrer is attached only to the first page view sent after it is set. Later
            // page views carry no referrerInfo until a new one is assigned.
            // read the pending referrer and clear it in one step
            val referrer = synchronized(this@ServerSideTrackingRepository) {
                pendingReferrer.also { pendingReferrer = null }
            }
            // getQueryParameter returns null for an absent parameter. For example, a URI with only
            // utm_source=x gives utmSource "x", and referrer, utmMedium and utmCampaign are null.
            val referrerInfo = referrer?.let {
                ReferrerInfo(
                    url = it.toString(),
                    referrer = it.getQueryParameter(REFERRER_KEY),
                    utmSource = it.getQueryParameter(UTM_SOURCE_KEY),
                    utmMedium = it.getQueryParameter(UTM_MEDIUM_KEY),
                    utmCampaign = it.getQueryParameter(UTM_CAMPAIGN_KEY)
                )
            }

            val trackingData = TrackingRequest(
                timestamp = getCurrentTimeStamp(),
                type = SSTType.NAVIGATION,
                action = SSTAction.PAGE_VIEWED,
                requestContext = buildRequestContext(),
                apiContext = apiContext,
                referrerInfo = referrerInfo
            )
            val metadata = apiContext.meta_data
            AppLog.i { "Tracking pageView, source = $referrerInfo, apiContext = $metadata, full request=$trackingData" }


            sendTrackingCall(trackingData)
        }
    }

    fun trackTeaserClick(stats: Stats?, trackingPixelUrl: String?) {
        scope.launch {
            // Without both the server-side tracking data and the pixel URL, the event is logged as
            // a warning and nothing is sent or stored.
            if (stats?.serverSideTracking == null || trackingPixelUrl == null) {
                AppLog.w { "Failed to track teaserClick, missing information! TrackingPixel=$trackingPixelUrl, metaData=${stats?.serverSideTracking}" }
                return@launch
            }
            val apiContext = ApiContext(stats.serverSideTracking).let {
                // Add the teaser data to the existing metadata object
                val metaData = it.meta_data as? ObjectNode ?: mapper.createObjectNode()
                metaData.putPOJO("teaser", TeaserMetadata(trackingPixelUrl))
                // copy returns a new ApiContext with the merged metadata.
                it.copy(meta_data = metaData)
            }

            val trackingData = TrackingRequest(
                timestamp = getCurrentTimeStamp(),
                type = SSTType.ACTION,
                action = SSTAction.TEASER_CLICKED,
                requestContext = buildRequestContext(),
                apiContext = apiContext
            )
            AppLog.i { "Tracking TeaserClick, full request=$trackingData" }
            sendTrackingCall(trackingData)
        }
    }

    /**
     * The tab event's id, name and collection name become the current control of the frontend
     * context; the event is dropped when stats or its server-side tracking data is missing.
     */
    fun trackControlClickedEvent(stats: Stats?, tabEvent: TabEvent) {
        scope.launch {
            if (stats?.serverSideTracking == null) {
                AppLog.w { "Failed to track control clicked event, missing information!" }
                return@launch
            }

            val frontendData = ControlEvent(
                componentId = tabEvent.id,
                componentName = tabEvent.name,
                componentCollectionName = tabEvent.componentCollectionName
            ).let {
                FrontendContext(
                    currentControl = it
                )
            }
            val apiData = ApiContext(stats.serverSideTracking)

            val trackingData = TrackingRequest(
                timestamp = getCurrentTimeStamp(),
                type = SSTType.ACTION,
                action = SSTAction.CONTROL_CLICKED,
                requestContext = buildRequestContext(),
                frontendContext = frontendData,
                apiContext = apiData
            )

            AppLog.i { "Tracking control clicked event, full request=$trackingData" }

            sendTrackingCall(trackingData)
        }
    }

    /**
     * The caller supplies the action and both contexts as they are; unlike the click methods,
     * nothing is checked before sending.
     */
    fun trackPlayback(action: SSTAction, frontendContext: FrontendContext, apiContext: ApiContext) {
        scope.launch {
            val trackingData = TrackingRequest(
                timestamp = getCurrentTimeStamp(),
                type = SSTType.PLAYBACK,
                action = action,
                requestContext = buildRequestContext(),
                frontendContext = frontendContext,
                apiContext = apiContext
            )

            AppLog.i { "Tracking playBack $action, full request=$trackingData" }
            sendTrackingCall(trackingData)
        }
    }
}

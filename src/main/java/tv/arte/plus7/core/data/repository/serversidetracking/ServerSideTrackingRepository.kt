/*
 * Builds server-side tracking events for page views, playback, tab and button clicks, and teaser
 * clicks, then posts them through TrackingApi. Each public track method launches a coroutine on a
 * private scope, which assembles an SSTData body with a fresh timestamp and a client context read
 * from preferences and the account manager, then calls sendTrackingCall. A failed post whose error
 * RetryPolicy judges retryable is serialized to JSON and stored through SstRequestDao, and
 * hasPendingRequests reports whether stored requests exist. The referrer URI is shared state: a
 * caller sets it, and the next page view reads it and clears it.
 */
package tv.arte.plus7.core.data.repository.serversidetracking

import android.net.Uri
import android.os.Build
import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import app.config.ProgramIdConverter
import app.installer.InstallerProvider
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import logging.AppLogger
import retrofit2.HttpException
import sst.model.FrontendContextPlayer
import sst.model.SSTApiContext
import sst.model.SSTApp
import sst.model.SSTClient
import sst.model.SSTControl
import sst.model.SSTData
import sstmodel.SSTFlags
import sst.model.SSTFrontendContext
import sst.model.SSTSource
import sstmodel.SSTTabEvent
import sst.model.SstTeaserTrackingData
import sst.model.SstUser
import sst.model.SstZoneTrackingData
import app.tracking.TeaserInfo
import app.tracking.TrackingData
import tracking.ZoneTrackingData
import app.tracking2.TrackingApi
import app.db.query.SSTRequestDb
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.coroutine.runSuspendCatching
import tv.arte.plus7.core.data.R
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.database.dao.SstRequestDao
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.serversidetracking.SSTType
import tv.arte.plus7.core.model.serversidetracking.SSTUserType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.model.subsets.Subsets

/**
 * Holds no event state of its own beyond the one-shot referrerUri; each event reads the current
 * preferences when it is built, so consent and user changes apply to the next event.
 */
class ServerSideTrackingRepository(
    private val trackingApi: TrackingApi,
    internal val objectMapper: ObjectMapper,
    internal val preferences: PreferenceFactory,
    private val accountManager: SsoAccountManager,
    private val pendingRequestDao: SstRequestDao,
    private val configProvider: InstallerProvider,
    dispatcherProvider: DispatcherProvider,
    context: Context,
) {

    // consumed by the next page view
    var referrerUri: Uri? = null
        /**
         * Both accessors lock the repository instance, which is the same monitor trackPageView
         * uses for its read-and-clear of this field.
         */
        @Synchronized get
        @Synchronized set
    /**
     * SupervisorJob keeps one failing tracking coroutine from cancelling the scope or its other
     * launches.
     */
    private val scope = CoroutineScope(dispatcherProvider.getDefaultDispatcher() + SupervisorJob())

    /**
     * distinctUntilChanged drops repeated equal values, so collectors see only changes between
     * having and not having queued requests.
     */
    @Suppress("UNCHECKED_CAST")
    val hasPendingRequests: Flow<Boolean> = (pendingRequestDao.observeHasRequests() as Flow<Boolean>).distinctUntilChanged()

    /**
     * When true, the tracking flag is always sent as disabled.
     */
    private val statsDisabled = false

    /**
     * Evaluated once at construction and reused in every request; a null versionName becomes an
     * empty string, and deviceType comes from the isTablet boolean resource.
     */
    val clientInfo = context.packageManager.getPackageInfo(context.packageName, 0).let { packageInfo ->
        SSTApp(
            version = packageInfo.versionName.orEmpty(),
            build = PackageInfoCompat.getLongVersionCode(packageInfo).toString(),
            deviceType = if (context.resources.getBoolean(R.bool.isTablet)) "TABLET" else "MOBILE",
            androidVersion = Build.VERSION.RELEASE,
            subset = Subsets.fromStore(configProvider.getStore()).value()
        )
    }

    private fun buildRequestContext(): SSTClient {
        // The tracking id is fetched, or created if absent, on every request build rather than
        // cached here.
        val trackingId = preferences.trackingIdProvider.getOrCreateTrackingId()

        // a/b-testing groups
        val inactiveTestGroups = preferences.artePreferences.sharedPreferences.getStringSet("ABTestingPreferences.abTestingGroups", null)
        // A missing or empty set yields null; a set holding "a" and "b" yields "a, b" in the set's
        // iteration order.
        val tabTestValue = inactiveTestGroups?.takeIf { it.isNotEmpty() }?.toList()?.joinToString(", ")
        // The lowercased program id is sent as the client language.
        val emsValue = ProgramIdConverter.getProgramId(preferences).lowercase()
        // Order matters: a valid registration wins even if the opt-in is off, and the opt-in
        // defaults to true, so with neither key stored the user is ANONYMOUS.
        val userTypeValue = preferences.artePreferences.let { club ->
            when {
                club.getBoolean("club.valid_registration", false) -> SSTUserType.AUTHENTICATED
                !club.getBoolean("club.myarte_optin", true) -> SSTUserType.FEATURE_DISABLED
                else -> SSTUserType.ANONYMOUS
            }
        }

        // The third value is the AGE_VERIFICATION_TOKEN user data of the account found, or null
        // when findAccount returns no account.
        val sstUser = SstUser(
            userTypeValue,
            preferences.artePreferences.getString("club.user_uid", null),
            accountManager.findAccount(false)?.let { accountManager.accountManager.getUserData(it, "AGE_VERIFICATION_TOKEN") }
        )

        // statsEnabled and recommendationEnabled share isTrackingAllowed, while trackingEnabled
        // uses isBatchTrackingAllowed and is forced false whenever statsDisabled is true.
        return preferences.privacyPreferences.let { privacy ->
            SSTClient(
                id = trackingId,
                abv = tabTestValue,
                language = emsValue,
                app = clientInfo,
                user = sstUser,
                consent = SSTFlags(
                    statsEnabled = privacy.isTrackingAllowed(),
                    trackingEnabled = !statsDisabled && privacy.isBatchTrackingAllowed(),
                    recommendationEnabled = privacy.isTrackingAllowed()
                )
            )
        }
    }

    /**
     * Sends the request; a retryable failure queues it for a later retry.
     */
    private suspend fun sendTrackingCall(requestBody: SSTData) {
        // Any failure from postTracking is captured here; err is null only when the call returned
        // normally.
        val err = runSuspendCatching {
            trackingApi.postTracking(requestBody)
        }.exceptionOrNull()

        if (err == null) {
            AppLogger.info("Tracking call succeeded: ${requestBody.type} (Timestamp = ${requestBody.timestamp})")
        } else {
            // Retryable errors store the JSON body with the current epoch milliseconds;
            // non-retryable ones are only logged and the event is lost.
            if (RetryPolicy.isRetryable(err)) {
                AppLogger.exception(err, "Tracking call failed, scheduling retry - ${requestBody.type}")
                pendingRequestDao.insert(SSTRequestDb(0, objectMapper.writeValueAsString(requestBody), System.currentTimeMillis()))
            } else {
                AppLogger.exception(err, "Tracking call failed, no retry scheduled. Original request body: $requestBody")
            }
        }
    }

    /**
     * Sends a CONTROL_CLICKED action only when stats and its serverSideTracking are both non-null;
     * otherwise it logs a warning and sends nothing.
     */
    fun trackButtonClickEvent(stats: Stats?, buttonControlEvent: SSTButtonControlEvent, group: SSTControlGroup) {
        scope.launch {
            val frpsMetaData: JsonNode? = stats?.serverSideTracking

            if (frpsMetaData != null) {
                val frontendContext = SSTFrontendContext(control = SSTControl(buttonControlEvent.code, group.code, null))
                val apiContext = SSTApiContext(emac = frpsMetaData)
                sendControlClick(frontendContext = frontendContext, apiContext = apiContext)
            } else {
                AppLogger.warning("Failed to track button clicked event, missing information!")
            }
        }
    }

    /**
     * The group is fixed to SHORTS_ACTIONS, and the stats JSON goes into the player field of the
     * API context rather than emac.
     */
    fun trackButtonClickWithPlayerStats(stats: JsonNode?, buttonControlEvent: SSTButtonControlEvent) {
        val controlGroup = SSTControlGroup.SHORTS_ACTIONS

        scope.launch {
            if (stats != null) {
                val frontendContext = SSTFrontendContext(control = SSTControl(buttonControlEvent.code, controlGroup.code, null))
                val apiContext = SSTApiContext(player = stats)
                sendControlClick(frontendContext = frontendContext, apiContext = apiContext)
            } else {
                AppLogger.warning("Failed to track button click event $buttonControlEvent for group $controlGroup, missing stats!")
            }
        }
    }

    /**
     * stats is required here, and its serverSideTracking is passed as emac without a null check.
     */
    fun trackPageView(stats: Stats) {
        scope.launch {
            val apiContext = SSTApiContext(emac = stats.serverSideTracking)

            // Reading and clearing under one lock means exactly one page view consumes a given
            // referrer; later page views get a null source until referrerUri is set again.
            val source = synchronized(this@ServerSideTrackingRepository) { referrerUri.also { referrerUri = null } }?.let { uri ->
                SSTSource(
                    deeplink = uri.toString(),
                    referrer = uri.getQueryParameter("referrer"),
                    utmSource = uri.getQueryParameter("utm_source"),
                    utmMedium = uri.getQueryParameter("utm_medium"),
                    utmCampaign = uri.getQueryParameter("utm_campaign")
                )
            }

            // A NAVIGATION / PAGE_VIEWED event; source stays null when no referrer was pending,
            // and query parameters missing from the URI come out as null fields.
            val requestBody = SSTData(
                timestamp = currentTimestamp(),
                type = SSTType.NAVIGATION,
                action = SSTAction.PAGE_VIEWED,
                client = buildRequestContext(),
                apiContext = apiContext,
                source = source
            )

            AppLogger.debug("Tracking pageView, source = $source, apiContext = ${apiContext.emac}, full request=$requestBody")

            sendTrackingCall(requestBody)
        }
    }

    /*
        Playback streams tracking
     */
    fun trackPlayback(action: SSTAction, frontendContextPlayer: FrontendContextPlayer, apiContext: SSTApiContext?) {
        // apiContext may be null, and the frontend context carries only the player data.
        scope.launch {
            val requestBody = SSTData(
                timestamp = currentTimestamp(),
                type = SSTType.PLAYBACK,
                action = action,
                client = buildRequestContext(),
                frontendContext = SSTFrontendContext(player = frontendContextPlayer),
                apiContext = apiContext
            )

            AppLogger.debug("TrackingPlayBack $action, full request=$requestBody")

            sendTrackingCall(requestBody)
        }
    }

    /*
        Tracking the user clicks on a tab event
     */
    fun trackTabEvent(stats: Stats?, tabEvent: SSTTabEvent) {
        scope.launch {
            val frpsMetaData: JsonNode? = stats?.serverSideTracking

            if (frpsMetaData != null) {
                // The control uses the tab event's name as code, the literal group "tab-bar", and
                // the tab's index.
                val frontendContext = SSTFrontendContext(control = SSTControl(tabEvent.name, "tab-bar", tabEvent.index))
                val apiContext = SSTApiContext(emac = frpsMetaData)
                sendControlClick(frontendContext = frontendContext, apiContext = apiContext)
            } else {
                AppLogger.warning("Failed to track tab clicked event, missing information!")
            }
        }
    }

    /**
     * We add the logic to track the clicks on teasers
     */
    /** A control used on a teaser, reported with the teaser's tracking data. */
    fun track(stats: Stats?, trackingData: TrackingData?, control: SSTControl) = trackTeaserInteraction(stats, trackingData, control)

    /**
     * Needs both stats.serverSideTracking and trackingData; if only the zone or teaser part is
     * missing, the event is still sent with that part null after an error log.
     */
    fun trackTeaserInteraction(stats: Stats?, trackingData: TrackingData?, control: SSTControl) {
        scope.launch {
            val frpsMetaData = stats?.serverSideTracking

            if (frpsMetaData != null && trackingData != null) {
                val teaserData: TeaserInfo? = trackingData.teaserInfo
                val zoneData: ZoneTrackingData? = trackingData.zoneInfo

                if (zoneData == null || teaserData == null) {
                    AppLogger.error("Partially missing Data for tracking teaserClick: zoneData = $zoneData, teaserData = $teaserData")
                }

                // Missing zone fields fall back to the unknown code and template values and an
                // empty title, so the zone object is complete whenever zoneData exists.
                val zoneTracking = zoneData?.let {
                    SstZoneTrackingData(
                        code = it.code ?: EmacModelEnums.CODE.UNKNOWN_CODE.codeString,
                        template = it.template?.value ?: EmacDisplayOptionTemplate.UNKNOWN.value,
                        title = it.title.orEmpty(),
                        index = it.position
                    )
                }

                val teaserTracking = teaserData?.let {
                    SstTeaserTrackingData(
                        id = it.id,
                        programId = it.programId,
                        title = it.teaserTitle,
                        index = it.teaserPosition
                    )
                }

                val frontendContext = SSTFrontendContext(control = control, zone = zoneTracking, teaser = teaserTracking)
                val apiContext = SSTApiContext(emac = frpsMetaData)

                // A teaser click is an ACTION / TEASER_CLICKED event whose frontend context
                // combines the caller's control with the zone and teaser data.
                val requestBody = SSTData(
                    timestamp = currentTimestamp(),
                    type = SSTType.ACTION,
                    action = SSTAction.TEASER_CLICKED,
                    client = buildRequestContext(),
                    frontendContext = frontendContext,
                    apiContext = apiContext
                )

                AppLogger.debug("Tracking TeaserClick with teaserData = $teaserTracking, zoneData = $zoneTracking, full request = $requestBody")

                sendTrackingCall(requestBody)
            } else {
                AppLogger.error(
                    "Failed tracking teaserClick, missing information! TrackingData=$trackingData, metaData=$frpsMetaData"
                )
            }
        }
    }

    /**
     * Shared by the button and tab methods; it runs inside their launched coroutine, so the
     * request is built and sent on the scope's dispatcher.
     */
    private suspend fun sendControlClick(frontendContext: SSTFrontendContext, apiContext: SSTApiContext) {
        val requestBody = SSTData(
            timestamp = currentTimestamp(),
            type = SSTType.ACTION,
            action = SSTAction.CONTROL_CLICKED,
            client = buildRequestContext(),
            frontendContext = frontendContext,
            apiContext = apiContext
        )

        AppLogger.debug("Tracking controlClick event: ${frontendContext.control} -- full request=$requestBody")

        sendTrackingCall(requestBody)
    }

    private object RetryPolicy {
        /**
         * The class check is an exact match on the exception's runtime class, so a subclass of a
         * listed type is not retryable; an HttpException with code 503 is retryable, while 404 is
         * not.
         */
        fun isRetryable(e: Throwable): Boolean = retryableExceptions.contains<Class<*>>(e.javaClass) || e is HttpException && e.code() >= 500
    }

    companion object {
        /**
         * Exposes the same retry rule outside the class, for example to code that replays stored
         * requests.
         */
        fun isRetryable(e: Throwable): Boolean = RetryPolicy.isRetryable(e)

        val trackedPaths = listOf("magazines", "settings", "downloads", "club/favorites", "club/history", "club/personalzone")
        /**
         * The exact exception classes that RetryPolicy treats as transient network failures.
         */
        val retryableExceptions = listOf<Class<out IOException>>(SocketTimeoutException::class.java, UnknownHostException::class.java, ConnectException::class.java)

        /**
         * Current time in airship format.
         */
        private fun currentTimestamp(): String = ArteDate.from(System.currentTimeMillis()).airshipFormat
    }
}

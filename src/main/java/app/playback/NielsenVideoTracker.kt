package app.playback

import android.widget.Toast
import app.di.InjectableApplication
import app.settings2.BuildConfigValues
import logging.AppLogger
import sst.model.SSTApp
import com.nielsen.app.sdk.AppSdk
import com.nielsen.app.sdk.f_2
import org.json.JSONException
import org.json.JSONObject
import tv.arte.plus7.core.model.common.NielsenTrackingConfig
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Base for Nielsen video trackers. The init blocks call abstract members from the constructor, so
 * subclass overrides run before the subclass's own properties are initialized.
 */
abstract class NielsenVideoTracker(
    protected val context: android.content.Context,
    protected val preferences: PreferenceFactory,
    protected val settings: BuildConfigValues,
) {

    protected val isTrackingEnabled = settings.isTrackingEnabled()

    private var assetId: String = ""

    var metadata: JSONObject? = null
    /**
     * Kept across sessions; each initializeTracker overwrites channelName, and reset leaves it as
     * is.
     */
    private val tag = JSONObject()
    protected var nielsenSdk: AppSdk? = null
    var metadataLoaded: Boolean = false
    /**
     * Starts true so the first play() also issues the SDK play call.
     */
    private var sessionEnded: Boolean = true
    protected var initialized = false
    private var sessionReady = false
    /**
     * -1 means nothing tracked yet, so a first position of 0 is still sent.
     */
    private var playhead = -1L

    init {
        assetId = settings.getAssetId()
    }

    /**
     * Declared after the first init, so createTracker already sees the asset id from settings.
     */
    protected val tracker = createTracker()


    /**
     * If createNielsenSdk throws JSONException, nielsenSdk stays null and every later call returns
     * early. Other exceptions leave the constructor.
     */
    init {
        setupTracker()
        try {
            nielsenSdk = createNielsenSdk()
            AppLogger.log.info("init: ${getTrackerName()} was initialized")
        } catch (ex: JSONException) {
            AppLogger.log.error(ex, "${getTrackerName()} could not initialize")
        }
    }

    /**
     * Called once during construction, before the Nielsen SDK is created.
     */
    abstract fun setupTracker()

    /**
     * Returns the name of this tracker as string
     */
    abstract fun getTrackerName(): String

    /**
     * Returns if a toast shall be shown on the screen for logged api calls.
     */
    abstract fun showToasts(): Boolean

    /**
     * Creates a new tracker object which fits the tracker implementation
     */
    abstract fun createTracker(): Identifier

    /**
     * Creates the Nielsen SDK instance.
     */
    @Throws(JSONException::class)
    abstract  fun createNielsenSdk(): AppSdk

    /**
     * Prepares a new tracking session, using the given title as channel name.
     */
    open fun initializeTracker(cfg: NielsenTrackingConfig, title: String?, app: SSTApp) {
        AppLogger.log.verbose("Initializing VideoTracker with NielsenSDK = $nielsenSdk")
        val sdk = nielsenSdk ?: return
        // Validity check of the Nielsen SDK, which also records the API call
        val api = sdk.b
        val isValid = if (api == null) {
            false
        } else {
            api.m.a("isValid", "")
            sdk.d('D', "isValid API - %s ", "TRUE")
            true
        }
        // An invalid SDK leaves all session state untouched.
        if (!isValid) {
            return
        }
        AppLogger.log.info("initialize: Initializing ${getTrackerName()} tracker with new data - title = $title - config = $cfg")
        try {
            tag.put("channelName", title)
            // If configure or startSession throws, sessionReady stays false and play() does
            // nothing until a later initialization succeeds.
            sessionReady = false
            configure(cfg)
            // startSession relies on receiving an empty metadata object.
            metadata = JSONObject()
            startSession(cfg, app)
            sessionReady = true
            // The next play() must send play again for the new session.
            sessionEnded = true
        } catch (ex: JSONException) {
            AppLogger.log.error(ex, "${getTrackerName()} could not prepare a new session")
            return
        }
    }

    /**
     * Called after the metadata was replaced by an empty [JSONObject].
     */
    @Throws(JSONException::class)
    abstract fun startSession(cfg: NielsenTrackingConfig, app: SSTApp)

    /**
     * Here all needed steps to configure the [tracker] should be placed.
     */
    abstract fun configure(cfg: NielsenTrackingConfig): Boolean

    /**
     * Logs the given [action] as call if [BuildConfigValues.isDebugOrStage] returns true.
     * @param isConfigCall if set true the call is only logged verbosely and no toast is shown
     */
    private fun logCall(action: String, isConfigCall: Boolean = false) {
        // Nothing is logged outside debug or stage builds.
        if (settings.isDebugOrStage()) {
            val title = "${getTrackerName()} >>> $action"
            val output = "--------------------------------------- $title \n $metadata"
            if (isConfigCall) {
                AppLogger.log.verbose(output)
            } else {
                if (showToasts()) {
                    // A failure to show the toast is only logged and does not stop the log line
                    // below.
                    try {
                        Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
                    } catch (ex: Exception) {
                        AppLogger.log.error(ex, "Something wrong happened")
                    }
                }
                AppLogger.log.debug(output)
            }
        }
    }

    /**
     * Clearing metadataLoaded lets the next play() load metadata again.
     */
    open fun endIfActive() {
        if (isReadyToTrack()) {
            endSession()
            metadataLoaded = false
        }
    }


    fun play() {
        // Runs at most once per metadata load. A second call does nothing until endIfActive or
        // reset clears metadataLoaded.
        if (isSdkValid() && !metadataLoaded) {
            val meta = metadata ?: return
            if (sessionEnded) {
                logCall("Call to SDK: <play>(tag = $tag)")
                val sdk = nielsenSdk
                if (sdk != null) {
                    // Starts the session on the Nielsen SDK and logs the outcome
                    var result = "FAILED"
                    try {
                        // An empty tag is sent as null, not as "{}".
                        val channelInfo = if (tag.length() > 0) tag.toString() else null
                        sdk.b.m?.a("play", channelInfo)
                        result = if (sdk.b.v(channelInfo)) "SUCCESS" else "FAILED"
                    } catch (e: Exception) {
                        sdk.d('E', "Nielsen AppSDK: play API - EXCEPTION : %s ", e.message)
                    } finally {
                        sdk.d('I', "Nielsen AppSDK: play API - %s ", result)
                    }
                }

                // Marked as started even when the SDK is null or the call failed.
                sessionEnded = false
            }
            logCall("Call to SDK: <loadMetaData>(metadata = $meta")
            val sdk = nielsenSdk
            if (sdk != null) {
                // Hands the metadata to the Nielsen SDK and logs the outcome
                var result = "FAILED"
                try {
                    val metadataString = if (meta.length() > 0) meta.toString() else null
                    sdk.b.m?.a("loadMetadata", metadataString)
                    result = if (sdk.b.s(metadataString)) "SUCCESS" else "FAILED"
                } catch (e: Exception) {
                    sdk.d('E', "loadMetadata API - EXCEPTION : %s ", e.message)
                } finally {
                    sdk.d('I', "loadMetadata API - %s ", result)
                }
            }

            // Set even when loading failed, so it is not retried.
            metadataLoaded = true
        }
    }

    /**
     * Runs regardless of readiness and changes none of the session flags.
     */
    fun stop() {
        logCall("Call to SDK: <stop>")
        val sdk = nielsenSdk ?: return
        var killed = false
        val api = sdk.b
        if (api != null) {
            api.h('I', "stop")
            sdk.b.m?.a("stop", "")
        }
        // Stops the Nielsen SDK; a killed instance is dropped
        var stopped = false
        try {
            val current = sdk.b
            if (current == null) {
                f_2.t('E', "stop API - Failed initialization")
            } else {
                val pair = current.g()
                if (pair != null) {
                    // A non-Boolean value throws ClassCastException, which is caught below and
                    // reported as FAILED.
                    val success = pair.first as Boolean
                    killed = pair.second as Boolean
                    if (success) {
                        if (killed) {
                            // With this field null, isSdkValid returns false, so no further
                            // tracking calls are made.
                            sdk.b = null
                        }
                        stopped = true
                    }
                }
            }
        } catch (e: Exception) {
            sdk.d('E', "stop API - EXCEPTION : %s ", e.message)
        } finally {
            // For example, "stop API. SUCCESS - KILLED".
            sdk.d('I', "stop API. %s", (if (stopped) "SUCCESS" else "FAILED") + (if (killed) " - KILLED" else ""))
        }
    }

    /**
     * Ends the current session on the Nielsen SDK.
     * Will print the needed logs.
     */
    fun endSession() {
        // Calling it repeatedly is harmless. The session counts as ended even if the SDK is null
        // or the end call failed.
        if (!sessionEnded) {
            logCall("Call to SDK: <end>")
            val sdk = nielsenSdk
            if (sdk != null) {
                var ended = false
                try {
                    val api = sdk.b
                    if (api == null) {
                        f_2.t('E', "end API - Failed initialization")
                    } else {
                        api.m?.a("end", "")
                        ended = sdk.b.f()
                    }
                } catch (e: Exception) {
                    sdk.d('E', "end API - EXCEPTION : %s ", e.message)
                } finally {
                    sdk.d('I', "end API. %s", if (ended) "SUCCESS" else "FAILED")
                }
            }

            sessionEnded = true
        }
    }

    /**
     * Returns if the Nielsen SDK is valid and a session is ready.
     */
    fun isSdkValid(): Boolean {
        nielsenSdk?.let {
            // Any exception during the check is logged and treated as invalid.
            return try {
                val api = it.b
                val isValid = if (api == null) {
                    false
                } else {
                    api.m.a("isValid", "")
                    it.d('D', "isValid API - %s ", "TRUE")
                    true
                }
                isValid && sessionReady
            } catch (e: Exception) {
                AppLogger.log.warn(e)
                false
            }
        }
        return false
    }

    fun isReadyToTrack(): Boolean {
        return isSdkValid() && metadataLoaded
    }

    /**
     * Tracks the position of the video to inform the Nielsen SDK how much of a video
     * has been watched.
     * This function does not track a call if the current position is the same
     * as the already tracked position.
     */
    fun setPlayheadPosition(position: Long) {
        if (isReadyToTrack() && position != playhead) {
            logCall("Call to SDK: <trackPosition>($position)", true)
            // Updated before the SDK call, so a failed call is not retried for the same position.
            playhead = position
            val sdk = nielsenSdk
            if (sdk != null) {
                var result = "FAILED"
                try {
                    val api = sdk.b
                    if (api == null) {
                        f_2.t('E', "setPlayheadPosition API - Failed initialization")
                    } else {
                        api.m?.a("setPlayheadPosition", position.toString())
                        result = if (sdk.b.u(position)) "SUCCESS" else "FAILED"
                    }
                } catch (e: Exception) {
                    sdk.d('E', "setPlayheadPosition API - EXCEPTION : %s ", e.message)
                } finally {
                    sdk.d('I', "setPlayheadPosition API. %s", result)
                }
            }
        }
    }

    /**
     * This only clears local state and sends nothing to the SDK. Call endIfActive first, because
     * afterwards sessionReady is false and endIfActive does nothing.
     */
    open fun reset() {
        AppLogger.log.debug("Resetting ${getTrackerName()} for $metadata")
        sessionReady = false
        metadataLoaded = false
        sessionEnded = true
        metadata = null
        playhead = -1
    }
}

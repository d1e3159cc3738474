/*
 * Feeds AGF playback tracking through the NielsenVideoTracker base class by supplying the
 * identity, SDK options, per-session metadata and consent flag the base works with. The identifier
 * comes from settings in createTracker and is read back in createNielsenSdk to build the JSON
 * options. initializeTracker captures the asset id and live flag from the config, startSession
 * copies the config into the shared metadata object, and updatePayload keeps its nol_c19 entry in
 * step with the current PlaybackPayload. reset returns these fields to their defaults, and every
 * override that receives a NielsenTrackingConfig casts it to AGFTrackingConfig, so any other
 * config type throws.
 */
package app.playback

import app.di.InjectableApplication
import app.settings2.BuildConfigValues
import app.work.DebugConfig
import com.nielsen.app.sdk.c_2
import org.json.JSONObject
import sst.model.SSTApp
import tv.arte.plus7.core.model.common.AGFTrackingConfig
import tv.arte.plus7.core.model.common.NielsenTrackingConfig
import tv.arte.plus7.core.preferences.PreferenceFactory

class AgfTracker(
    context: android.content.Context,
    factory: PreferenceFactory,
    buildConfigValues: BuildConfigValues,
) : NielsenVideoTracker(context, factory, buildConfigValues) {

    // Asset-Ids, die beim Beenden (außer bei Livestreams) wieder entfernt werden
    val sentAssetIds: MutableSet<String> = mutableSetOf()

    var liveStream = false

    /**
     * Reads the debug preference with a default of false, so hit toasts and SDK debug mode stay
     * off until the flag is stored.
     */
    override fun showToasts(): Boolean {
        return preferences.debugPreferences.store.getBoolean("debug.USE_SHOW_AGF_HITS", false)
    }

    override fun getTrackerName(): String {
        return TRACKER_NAME
    }

    override fun createTracker(): Identifier {
        return AGFIdentifier(
            appId = settings.agfAppId(),
            appName = settings.agfAppName(),
            appCv = settings.agfAppCv(),
        )
    }

    /**
     * Asset id of the current session, captured in initializeTracker and used by endIfActive to
     * clear its entry from sentAssetIds; empty when there is none.
     */
    var assetId2 = ""

    override fun initializeTracker(
        trackingConfig: NielsenTrackingConfig,
        playerVersion: String?,
        sstApp: SSTApp,
    ) {
        // The base initialization runs before the AGF fields are captured, and a null asset id
        // becomes an empty string.
        super.initializeTracker(trackingConfig, playerVersion, sstApp)
        val _nielsenTrackingConfig = trackingConfig as AGFTrackingConfig
        assetId2 = _nielsenTrackingConfig.assetid.orEmpty()
        liveStream = _nielsenTrackingConfig.isLiveStream
    }

    /**
     * Current playback attributes, replaced as a whole by updatePayload and serialized into
     * nol_c19 of the metadata.
     */
    var payload = PlaybackPayload()

    /**
     * Clears the per-session asset id, live flag and payload after the base reset, so the next
     * session starts from defaults.
     */
    override fun reset() {
        super.reset()
        assetId2 = ""
        liveStream = false
        payload = PlaybackPayload()
    }

    /**
     * Returns false for live streams and true otherwise.
     */
    override fun configure(trackingConfig: NielsenTrackingConfig): Boolean {
        return (trackingConfig as AGFTrackingConfig).isLiveStream.not()
    }

    override fun startSession(
        nielsenTrackingConfig: NielsenTrackingConfig,
        sstApp: SSTApp,
    ) {
        val _nielsenTrackingConfig = nielsenTrackingConfig as AGFTrackingConfig
        metadata?.apply {
            put("type", _nielsenTrackingConfig.type)
            put("assetid", _nielsenTrackingConfig.assetid)
            put("program", _nielsenTrackingConfig.program)
            put("title", _nielsenTrackingConfig.title)
            put("length", _nielsenTrackingConfig.length.toString())
            put("nol_c0", _nielsenTrackingConfig.nol_c0)
            put("nol_c2", _nielsenTrackingConfig.nol_c2)
            put("nol_c7", _nielsenTrackingConfig.nol_c7)
            put("nol_c9", _nielsenTrackingConfig.nol_c9)
            put("nol_c10", _nielsenTrackingConfig.nol_c10)
            put("nol_c12", _nielsenTrackingConfig.nol_c12)
            put("nol_c18", _nielsenTrackingConfig.nol_c18)
            // The payload string is written at session start; later changes reach the metadata
            // only through updatePayload.
            put(NOL_C19, payload.toString())
        }
        val nol_c15 = _nielsenTrackingConfig.nol_c15
        // nol_c15 is sent only when it carries something after the p15, prefix: "p15," alone has
        // length 4 and is dropped, while "p15,a" is kept.
        if (!nol_c15.isNullOrEmpty() && nol_c15.startsWith("p15,") && nol_c15.length > 4) {
            metadata?.put("nol_c15", _nielsenTrackingConfig.nol_c15)
        }
    }

    override fun createNielsenSdk(): c_2 {
        // Die JSON Parameter, mit der der Sdk initialisiert wird
        val nielsenSdkOptions = JSONObject()
        // The cast relies on createTracker having produced an AGFIdentifier; sfcode switches to
        // the eu-uat value in debug builds.
        val tr = (tracker as AGFIdentifier)
        nielsenSdkOptions.put("appid", tr.appId)
            .put("appname", tr.appName)
            .put("sfcode", if (settings.isDebug()) "eu-uat" else "eu")
            .put("appversion", settings.versionName)
            .put("optout", "true")

        val appCv = tr.appCv
        // nol_vcid is left out entirely when the configured cv is empty, rather than being sent as
        // an empty value.
        if (appCv.isNotEmpty()) {
            nielsenSdkOptions.put("nol_vcid", appCv)
        }

        // SDK debug output needs both a debug build and the hit-toast preference; otherwise no
        // debug config is passed.
        val debugConfig = if (settings.isDebug() && showToasts()) {
            nielsenSdkOptions.put("nol_devDebug", "DEBUG")
            DebugConfig()
        } else {
            null
        }

        return c_2(context, nielsenSdkOptions, debugConfig)
    }

    override fun endIfActive() {
        // The removal happens after the base end and only while isReadyToTrack holds; removing an
        // id that is not in the set changes nothing.
        super.endIfActive()
        if (isReadyToTrack()) {
            if (!liveStream) {
                sentAssetIds.remove(assetId2)
            }
        }
    }

    override fun setupTracker() {
        // With tracking enabled, initialized mirrors the stored AGF consent flag (default false);
        // with tracking disabled it is set to true.
        initialized = if (isTrackingEnabled) {
            preferences.privacyPreferences.store.getBoolean("privacy.AGF_ALLOWED", false)
        } else {
            true
        }
    }

    fun updatePayload(update: PlaybackPayload.() -> PlaybackPayload) {
        // The lambda receives the current payload as receiver and returns its replacement, e.g.
        // updatePayload { copy(language = "de") }; nol_c19 is rewritten at once when metadata
        // exists, so it matches the new payload.
        payload = payload.update()
        metadata?.put(NOL_C19, payload.toString())
    }

    companion object {
        private const val NOL_C19 = "nol_c19"
        private const val TRACKER_NAME = "AGF"
    }
}

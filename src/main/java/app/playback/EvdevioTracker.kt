/*
 * Supplies the Evdevio variant of NielsenVideoTracker: identity from settings, SDK options,
 * session metadata and a consent check. isEstatAllowed derives consent from the tracking and
 * privacy preferences, setupTracker stores it in the shared initialized flag, and createNielsenSdk
 * turns that flag into the optout and enableFpid options. initializeTracker rebuilds the SDK
 * whenever the stored flag no longer matches the current consent, and only then delegates to the
 * base. startSession fills the metadata object, using NielsenData entries for the prefixed
 * p-values.
 */
package app.playback

import app.debug.DebugLogger
import app.di.InjectableApplication
import app.installer.InstallerProvider
import logging.AppLogger
import app.settings2.BuildConfigValues
import com.nielsen.app.sdk.c_2
import sst.model.SSTApp
import org.json.JSONObject
import tv.arte.plus7.core.model.common.EvdevioTrackingConfig
import tv.arte.plus7.core.model.common.NielsenTrackingConfig
import tv.arte.plus7.core.preferences.PreferenceFactory

class EvdevioTracker(
    context: android.content.Context,
    factory: PreferenceFactory,
    buildConfigValues: BuildConfigValues,
    provider: InstallerProvider,
) : NielsenVideoTracker(context, factory, buildConfigValues) {

    /**
     * Debug preference, default false, that also gates SDK debug mode in createNielsenSdk.
     */
    override fun showToasts(): Boolean {
        return preferences.debugPreferences.store.getBoolean("debug.KEY_SHOW_EVDEVIO_HITS", false)
    }

    override fun getTrackerName(): String {
        return TRACKER_NAME
    }

    override fun createTracker(): Identifier {
        return EvdevioIdentifier(
            appId = settings.evdevioAppId(),
            appName = settings.evdevioAppName()
        )
    }

    /**
     * Pairs a metadata key with the prefix that putNielsenData writes before the value, e.g.
     * p7Data with value x gives nol_p7 = "p7,x".
     */
    data class NielsenData(val key: String, val valuePrefix: String)

    override fun initializeTracker(
        nielsenTrackingConfig: NielsenTrackingConfig,
        playerVersion: String?,
        sstApp: SSTApp,
    ) {
        // Nielsen-SDK neu erzeugen, wenn sich die Tracking-Einstellungen geändert haben
        if (isEstatAllowed() != initialized) {
            AppLogger.debug("Tracking preferences changed, recreating Nielsen SDK for Evdevio")
            // setupTracker must run before createNielsenSdk, because the new SDK's optout and
            // enableFpid options are read from the updated initialized flag.
            setupTracker()
            nielsenSdk = createNielsenSdk().apply {
                // Opt-out-Status der neuen SDK-Instanz auslesen
                var optOut = false
                // optOut stays false unless the call on the new instance returns true without
                // throwing; an exception is logged and leaves it false, and the finally step logs
                // the resulting status either way. Nothing here runs when b is null.
                val sdkBase = this.b
                if (sdkBase != null) {
                    sdkBase.m.a("getOptOutStatus", "")
                    var status = "FALSE"
                    try {
                        optOut = sdkBase.a()
                        status = if (optOut) "TRUE" else status
                    } catch (e: Exception) {
                        sdkBase.h('E', "getOptOutStatus API - EXCEPTION: %s ", e.message)
                    } finally {
                        sdkBase.h('D', "getOptOutStatus API. %s ", status)
                    }
                }
                AppLogger.info("Created new Evdevio Nielsen SDK instance with opt out = $optOut")
            }
        }

        /**
         * The base initialization always runs, whether or not the SDK was recreated.
         */
        super.initializeTracker(nielsenTrackingConfig, playerVersion, sstApp)
    }

    override fun configure(trackingConfig: NielsenTrackingConfig): Boolean {
        // True only when islivestn equals "n"; any other value gives false.
        return (trackingConfig as EvdevioTrackingConfig).islivestn == "n"
    }

    override fun startSession(
        nielsenTrackingConfig: NielsenTrackingConfig,
        sstApp: SSTApp,
    ) {
        val _nielsenTrackingConfig = nielsenTrackingConfig as EvdevioTrackingConfig
        metadata?.apply {
            put("type", _nielsenTrackingConfig.type)
            put("assetid", _nielsenTrackingConfig.assetid)
            put("program", _nielsenTrackingConfig.program)
            put("title", _nielsenTrackingConfig.title)
            put("length", _nielsenTrackingConfig.length.toString())
            put("islivestn", _nielsenTrackingConfig.islivestn)
            put("cli_md", _nielsenTrackingConfig.cli_md)
            put("cli_ch", _nielsenTrackingConfig.cli_ch)
            put("cli_cn", _nielsenTrackingConfig.cli_cn)
            put("nol_p0", _nielsenTrackingConfig.nol_p0)
            put("nol_p1", _nielsenTrackingConfig.nol_p1)
            put("nol_p2", _nielsenTrackingConfig.nol_p2)
            // p6 is always sent as n and p8 as the placeholder -, while p5, p7 and p9 come from
            // the SST app's device type, OS and version.
            putNielsenData(p5Data, sstApp.deviceType)
            putNielsenData(p6Data, "n")
            putNielsenData(p7Data, sstApp.os)
            putNielsenData(p8Data, EMPTY_VALUE)
            putNielsenData(p9Data, sstApp.version)
            put("nol_p13", _nielsenTrackingConfig.nol_p13)
        }
    }

    override fun createNielsenSdk(): c_2 {
        // Die JSON Parameter, mit der der Sdk initialisiert wird
        val nielsenSdkOptions = JSONObject()
        // The cast relies on createTracker having produced an EvdevioIdentifier.
        val tr = tracker as EvdevioIdentifier
        // optout is the inverse of initialized and enableFpid equals it, both sent as JSON
        // booleans; sfcode is fixed to fr in all builds.
        nielsenSdkOptions.put("appid", tr.appId)
            .put("appname", tr.appName)
            .put("appversion", settings.versionName)
            .put("optout", !initialized)
            .put("sfcode", "fr")
            .put("enableFpid", initialized)

        // Im Debug-Build mit aktivierten Hit-Toasts wird der Debug-Modus des SDK aktiviert
        val debugConfig = if (settings.isDebug() && showToasts()) {
            nielsenSdkOptions.put("nol_devDebug", "DEBUG")
            DebugLogger()
        } else {
            null
        }

        return c_2(context, nielsenSdkOptions, debugConfig)
    }

    /**
     * Stores the current consent result in the shared flag that createNielsenSdk and
     * initializeTracker read.
     */
    override fun setupTracker() {
        initialized = isEstatAllowed()
    }

    private fun isEstatAllowed(): Boolean {
        // Three cases: with tracking enabled the result is the stored ESTAT flag (default false);
        // with it disabled and isTrackingAllowed false the result is false; with it disabled but
        // isTrackingAllowed true the result is true.
        return if (isTrackingEnabled || !preferences.privacyPreferences.isTrackingAllowed()) {
            isTrackingEnabled && preferences.privacyPreferences.store.getBoolean("privacy.ESTAT_ALLOWED", false)
        } else {
            true
        }
    }

    companion object {
        private val p3Data = NielsenData("nol_p3", "p3")
        private val p4Data = NielsenData("nol_p4", "p4")
        private val p5Data = NielsenData("nol_p5", "p5")
        private val p6Data = NielsenData("nol_p6", "p6")
        private val p7Data = NielsenData("nol_p7", "p7")
        private val p8Data = NielsenData("nol_p8", "p8")
        private val p9Data = NielsenData("nol_p9", "p9")
        /**
         * The only NielsenData constant visible outside the class.
         */
        val p11Data = NielsenData("nol_p11", "p11")
        private const val TRACKER_NAME = "Evdevio"
        /**
         * Placeholder sent as the p8 value.
         */
        private const val EMPTY_VALUE = "-"
        /**
         * Writes key = "prefix,value" into the receiver, e.g. p9Data with value 1 gives nol_p9 =
         * "p9,1".
         */
        fun JSONObject.putNielsenData(data: NielsenData, value: String) {
            put(data.key, "${data.valuePrefix},$value")
        }
    }
}

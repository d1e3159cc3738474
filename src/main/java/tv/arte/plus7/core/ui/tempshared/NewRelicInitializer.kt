/*
 * Starts the New Relic agent with crash reporting on and the listed monitoring features off, then
 * tags the session with test-version, build-flavour and language attributes. Calling start again
 * is harmless: it does nothing once the agent is running, when the token is blank or when the flag
 * is false.
 */
package tv.arte.plus7.core.ui.tempshared

import app.di.InjectableApplication
import app.settings2.BuildConfigValues
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import logging.AppLogger

/**
 * Initializer for NewRelic library.
 *
 * @property appContext Injectable application context.
 */
class NewRelicInitializer constructor(
    private val appContext: InjectableApplication,
    private val appConfig: BuildConfigValues,
) {

    /**
     * New relic is to be started only if the following conditions are met:
     *  - New relic application token is not blank.
     *  - New relic library is not yet initialized.
     *  - [tonalEnablesNewRelic] is true.
     */
    fun start(languageReqParam: String, tonalEnablesNewRelic: Boolean) {
        // A blank token ends the call before any feature flag is touched.
        if (appConfig.newRelicApplicationToken().isBlank()) return
        if (
            !NewRelic.isStarted()
            && tonalEnablesNewRelic
        ) {
            AppLogger.log("Attempting to start new relic")

            // Every feature toggle runs before the builder's start call, and only on the path that
            // goes on to start the agent.
            NewRelic.disableFeature(FeatureFlag.AnalyticsEvents)
            NewRelic.disableFeature(FeatureFlag.AppStartMetrics)
            NewRelic.disableFeature(FeatureFlag.DistributedTracing)
            NewRelic.disableFeature(FeatureFlag.FedRampEnabled)
            NewRelic.disableFeature(FeatureFlag.InteractionTracing)
            NewRelic.disableFeature(FeatureFlag.NetworkRequests)
            NewRelic.disableFeature(FeatureFlag.NetworkErrorRequests)
            NewRelic.disableFeature(FeatureFlag.HttpResponseBodyCapture)
            NewRelic.disableFeature(FeatureFlag.DefaultInteractions)
            NewRelic.disableFeature(FeatureFlag.ApplicationExitReporting)
            NewRelic.disableFeature(FeatureFlag.LogReporting)
            // The cast throws ClassCastException if the application context is not an
            // ArteSharedApplication.
            val app = (appContext.applicationContext as ArteSharedApplication)
            val applicationVersion = app.applicationVersion()
            val isTestVersion = appConfig.isTestVersion()
            val buildFlavour = appConfig.buildFlavour()
            NewRelic.withApplicationToken(appConfig.newRelicApplicationToken())
                .withCrashReportingEnabled(true)
                .withLoggingEnabled(false)
                .withApplicationVersion(applicationVersion)
                .start(app)
            // Attributes are set only when this call started the agent, so a later call with
            // another language leaves the language attribute unchanged.
            NewRelic.setAttribute("_customIsTestVersion", isTestVersion)
            NewRelic.setAttribute("_customBuildFlavour", buildFlavour)
            NewRelic.setAttribute("_customAppLanguage", languageReqParam)
        }
    }
}

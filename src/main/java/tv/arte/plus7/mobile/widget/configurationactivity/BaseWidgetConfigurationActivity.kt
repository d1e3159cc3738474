/*
 * Base activity for configuring a home-screen widget. It injects its fields through the Hilt
 * activity component and applies the app locale to its context. It then shows a Compose screen
 * from which a subclass lets the user pick a widget source. onCreate reads the widget id and
 * pre-sets a cancelled result, so leaving early drops the widget. getWidgetContainer then counts
 * the new widget, schedules its refresh work, hands the choice to the subclass and returns
 * RESULT_OK with the id.
 */
package tv.arte.plus7.mobile.widget.configurationactivity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.microsoft.appcenter.crashes.Crashes
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.locale.LocaleHelper
import logging.AppLog
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.compose.theme.ArteMobileTheme
import tv.arte.plus7.mobile.widget.WidgetSource
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler
import tv.arte.plus7.mobile.widget.workers.LiveWidgetWorker
import app.auth.AuthManager
import tv.arte.plus7.core.preferences.PreferenceFactory

abstract class BaseWidgetConfigurationActivity : ComponentActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }

    /**
     * Guards the listener so the injector runs at most once per activity instance, even if the
     * context-available callback fires again.
     */
    private var injected = false

    init {
        // The activity component injects the fields once the context is there, before onCreate.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                injectInto(generatedComponent())
            }
        }
    }

    /**
     * Final, so every subclass injects from the same lazily built activity component.
     */
    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Hands this activity to its injector on the activity [component]. */
    protected abstract fun injectInto(component: Any)

    @Inject
    lateinit var userStatusManager: AuthManager

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads it from the launching intent; the private
     * setter keeps subclasses from changing it.
     */
    protected var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        private set

    /**
     * Runs inside getWidgetContainer's coroutine, after the counter and work scheduling and before
     * the OK result and finish.
     */
    abstract suspend fun onSourceSelected(source: WidgetSource)

    /**
     * Calling applyOverrideConfiguration with an empty Configuration routes it through the
     * override below. This lets the app locale be filled in before any resource is loaded, which
     * the platform requires of override configurations.
     */
    final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applyOverrideConfiguration(Configuration())
    }

    final override fun applyOverrideConfiguration(configuration: Configuration) {
        LocaleHelper.applyLocale(this, configuration)
        super.applyOverrideConfiguration(configuration)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Per the app-widget configuration contract, a cancelled result tells the host to discard
        // the widget, so back presses and early exits leave nothing half-configured.
        setResult(RESULT_CANCELED)

        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Without a widget id there is nothing to configure, so the activity closes with the
        // cancelled result.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Here the choice is made automatically as HIGHLIGHTS when tryRefresh(true) returns false.
        // The launched coroutine still finishes the activity after the content below is set.
        if (preferenceFactory.languagePreferences.isNotGermanOrFrench()) {
            if (!userStatusManager.tryRefresh(true)) {
                getWidgetContainer(WidgetSource.HIGHLIGHTS)
            }
        }

        setContent {
            ArteMobileTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ConfigurationContent()
                }
            }
        }
    }

    /**
     * Launched on lifecycleScope, so the work is cancelled if the activity is destroyed before it
     * completes.
     */
    fun getWidgetContainer(source: WidgetSource) {
        lifecycleScope.launch {
            // Each branch bumps the stored instance counter of its widget type
            when (source) {
                WidgetSource.LIVE -> {
                    val widgetPreferences = preferenceFactory.userPreferences
                    // The counter defaults to 0, so the first live widget stores 1 and the second
                    // stores 2.
                    val count = widgetPreferences.preferences.getInt(0, "widgets.KEY_LIVE_WIDGET") + 1
                    widgetPreferences.preferences.putInt("widgets.KEY_LIVE_WIDGET", count)
                    // getInstance throws IllegalStateException when WorkManager is not
                    // initialized. The error is logged and reported, scheduling is skipped, and
                    // the selection still completes.
                    val workManager: WorkManager? = try {
                        WorkManager.getInstance(this@BaseWidgetConfigurationActivity)
                    } catch (exception: IllegalStateException) {
                        AppLog.e(exception, "WorkManager could not be initialized.")
                        Crashes.trackError(exception)
                        null
                    }
                    // The unique name with CANCEL_AND_REENQUEUE means adding another live widget
                    // replaces the existing periodic work rather than adding a second job. 900000
                    // ms is 15 minutes, with a zero initial delay for an immediate first run.
                    workManager?.enqueueUniquePeriodicWork(
                        "LIVE_WIDGET_WORKER_TAG",
                        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                        PeriodicWorkRequestBuilder<LiveWidgetWorker>(
                            900000L,
                            TimeUnit.MILLISECONDS
                        ).setInitialDelay(0, TimeUnit.MILLISECONDS).build()
                    )
                }
                WidgetSource.HIGHLIGHTS -> {
                    val widgetPreferences = preferenceFactory.userPreferences
                    val count = widgetPreferences.preferences.getInt(0, "widgets.KEY_HIGHLIGHTS_WIDGET") + 1
                    widgetPreferences.preferences.putInt("widgets.KEY_HIGHLIGHTS_WIDGET", count)
                    WidgetWorkScheduler.scheduleHighlightsWidget(this@BaseWidgetConfigurationActivity)
                }
                WidgetSource.MY_ARTE -> {
                    val widgetPreferences = preferenceFactory.userPreferences
                    val count = widgetPreferences.preferences.getInt(0, "widgets.KEY_MY_ARTE_WIDGET") + 1
                    widgetPreferences.preferences.putInt("widgets.KEY_MY_ARTE_WIDGET", count)
                    WidgetWorkScheduler.scheduleMyArteWidget(this@BaseWidgetConfigurationActivity)
                }
                WidgetSource.CONTINUE_WATCHING -> {
                    val widgetPreferences = preferenceFactory.userPreferences
                    val count = widgetPreferences.preferences.getInt(0, "widgets.KEY_CONTINUE_WATCHING_WIDGET") + 1
                    widgetPreferences.preferences.putInt("widgets.KEY_CONTINUE_WATCHING_WIDGET", count)
                    WidgetWorkScheduler.scheduleContinueWatchingWidget(this@BaseWidgetConfigurationActivity)
                }
                else -> {}
            }
            onSourceSelected(source)
            // The host expects the widget id back in the result intent to accept the widget.
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).apply {
                setResult(Activity.RESULT_OK, this)
            }
            finish()
        }
    }

    /**
     * Copies the widget's existing Glance preferences and sets source.id under the int key
     * "widgetType", keeping any other stored keys.
     */
    suspend fun updateWidgetState(widgetId: GlanceId, source: WidgetSource) {
        updateAppWidgetState(this, PreferencesGlanceStateDefinition, widgetId) { preferences ->
            preferences.toMutablePreferences().apply {
                set(intPreferencesKey("widgetType"), source.id)
            }
        }
    }
}

package tv.arte.plus7.mobile.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tv.arte.plus7.mobile.widget.large.LargeTeaserWidgetReceiver
import tv.arte.plus7.mobile.widget.medium.MediumTeaserWidgetReceiver
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidgetReceiver
import tv.arte.plus7.resetWorkManager

/**
 * A widget placed on the home screen: its receiver is bound to an id in AppWidgetManager, what a
 * refresh stored in its Glance state is rendered, and the host gets the views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaserWidgetRenderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() {
        // WorkManager keeps its instance in statics that outlive the test's application; each test
        // gets a WorkManager of its own application, on which Glance runs the widget's session.
        resetWorkManager(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
    }

    /**
     * Places the receiver's widget at [widthDp] x [heightDp], stores its source and, when given, the
     * error of its last refresh in its Glance state, and updates it.
     */
    private fun place(receiver: Class<out BaseGlanceAppWidgetReceiver<*>>, widthDp: Int, heightDp: Int, error: WidgetError?, appWidgetId: Int): View {
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, receiver)
            minWidth = widthDp
            minHeight = heightDp
        }
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(manager).bindAppWidgetId(appWidgetId, info.provider)
        shadowOf(manager).putWidgetInfo(appWidgetId, info)
        val widget = (receiver.getDeclaredConstructor().newInstance() as BaseGlanceAppWidgetReceiver<*>).glanceAppWidget
        runBlocking {
            val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(appWidgetId)
            updateAppWidgetState(app, PreferencesGlanceStateDefinition, glanceId) { prefs ->
                prefs.toMutablePreferences().apply {
                    set(intPreferencesKey("widgetType"), WidgetSource.HIGHLIGHTS.id)
                    if (error != null) set(intPreferencesKey("ERROR_KEY"), error.id)
                }
            }
            widget.update(app, glanceId)
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            val view = shadowOf(manager).getViewFor(appWidgetId)
            if (view != null && texts(view).isNotEmpty()) return view
            Thread.sleep(100)
        }
        throw AssertionError("the widget was never rendered: " + logs())
    }

    /** Warnings and errors logged so far, with their causes, for failure messages. */
    private fun logs() = org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN || it.tag.startsWith("Glance") || it.tag.startsWith("WM-") || it.tag.contains("Session") }
        .joinToString("\n") { it.tag + ": " + it.msg + " " + it.throwable?.stackTraceToString()?.take(3000) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun smallWidgetShowsTheLoginMessageInPlaceOfItsTeaser() {
        val shown = texts(place(SmallTeaserWidgetReceiver::class.java, 130, 130, WidgetError.NOT_LOGGED_IN, 7))
        // the small widget shows only one line: the error's message
        assertEquals(logs(), listOf(app.getString(WidgetError.NOT_LOGGED_IN.subtitle)), shown)
    }

    @Test
    fun mediumWidgetShowsTitleAndMessageOfTheOfflineError() {
        val shown = texts(place(MediumTeaserWidgetReceiver::class.java, 276, 130, WidgetError.NO_INTERNET, 8))
        assertEquals(logs(), listOf(app.getString(WidgetError.NO_INTERNET.title), app.getString(WidgetError.NO_INTERNET.subtitle)), shown)
    }

    @Test
    fun largeWidgetWithoutTeasersShowsItsSourceTitle() {
        val shown = texts(place(LargeTeaserWidgetReceiver::class.java, 276, 276, null, 9))
        assertEquals(logs(), listOf(app.getString(tv.arte.plus7.R.string.widget__data_sources_highlights_title)), shown)
    }
}

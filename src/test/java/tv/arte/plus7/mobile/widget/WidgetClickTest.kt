/*
 * Checks what a tap on a widget teaser starts, under Robolectric with a plain Application. Each
 * test builds the action the widget's factory makes for one teaser, runs that action's callback
 * the way Glance's callback receiver would, and reads the intent the callback started.
 * placedWidget binds widget id 7 to the small receiver so the callback gets a real GlanceId. tap
 * needs no widget rendering: it goes straight from the action to its callback.
 */
package tv.arte.plus7.mobile.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidgetReceiver

/**
 * A tap on a widget teaser: the action the widget attaches to the teaser runs its callback, which
 * opens the app through its URI scheme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetClickTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The id of a small widget placed on the home screen, whose teasers are tapped. */
    private fun placedWidget(): GlanceId {
        val manager = AppWidgetManager.getInstance(app)
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, SmallTeaserWidgetReceiver::class.java) }
        // Both the binding and the provider info are registered for id 7 so that
        // GlanceAppWidgetManager can map that id to a GlanceId.
        shadowOf(manager).bindAppWidgetId(7, info.provider)
        shadowOf(manager).putWidgetInfo(7, info)
        return GlanceAppWidgetManager(app).getGlanceIdBy(7)
    }

    /** Runs the action as Glance's callback receiver does: a new callback with the action's parameters. */
    private fun tap(action: Action): Intent? = runBlocking {
        // The action's callback class and parameters are read by reflection through their getters,
        // as the test cannot reach them directly.
        val callbackClass = action.javaClass.getMethod("getCallbackClass").invoke(action) as Class<*>
        val parameters = action.javaClass.getMethod("getParameters").invoke(action) as ActionParameters
        // The callback needs a no-argument constructor, just as Glance needs one to create it.
        val callback = callbackClass.getDeclaredConstructor().newInstance() as ActionCallback
        callback.onAction(app, placedWidget(), parameters)
        // This returns and removes the earliest started intent not yet taken, or null if the
        // callback started nothing.
        shadowOf(app).nextStartedActivity
    }

    @Test
    fun programTeaserOpensTheProgram() {
        val intent = tap(BaseGlanceAppWidget.ActionFactory.actionFor(TeaserWidget(id = "101", title = "A film")))!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(
            "mediaapp://program/101?source=android-widgets&utm_source=android&utm_medium=widget&utm_campaign=101",
            intent.data.toString()
        )
        // The flags are masked, so other flags may be set as well. Only NEW_TASK is required,
        // because an activity started from the application context needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun collectionTeaserOpensTheCollection() {
        val intent = tap(BaseGlanceAppWidget.ActionFactory.actionFor(TeaserWidget(id = "RC-1", isCollection = true)))!!
        assertEquals(
            "mediaapp://collection/RC-1?source=android-widgets&utm_source=android&utm_medium=widget&utm_campaign=RC-1",
            intent.data.toString()
        )
    }

    @Test
    fun liveTeaserOpensLiveEvenWhenItIsACollection() {
        val intent = tap(BaseGlanceAppWidget.ActionFactory.actionFor(TeaserWidget(id = "L-1", live = true, isCollection = true)))!!
        // Live outranks isCollection here: the id L-1 does not reach the URI, and the campaign is
        // the fixed LIVE.
        assertEquals("mediaapp://live?utm_source=android&utm_medium=widget&utm_campaign=LIVE", intent.data.toString())
    }

    @Test
    fun emptyTeaserOpensHome() {
        val intent = tap(BaseGlanceAppWidget.ActionFactory.actionFor(TeaserWidget(live = true)))!!
        // With no id given, home opens even though live is set, so an empty teaser outranks live.
        assertEquals("mediaapp://page/home?utm_source=android&utm_medium=widget&utm_campaign=HOME", intent.data.toString())
    }

    @Test
    fun programCallbackWithoutIdOpensNothing() {
        // The parameters are empty, so the callback has no program id to open.
        runBlocking {
            tv.arte.plus7.mobile.widget.actions.ProgramActionCallback()
                .onAction(app, placedWidget(), androidx.glance.action.actionParametersOf())
        }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}

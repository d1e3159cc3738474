/*
 * Provides the shared base for the app's Glance home-screen widgets: subclasses supply
 * renderContent, and provideGlance hands composition to WidgetContent, which reads the widget's
 * Preferences state and sets source before calling renderContent. The source field is shared
 * mutable state, and titleResId reads whatever value composition or releaseWidget last wrote to
 * it. ActionFactory turns a teaser into the click callback that opens it. On deletion, the stored
 * widgetType is read again, a per-source widget count in user preferences is lowered, and that
 * source's background work is cancelled once the count reaches zero or below.
 */
package tv.arte.plus7.mobile.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.work.WorkManager
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.tempshared.ArteSharedApplication
import tv.arte.plus7.mobile.widget.actions.CollectionActionCallBack
import tv.arte.plus7.mobile.widget.actions.HomeActionCallback
import tv.arte.plus7.mobile.widget.actions.LiveActionCallback
import tv.arte.plus7.mobile.widget.actions.ProgramActionCallback

abstract class BaseGlanceAppWidget : GlanceAppWidget {

    /**
     * Layout shown when the widget fails to render; null keeps Glance's own error layout.
     */
    val layoutResId: Int?

    constructor() : super() {
        layoutResId = null
    }

    /**
     * Hands the same id to GlanceAppWidget as its error layout and keeps a copy on this class.
     */
    constructor(layoutResId: Int) : super(layoutResId) {
        this.layoutResId = layoutResId
    }

    /**
     * WidgetContent calls this on each composition with the decoded teasers, which are an empty
     * list when nothing is stored, and with WidgetError.NONE when no stored code matches.
     */
    @Composable
    abstract fun renderContent(teasers: List<TeaserWidget>, error: WidgetError)

    /**
     * Single mode composes the content once, for the widget's minimum size.
     */
    override val sizeMode: SizeMode = SizeMode.Single
    /**
     * Preferences-backed state, which both currentState in WidgetContent and getAppWidgetState in
     * releaseWidget read.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition
    /**
     * Written as a side effect of composition and of releaseWidget; it stays UNKNOWN until one of
     * them runs.
     */
    var source: WidgetSource = WidgetSource.UNKNOWN

    /**
     * Title of the source the widget shows, as its footer reads it.
     */
    val titleResId: Int
        get() = when (source) {
            // UNKNOWN and HIGHLIGHTS both fall to the highlights title through the else branch.
            WidgetSource.LIVE -> R.string.widget__data_sources_live_title
            WidgetSource.MY_ARTE -> R.string.widget__data_sources_favorites_title
            WidgetSource.CONTINUE_WATCHING -> R.string.widget__data_sources_continue_watching_title
            else -> R.string.widget__data_sources_highlights_title
        }

    // Falls back to an empty teaser when there is no teaser at the given index.
    fun teaserAt(i: Int, teasers: List<TeaserWidget>) = try {
        // For example, i = 3 with two teasers throws IndexOutOfBoundsException, and the empty
        // TeaserWidget is returned instead.
        teasers[i]
    } catch (e: Exception) {
        TeaserWidget()
    }

    object ActionFactory {
        fun actionFor(teaser: TeaserWidget): Action {
            // Branch order settles overlaps: an empty id always opens home, and a teaser that is
            // both live and a collection opens the live callback.
            return when {
                teaser.isIdEmpty -> actionRunCallback<HomeActionCallback>()
                teaser.live -> actionRunCallback<LiveActionCallback>()
                teaser.isCollection -> actionRunCallback<CollectionActionCallBack>(
                    parameters = actionParametersOf(
                        CollectionActionCallBack.collectionIdKey to teaser.id
                    )
                )
                else -> actionRunCallback<ProgramActionCallback>(
                    parameters = actionParametersOf(
                        ProgramActionCallback.programIdKey to teaser.id
                    )
                )
            }
        }
    }

    // Decrements the stored widget count and cancels the matching worker once none is left.
    private suspend fun releaseWidget(context: Context, glanceId : GlanceId) {
        // Stays -1 when no widgetType is stored, which maps to UNKNOWN below and skips all
        // cleanup.
        var widgetType = -1

        getAppWidgetState<Preferences>(context, glanceId).also {
            widgetType = it[intPreferencesKey("widgetType")] ?: widgetType
        }

        // Uses the same integer-to-source mapping as WidgetContent, so the two must change
        // together.
        source = when (widgetType) {
            1 -> WidgetSource.LIVE
            2 -> WidgetSource.HIGHLIGHTS
            3 -> WidgetSource.MY_ARTE
            4 -> WidgetSource.CONTINUE_WATCHING
            else -> WidgetSource.UNKNOWN
        }

        // The cast throws ClassCastException if the application is not an ArteSharedApplication.
        val myContext = context.applicationContext as ArteSharedApplication

        // CONTINUE_WATCHING and UNKNOWN have no branch, so no count changes and no work is
        // cancelled for them.
        when (source) {
            WidgetSource.LIVE -> {
                // Writes the stored live count back one lower: with 1 stored it becomes 0 and all
                // work tagged for the live widget is cancelled, while 2 becomes 1 and the work
                // keeps running.
                val widgetNum =
                    myContext.basePreferenceFactory().userPreferences.preferences.getInt(0, "widgets.KEY_LIVE_WIDGET") - 1
                myContext.basePreferenceFactory().userPreferences.preferences.putInt("widgets.KEY_LIVE_WIDGET", widgetNum)
                if (widgetNum <= 0) WorkManager.getInstance(myContext)
                    .cancelAllWorkByTag("LIVE_WIDGET_WORKER_TAG")
            }
            WidgetSource.HIGHLIGHTS -> {
                val widgetNum =
                    myContext.basePreferenceFactory().userPreferences.preferences.getInt(0, "widgets.KEY_HIGHLIGHTS_WIDGET") - 1
                myContext.basePreferenceFactory().userPreferences.preferences.putInt("widgets.KEY_HIGHLIGHTS_WIDGET", widgetNum)
                if (widgetNum <= 0) WorkManager.getInstance(myContext)
                    .cancelAllWorkByTag("HIGHLIGHTS_WIDGET_WORKER_TAG")
            }
            // Follows the same decrement-then-cancel rule as the live and highlights branches,
            // with its own key and tag.
            WidgetSource.MY_ARTE -> {
                val widgetNum = myContext.basePreferenceFactory().userPreferences.preferences.getInt(0, "widgets.KEY_MY_ARTE_WIDGET") - 1
                myContext.basePreferenceFactory().userPreferences.preferences.putInt("widgets.KEY_MY_ARTE_WIDGET", widgetNum)
                if (widgetNum <= 0) WorkManager.getInstance(myContext)
                    .cancelAllWorkByTag("MY_ARTE_WIDGET_WORKER_TAG")
            }
            else -> Unit
        }
    }

    /**
     * Glance's own deletion handling runs before the count and worker cleanup.
     */
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)

        releaseWidget(context, glanceId)
    }

    /**
     * WidgetContent wraps this widget so that it can set source and call renderContent from inside
     * the composition.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            with(WidgetContent(this@BaseGlanceAppWidget)) {
                invoke()
            }
        }
    }
}

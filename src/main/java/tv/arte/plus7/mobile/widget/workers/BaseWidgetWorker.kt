/*
 * A subclass supplies [source] and [loadData]. [doWork] runs the load and turns a thrown exception
 * into an error through [handleLoadFailure]. It then converts the loaded items to TeaserWidget
 * values with their watch progress and pushes them to the widgets. [teasers] and [lastError] are
 * the state shared between the load and the push, so a subclass must set them inside [loadData],
 * before [doWork] reads them. The widgets are written even after a failure, so they show the error
 * along with whatever teasers were set.
 */
package tv.arte.plus7.mobile.widget.workers

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.program.ProgramTeaser
import kotlinx.serialization.json.Json
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.presentation.TeaserModelInterface
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetSource
import tv.arte.plus7.mobile.widget.large.LargeTeaserWidget
import tv.arte.plus7.mobile.widget.medium.MediumWidget
import tv.arte.plus7.mobile.widget.small.SmallTeaserWidget
import tv.arte.plus7.mobile.widget.xlarge.XLargeTeaserWidget

/**
 * Refresh worker of the home-screen widgets: [loadData] fills [teasers] (or [lastError]), then the
 * teasers are written as JSON into the Glance state of every placed widget showing [source]
 * ("widgetType"), where WidgetContent reads them back, and those widgets are redrawn.
 */
abstract class BaseWidgetWorker(
    context: Context,
    parameters: WorkerParameters,
    protected val preferenceFactory: PreferenceFactory,
    protected val dispatcherProvider: DispatcherProvider,
    private val videoPositionManager: VideoPositionManager,
) : CoroutineWorker(context, parameters) {

    /**
     * Its id is compared with the type stored for each placed widget. MY_ARTE also marks converted
     * teaser models as favourites.
     */
    abstract val source: WidgetSource

    /** Teasers loaded by the last [loadData]: program teasers or teaser models. */
    protected var teasers: List<Any?> = emptyList()

    /**
     * Stays NONE unless handleLoadFailure runs. Its id is stored with the teasers on every run,
     * whether the load succeeded or not.
     */
    protected var lastError: WidgetError = WidgetError.NONE

    /**
     * Fills teasers, or calls handleLoadFailure, and returns the Result that doWork hands back
     * unchanged. An exception it throws is caught in doWork.
     */
    abstract suspend fun loadData(): Result

    /** A network failure shows the offline message; any other failure the general one. */
    protected fun handleLoadFailure(result: Any?) {
        // Only a Result2.Error carries a failure. A network failure gives NO_INTERNET; null, a
        // success or any other failure gives UNKNOWN.
        val failure = (result as? Result2.Error<*>)?.failure
        lastError = if (failure is Failure.NetworkConnection) WidgetError.NO_INTERNET else WidgetError.UNKNOWN
        AppLogger.w("Widget ${source.name} could not load its teasers: $failure")
    }

    override suspend fun doWork(): Result {
        // A thrown exception is wrapped as a ThrowableError, so it always counts as UNKNOWN, and
        // the work reports failure. The widgets are still updated below.
        val result = try {
            loadData()
        } catch (e: Exception) {
            handleLoadFailure(Result2.Error(Failure.ThrowableError(e)))
            Result.failure()
        }
        // Null entries and any type other than the two handled in toWidgetTeaser are dropped.
        val widgetTeasers = teasers.mapNotNull { toWidgetTeaser(it) }
        updateWidgets(Json.encodeToString(widgetTeasers), lastError.id)
        return result
    }

    /**
     * Both branches prefer programId for the id, then fall back to id, then to an empty string. A
     * teaser model without a duration gets progress 0, and only the model branch sets isFavorite.
     */
    private suspend fun toWidgetTeaser(teaser: Any?): TeaserWidget? = when (teaser) {
        is ProgramTeaser -> TeaserWidget(
            id = teaser.programId ?: teaser.id.orEmpty(),
            title = teaser.title.orEmpty(),
            subtitle = teaser.subtitle,
            description = teaser.shortDescription,
            progress = progressOf(teaser.programId, teaser.durationInSeconds),
            live = teaser.isStickerFlagCurrentlyLive || teaser.isStickerFlagCurrentlyTvLive,
            isCollection = teaser.kindString == "COLLECTION",
            imageUrl = teaser.imageUrl.orEmpty(),
            upcomingTime = upcomingTimeOf(teaser.beginsAt),
            durationLabel = teaser.durationLabel,
        )
        is TeaserModelInterface -> TeaserWidget(
            id = (teaser.programId ?: teaser.id).orEmpty(),
            title = teaser.title.orEmpty(),
            subtitle = teaser.subtitle,
            description = teaser.shortDescription,
            progress = progressOf(teaser.programId, teaser.durationInSeconds ?: 0),
            live = teaser.isStickerFlagCurrentlyLive || teaser.isStickerFlagCurrentlyTvLive,
            isCollection = teaser.emacKindString == "COLLECTION",
            imageUrl = teaser.getImage(false, false, false, false, false).second.orEmpty(),
            upcomingTime = upcomingTimeOf(teaser.beginsAt),
            durationLabel = teaser.durationLabel,
            isFavorite = source == WidgetSource.MY_ARTE,
        )
        else -> null
    }

    /** The start time as the guides show it (e.g. "20:15"), null when absent or unreadable. */
    private fun upcomingTimeOf(beginsAt: String?): String? =
        ArteDateHelper.getArteDateFromString(beginsAt.orEmpty())?.playbackTimeFormat

    /** Share of the program already watched, 0 when unknown. */
    private suspend fun progressOf(programId: String?, durationSeconds: Int): Float {
        // Without a program id or a positive duration there is nothing to divide by, so the
        // position store is not asked.
        if (programId.isNullOrEmpty() || durationSeconds <= 0) return 0f
        val watched = videoPositionManager.getWatchedPosition(programId)
        // The stored position is divided by the duration as is. For example, 1800 against 3600
        // gives 0.5, and a position past the end, 4000 against 3600, is clamped to 1.
        return (watched.toFloat() / durationSeconds).coerceIn(0f, 1f)
    }

    private suspend fun updateWidgets(teasersJson: String, errorId: Int) {
        val manager = GlanceAppWidgetManager(applicationContext)
        // These fresh instances serve only to look up placed widgets by class and to redraw them.
        val widgets: List<GlanceAppWidget> =
            listOf(SmallTeaserWidget(), MediumWidget(), LargeTeaserWidget(), XLargeTeaserWidget())
        for (widget in widgets) {
            for (glanceId in manager.getGlanceIds(widget.javaClass)) {
                val state = getAppWidgetState(applicationContext, PreferencesGlanceStateDefinition, glanceId)
                // A widget with another source, or with no stored type yet, is left untouched.
                if (state[intPreferencesKey("widgetType")] != source.id) continue
                updateAppWidgetState(applicationContext, PreferencesGlanceStateDefinition, glanceId) { preferences ->
                    preferences.toMutablePreferences().apply {
                        set(stringPreferencesKey("TEASERS_KEY"), teasersJson)
                        set(intPreferencesKey("ERROR_KEY"), errorId)
                    }
                }
                // The redraw runs after the state write, so the widget reads the new teasers and
                // error.
                widget.update(applicationContext, glanceId)
            }
        }
    }
}

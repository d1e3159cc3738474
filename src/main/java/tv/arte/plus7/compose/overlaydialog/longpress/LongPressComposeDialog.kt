/*
 * Shows a long-press overlay for one teaser and turns its buttons into playback, navigation,
 * favourite and history actions. onAttach injects the object mapper and takes the parent fragment
 * as listener, and onCreate reads the teaser and the optional stats from the arguments. The view
 * model is built lazily from those two values by a custom factory that fetches the assisted
 * factory from the TV app's graph. RenderContent collects the view model state and passes each
 * action method to LongPressContent, and the actions record a server-side button event before
 * navigating or changing favourite or history state.
 */
package tv.arte.plus7.compose.overlaydialog.longpress

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fasterxml.jackson.databind.ObjectMapper
import conversion.NumberConverter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.lifecycle.withCreationCallback
import injection.TvComponentImpl
import injection.TvInjector
import events.TrackingEvent
import javax.inject.Inject
import logging.AppLog
import navigation.navigatorFor
import teasers.SearchItem
import tracking.Tracker
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.ui.model.FavouriteDisplayInformation
import tv.arte.plus7.core.ui.model.FavouriteStatus

class LongPressComposeDialog : OverlayDialogBase() {
    // The view model is created with the teaser read from the arguments in onCreate.
    private val viewModel: LongPressViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<LongPressViewModel.LongPressViewModelFactory> { factory ->
                factory.create(teaser, stats)
            }
        }
    )

    /**
     * Set in onAttach by inject, so it is ready when onCreate parses the stats.
     */
    @Inject
    lateinit var objectMapper: ObjectMapper

    /**
     * Null unless the parent fragment implements LongPressListener, in which case the favourite
     * and history callbacks are skipped.
     */
    private var listener: LongPressListener? = null
    /**
     * Assigned in onCreate, and the view model factory reads it, so the view model must not be
     * touched before onCreate; otherwise UninitializedPropertyAccessException is thrown.
     */
    private lateinit var teaser: SearchItem
    /**
     * Null when STATS_KEY is missing or cannot be parsed, and passed as-is to the view model.
     */
    private var stats: Stats? = null

    interface LongPressListener {
        fun onFavouriteToggled(id: String, isFavourited: Boolean)
        fun onHistoryRemoved(programId: String)
    }

    /**
     * Builds the view model as Hilt's factory does: the creation callback of the extras gets the
     * assisted factory, here the TV app's graph's.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws ClassCastException if the application is not a TvInjector or its
                // component is not a TvComponentImpl.
                val graph = ((requireContext().applicationContext as TvInjector).component() as TvComponentImpl).graph
                // The key is present only when the extras come from withCreationCallback, as in
                // the viewModels delegate above; otherwise the !! throws NullPointerException.
                val callback = extras[HiltViewModelFactory.CREATION_CALLBACK_KEY]!!
                return modelClass.cast(callback(graph.get(LongPressViewModel.LongPressViewModelFactory::class.java)))!!
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The @Inject fields (objectMapper), from the TV app's graph.
        (context.applicationContext as TvInjector).component().inject(this)
        listener =
            when {
                // Only the parent fragment is checked, not the activity.
                parentFragment is LongPressListener -> parentFragment as LongPressListener
                else -> null
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireNotNull turns a missing key, a wrong type or a caught exception into
        // IllegalArgumentException, so the dialog cannot be created without a teaser.
        teaser = requireNotNull(
            try {
                when {
                    // The typed overload exists from API 33, and older releases fall back to the
                    // untyped one.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        requireArguments().getParcelable("TEASER_INTERFACE_KEY", SearchItem::class.java)
                    }
                    else -> {
                        requireArguments().getParcelable<SearchItem>("TEASER_INTERFACE_KEY")
                    }
                }
            } catch (e: Exception) {
                AppLog.error(
                    throwable = e,
                    message = "Bundle.parcelable failed to retrieve data for key <TEASER_INTERFACE_KEY>",
                )
                null
            }
        )

        // Any failure, including a missing string, is logged as a warning and leaves stats null,
        // so stats are optional while the teaser is not.
        stats = try {
            Stats(objectMapper.readTree(requireArguments().getString("STATS_KEY")))
        } catch (e: Exception) {
            AppLog.warn(
                throwable = e,
                message = "Failed to convert the string argument into a JsonNode",
            )
            null
        }
    }

    private fun playFromStart() {
        // Without a program id, nothing is tracked or played.
        teaser.programId?.let { id ->
            viewModel.trackButtonControlEvent(SSTButtonControlEvent.WATCH_FROM_START)
            navigatorFor()?.playProgram(id, "0")
        }
    }

    private fun play() {
        // Tracked even when a missing program id means no playback starts.
        viewModel.trackButtonControlEvent(SSTButtonControlEvent.WATCH_CONTENT)
        // Live teasers ignore programId and open the live stream.
        if (teaser.isLive) {
            navigatorFor()?.playLive()
        } else {
            teaser.programId?.let {
                navigatorFor()?.playProgram(it, null)
            }
        }
    }

    private fun watchTrailer() {
        teaser.trailer?.let { trailer ->
            viewModel.trackButtonControlEvent(SSTButtonControlEvent.WATCH_TRAILER)
            navigatorFor()?.playTrailer(trailer)
        }
    }

    private fun onToggleFavorite(reminderStatus: FavouriteDisplayInformation) {
        listener?.onFavouriteToggled(
            id = teaser.id,
            isFavourited = reminderStatus.status != FavouriteStatus.FAVOURED,
        )
        // Tracked only when the conversion yields a number, which is then truncated to Int.
        NumberConverter.toNumber(reminderStatus)?.let {
            Tracker.track(this, event = TrackingEvent.ItemIndexEvent(it.toInt()))
        }
        viewModel.teaser.programId?.let { id ->
            val isNowFavourite = viewModel.favouriteManager.toggleFavourite(id)
            viewModel.trackButtonControlEvent(
                when {
                    isNowFavourite -> SSTButtonControlEvent.ADD_FAVOURITE
                    else -> SSTButtonControlEvent.REMOVE_FAVOURITE
                }
            )
            viewModel.favouriteState.value = isNowFavourite
        }
    }

    private fun onDeleteLastViewed() {
        // Nothing is removed, tracked or reported unless checkLoggedIn(true) returns true.
        if (viewModel.userStatusManager.checkLoggedIn(true)) {
            viewModel.teaser.programId?.let { viewModel.videoPositionManager.removePosition(it) }
            viewModel.trackButtonControlEvent(SSTButtonControlEvent.REMOVE_HISTORY)
            teaser.programId?.let { listener?.onHistoryRemoved(it) }
        }
    }

    private fun showDetail() {
        viewModel.trackButtonControlEvent(SSTButtonControlEvent.MORE_INFO)
        navigatorFor()?.openDetail(teaser, null)
    }

    @Composable
    override fun RenderContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Nothing is drawn while state is null.
        state?.let { state ->
            LongPressContent(
                null,
                state,
                playFromStart = ::playFromStart,
                play = ::play,
                watchTrailer = ::watchTrailer,
                onToggleFavourite = ::onToggleFavorite,
                onDeleteHistory = ::onDeleteLastViewed,
                showDetail = ::showDetail,
                close = { dismiss() },
            )
        }
    }
}

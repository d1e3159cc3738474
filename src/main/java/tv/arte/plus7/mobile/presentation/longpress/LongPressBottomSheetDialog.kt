/*
 * Shows a bottom-sheet dialog whose Compose content renders the view model's UI state. A coroutine
 * tied to the view lifecycle reacts to the view model's navigation events by navigating or
 * dismissing. Listeners come from the hosting context on attach, or from a fragment through
 * setListenerFragment. The nested ContextDataDetails adapts ContextData to CalendarDetails,
 * filling a missing airing start with zero and deriving the end from the duration.
 */
package tv.arte.plus7.mobile.presentation.longpress

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.viewModels
import contextdata.ContextData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.LongPressListener
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.core.model.presentation.CalendarDetails
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import java.util.concurrent.TimeUnit

/** Dialog to be shown after long press. */
class LongPressBottomSheetDialog : BaseBottomSheetDialog<LongPressListener>() {
    /** Listener for fired actions from this dialog. */
    var fragmentListener: LongPressListener? = null

    /** Activity listener, set while the dialog is attached. */
    var listener: DismissListener? = null

    val viewModel by viewModels<LongPressDialogViewModel>()

    override fun getTheme(): Int = 2132083177

    override fun setListenerFragment(fragment: Fragment) {
        // The hard cast throws ClassCastException when the fragment does not implement
        // LongPressListener.
        fragmentListener = fragment as LongPressListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a field null when the context lacks the interface. Because this runs on
        // every attach, a fragmentListener set earlier is replaced by the context's value or by
        // null.
        listener = context as? DismissListener
        fragmentListener = context as? LongPressListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Safe calls skip the animation when the dialog has no window.
        dialog.window?.attributes?.windowAnimations = 2132083014
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(this.requireContext()).also {
                // Ties disposal of the composition to the view tree's lifecycle, so it does not
                // outlive the dialog's view.
                it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                it.setContent {
                    // Collects only while the lifecycle is at least STARTED, and each new state
                    // triggers recomposition.
                    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                    AppTheme{
                        LongPressDialogContent(dialog = this, uiState)
                    }
                }
            }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    @SuppressLint("RepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it leaves
            // that state.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationEvents.collectLatest { action ->
                    when (action) {
                        LongPressDialogViewModel.NavigationEvent.NavigateToVod -> {
                            (activity as? ArteActivity)?.getNavigator()?.navigateToVod()
                            dismiss()
                        }

                        LongPressDialogViewModel.NavigationEvent.DismissDialog -> dismiss()
                    }
                }
            }
        }
    }

    class ContextDataDetails(
        val data: ContextData,
    ) : CalendarDetails {
        override val displayTitle get() = when {
            // For example, title "A" with subtitle "B" gives "A - B", while a null or blank
            // subtitle gives just "A".
            data.subtitle.isNullOrBlank() -> data.title
            else -> "${data.title} - ${data.subtitle}"
        }

        override val durationInSeconds get() = data.durationInSeconds

        override val nextAiringStart get() = data.nextAiringStart ?: 0L
        /**
         * The end is the start plus the duration in milliseconds. For example, a start of
         * 1,000,000 with 90 seconds gives 1,090,000. With no start, the end equals the duration
         * alone.
         */
        override val nextAiringEnd get() = (data.nextAiringStart ?: 0L) +
            TimeUnit.SECONDS.toMillis(data.durationInSeconds.toLong())

        override fun hasAiringInTheFuture(): Boolean =
            data.nextAiringStart?.let {
                // True only when the start is more than 60 minutes past now; a start 30 minutes
                // away gives false.
                it > System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60)
            } ?: false

        override val programUrl: String get() = data.programUrl ?: ""
    }

    /** Listener that may be implemented by the hosting activity to be informed when the dialog should be dismissed. */
    interface DismissListener {
        /** Called when dismissal of the dialog is requested. */
        fun onDismissRequested()
    }
}

/*
 * Shows a sheet of long-press actions. The list is drawn in Compose from the view model's items,
 * and clicks go through a LongPressActionClickHandler bound to this dialog. While the dialog is
 * resumed, it collects the view model's navigation events. Each event dismisses the sheet, after
 * first using the hosting ArteActivity's navigator to report an error or open login when the event
 * calls for it. The host's DismissListener and MessagePresenter come from onAttach or
 * attachListener, and LongPressDetails adapts LongPressContextData to CalendarDetails.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.longpress.LongPressContextData
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import messaging.MessagePresenter
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.compose.theme.AppTheme
import tv.arte.plus7.core.model.presentation.CalendarDetails
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity

@AndroidEntryPoint
class LongPressBottomSheetDialog : HiltLongPressBottomSheetDialogBase<MessagePresenter>() {
    val viewModel by viewModels<LongPressDialogViewModel>()
    var listener: DismissListener? = null
    var host: MessagePresenter? = null

    /**
     * Maps absent values to defaults: a missing program URL becomes an empty string and a missing
     * broadcast start becomes 0.
     */
    class LongPressDetails(val data: LongPressContextData) : CalendarDetails {
        override val programUrl: String
            get() = data.programUrl ?: ""

        /**
         * For example, title "A" with subtitle "B" gives "A - B", while a null or blank subtitle
         * gives just "A".
         */
        override val displayTitle: String get() {
            val displayTitle = data.subtitle?.takeIf { it.isNotBlank() }?.let { subTitle ->
                "${data.title} - $subTitle"
            }
            return displayTitle ?: data.title
        }

        override val durationInSeconds: Int
            get() = data.durationInSeconds

        private val broadCastStartDate: Long
            get() = data.broadcastStartDate ?: 0

        /**
         * True only when the start lies more than sixty minutes after now, so a missing start
         * date, mapped to 0, yields false.
         */
        override fun hasAiringInTheFuture(): Boolean = broadCastStartDate?.let {
            val oneHourFromNow = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(60)
            it > oneHourFromNow
        } ?: false

        override val nextAiringStart: Long get() = broadCastStartDate

        /**
         * For example, a start of 1,000,000 ms with a duration of 90 s gives an end of 1,090,000
         * ms.
         */
        override val nextAiringEnd: Long get() = broadCastStartDate + TimeUnit.SECONDS.toMillis(durationInSeconds.toLong())
    }

    override fun getTheme(): Int {
        // bottom sheet theme style resource
        return R.style.LongPressBottomSheetDialogTheme
    }

    /**
     * Both casts are safe casts, so a context that implements neither interface leaves the
     * matching field null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? DismissListener
        host = context as? MessagePresenter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.apply {
                // dialog animation style resource
                windowAnimations = R.style.BottomSheetDialogOverlayDialogAnimation
            }
        }
    }

    /**
     * Replaces whatever host onAttach set. A non-null fragment that is not a MessagePresenter
     * makes this cast throw a ClassCastException.
     */
    override fun attachListener(fragment: Fragment?) {
        host = fragment as MessagePresenter?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // dialog window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The list recomposes each time the view model emits new items, and collection stops
            // while the view is below STARTED.
            val items by viewModel.items.collectAsStateWithLifecycle()
            AppTheme {
                LongPressActionList(Modifier.fillMaxWidth(), items, LongPressActionClickHandler(this@LongPressBottomSheetDialog))
            }
        }
    }

    /**
     * Only listener is cleared here; host keeps its last value.
     */
    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts on every resume and stops on pause, and collectLatest cancels
            // handling of an event once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.navigationEvents.collectLatest { event ->
                    when (event) {
                        LongPressDialogViewModel.NavigationEvent.ClearAndStartFullscreen -> {
                            val activity = activity
                            (activity as? ArteActivity)?.navigator?.reportUnknownError(finishCurrent = false, activity is PlayerActivity)
                            dismiss()
                        }

                        LongPressDialogViewModel.NavigationEvent.RequestDismiss -> {
                            dismiss()
                        }

                        // As in the other branches, navigation happens before dismiss so that the
                        // activity reference is still in use.
                        LongPressDialogViewModel.NavigationEvent.Login -> {
                            (activity as? ArteActivity)?.navigator?.openLogin("", false, activity is PlayerActivity)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    interface DismissListener {
        fun requestDismiss()
    }
}

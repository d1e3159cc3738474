package tv.arte.plus7.compose.myvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import injection.TvInjector
import kotlinx.coroutines.launch
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListMenuViewModel
import tv.arte.plus7.compose.overlaydialog.standardlist.StandardListResult

/**
 * The base of the TV's "my videos" page: its view holds one [ComposeView] that the page fills in
 * [onViewCreated] and, above it, the teasers' sheets; its view models come from the app's
 * component, and the entries picked in the page's overlay menu reach [onOverlayResult] while the
 * page is resumed.
 */
abstract class MyVideosBaseFragmentTv : Fragment() {

    private val overlayViewModel by viewModels<StandardListMenuViewModel>()

    /** The TV screens' view models are built from the app's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (requireActivity().application as TvInjector).component().viewModelFactoryProvider.get()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { addView(ComposeView(inflater.context)) }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewCreated((view as ViewGroup).getChildAt(0) as ComposeView, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                overlayViewModel.results.collect { onOverlayResult(it) }
            }
        }
    }

    /** Sets the page's content into [view]. */
    open fun onViewCreated(view: ComposeView, bundle: Bundle?) = Unit

    /** An entry picked in the page's overlay menu. */
    open fun onOverlayResult(result: StandardListResult) = Unit
}

package tv.arte.plus7.compose.overlaydialog.longpress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/**
 * Base of the TV app's overlay dialogs: a fragment added into an overlay container of the screen
 * below, drawing [RenderContent]. Back or [dismiss] removes it and hides its container again.
 */
abstract class OverlayDialogBase : Fragment() {

    companion object {
        /** Elevation of an overlay's panel above the screen below. */
        val ELEVATION = 8.dp
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = dismiss()
    }

    @Composable
    abstract fun RenderContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { RenderContent() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    /** Closes the overlay. */
    fun dismiss() = onDismiss()

    /** Removes the overlay and hides the container it was added into. */
    open fun onDismiss() {
        backCallback.isEnabled = false
        // Only a container of its own is hidden: a sheet added into a page's content leaves the page shown.
        (view?.parent as? ViewGroup)?.takeIf { it.childCount == 1 }?.visibility = View.GONE
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.commit { remove(this@OverlayDialogBase) }
        }
    }
}

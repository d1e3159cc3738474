package tooltip

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv

/**
 * A tooltip over a TV page: the title and description of the tooltip type under "TOOLTIP_KEY" (for
 * the teaser under "TEASER_KEY"). Any key press closes it: the page gets the result
 * "TOOLTIP_REQUEST_KEY" and removes it.
 */
class TooltipFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val type = arguments?.getSerializable("TOOLTIP_KEY") as? TooltipTypeTv
        val text = TextView(requireContext()).apply {
            text = listOfNotNull(type?.titleId, type?.subtitleId)
                .filter { it != 0 }
                .joinToString("\n") { getString(it) }
            isFocusable = true
            isFocusableInTouchMode = true
            setOnKeyListener { _, _, event ->
                if (event.action == KeyEvent.ACTION_UP) close()
                true
            }
            setOnClickListener { close() }
        }
        return text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requestFocus()
    }

    private fun close() {
        parentFragmentManager.setFragmentResult("TOOLTIP_REQUEST_KEY", Bundle())
    }
}

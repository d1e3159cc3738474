package tv.arte.plus7.compose.detail.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import tv.arte.plus7.core.model.emac.EmacDataElement

/**
 * The "more information" dialog of a TV detail page: the title, subtitle, description and
 * duration of the element its arguments hold.
 */
open class MoreInformationDialog : DialogFragment() {

    @Suppress("DEPRECATION")
    protected val element: EmacDataElement?
        get() = arguments?.getParcelable(ELEMENT_KEY)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val element = element
            listOfNotNull(element?.title, element?.subtitle, element?.shortDescription, element?.durationLabel)
                .forEach { text -> addView(TextView(context).apply { this.text = text }) }
        }
    }

    companion object {
        const val ELEMENT_KEY = "MORE_INFORMATION_DIALOG_ELEMENT"

        /** The arguments of the dialog of [element]. */
        fun arguments(element: EmacDataElement) = Bundle().apply { putParcelable(ELEMENT_KEY, element) }
    }
}

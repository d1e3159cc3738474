/*
 * Builds a full-screen alert in code, without a layout resource: a vertical LinearLayout of three
 * texts and two buttons, all taken from the AlertType in the arguments. Either button removes the
 * fragment through its parent FragmentManager; no other action is attached to them.
 */
package tv.arte.plus7.leanback.presentation.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/**
 * A full-screen alert of the TV app (e.g. the privacy reminder): the title, subtitle and
 * description of the [AlertType] under "ALERT_TYPE_KEY", and its two buttons, which close it.
 */
class InformationAlertFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws IllegalStateException when no arguments were set. A missing
        // ALERT_TYPE_KEY entry yields null, which the cast to the non-null AlertType rejects.
        @Suppress("DEPRECATION")
        val type = requireArguments().getSerializable("ALERT_TYPE_KEY") as AlertType
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Being clickable, the root consumes touches, so they do not reach the views beneath
            // the alert.
            isClickable = true
            addView(TextView(context).apply { setText(type.title) })
            addView(TextView(context).apply { setText(type.subtitle) })
            addView(TextView(context).apply { setText(type.description) })
            addView(Button(context).apply {
                setText(type.primaryButton)
                setOnClickListener { close() }
            })
            addView(Button(context).apply {
                setText(type.secondaryButton)
                setOnClickListener { close() }
            })
        }
    }

    /**
     * The commit extension runs the block inside a transaction and commits it asynchronously, so
     * the alert stays on screen until the FragmentManager executes the removal.
     */
    private fun close() {
        parentFragmentManager.commit { remove(this@InformationAlertFragment) }
    }
}

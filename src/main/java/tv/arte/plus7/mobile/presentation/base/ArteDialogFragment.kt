/*
 * Base dialog fragment that sets the dialog window's navigation bar colour to black before
 * creating the default view; if no dialog or window exists yet, the colour step is skipped.
 */
package tv.arte.plus7.mobile.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import tv.arte.plus7.mobile.R

open class ArteDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setNavigationBarColor(ContextCompat.getColor(requireActivity(), R.color.black))
        val returnValue = super.onCreateView(inflater, container, savedInstanceState)
        return returnValue
    }
}

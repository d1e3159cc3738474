/*
 * Shows a date picker that opens on today, blocks dates after the current moment, and reports the
 * chosen date to the parent fragment. The parent becomes the listener in onAttach only if it
 * implements DatePickedListener, and it is cleared in onDetach. Callers may preset the date with
 * three Int arguments, and the month among them is one-based.
 */
package app.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteDialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment : ArteDialogFragment(), DatePickerDialog.OnDateSetListener {

    interface DatePickedListener {
        fun onDatePicked(year: Int, month: Int, day: Int)
    }

    private var listener: DatePickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? DatePickedListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(requireContext(), R.style.DatePickerDialogTheme, this, year, month, day)
        // disallow dates in the future
        dialog.datePicker.maxDate = Date().time
        // handle initial date if passed in by the caller
        val bundle = arguments
        // All three values must be positive. A missing key reads as 0, so a partial preset is
        // ignored and today stays selected. MONTH 3 becomes picker index 2.
        if (bundle != null
            && bundle.getInt("DATE_PICKER_DATE") > 0
            && bundle.getInt("DATE_PICKER_MONTH") > 0
            && bundle.getInt("DATE_PICKER_YEAR") > 0
        ) {
            dialog.datePicker.updateDate(
                bundle.getInt("DATE_PICKER_YEAR"),
                bundle.getInt("DATE_PICKER_MONTH") - 1, // month from zero...
                bundle.getInt("DATE_PICKER_DATE"),
            )
        }
        return dialog
    }

    /**
     * month comes zero-based from the picker and is passed on unchanged, unlike the one-based
     * month argument.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        listener?.onDatePicked(year, month, dayOfMonth)
    }
}

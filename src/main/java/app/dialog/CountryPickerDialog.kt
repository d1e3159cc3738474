/*
 * Shows the strings from the COUNTRY_LIST argument as a tappable list and passes the tapped one to
 * the parent fragment. CountryClickListener, built with type 0, reads countryList and listener
 * from this instance and then dismisses the dialog.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Window
import android.widget.ListView
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteDialogFragment

class CountryPickerDialog : ArteDialogFragment() {

    interface CountryPickedListener {
        fun onCountryPicked(code: String)
    }

    lateinit var countryList: Array<String>
    var listener: CountryPickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that does not implement the interface leaves listener null, so picks
        // are dropped.
        listener = parentFragment as? CountryPickedListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is filled before the builder takes it because the click listener indexes this same
        // array. A missing argument gives an empty list.
        countryList = arguments?.getStringArray("COUNTRY_LIST") ?: emptyArray()
        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Yds_CountryPickerDialog))
        val dialog = builder
            .setItems(countryList, CountryClickListener(this, 0))
            .create()
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            listView.apply {
                dividerHeight = 1
                choiceMode = ListView.CHOICE_MODE_SINGLE
            }
        }
        return dialog
    }
}

package app.dialog

import android.content.DialogInterface

class CountryClickListener(
    private val t: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, indexSelected: Int) {
        // Type 0 expects t to be a CountryPickerDialog; any other type casts t to
        // playback action, and a mismatch throws ClassCastException.
        when (type) {
            0 -> {
                with(t as CountryPickerDialog) {
                    listener?.onCountryPicked(countryList[indexSelected])
                    dialog?.dismiss()
                }
            }
            else -> {
                (t as () -> Any?).invoke()
            }
        }
    }
}

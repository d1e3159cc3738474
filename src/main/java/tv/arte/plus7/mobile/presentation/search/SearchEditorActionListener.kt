/*
 * Handles the keyboard's search key in the search field. When the view model holds no query or
 * only blanks, it hides the soft keyboard, closes the suggestion dropdown and consumes the action.
 * In every other case it returns false, so the default search handling runs.
 */
package tv.arte.plus7.mobile.presentation.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.SearchView

class SearchEditorActionListener(
    private val fragment: SearchFragment,
    private val dropdown: SearchView.SearchAutoComplete,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled, either with a null event or on its key-down event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
            val vmQuery = fragment.viewModel.queryLiveData.value
            // A non-blank query falls through to false, so the normal submit still runs.
            if (vmQuery.isNullOrBlank()) {
                val activity = fragment.requireActivity()
                val focused = activity.getCurrentFocus()
                if (focused != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
                }
                dropdown.dismissDropDown()
                return true
            }
        }
        return false
    }
}

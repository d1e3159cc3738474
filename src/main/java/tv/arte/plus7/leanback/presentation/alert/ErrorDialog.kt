package tv.arte.plus7.leanback.presentation.alert

import android.os.Bundle
import androidx.leanback.app.ErrorSupportFragment
import outcome.Failure
import tv.arte.plus7.R
import tv.arte.plus7.leanback.presentation.grid.BaseGridFragment

/**
 * The full-screen error a TV grid page shows when its load fails: what went wrong and a retry
 * button, which closes the error and loads the page again.
 */
class ErrorDialog : ErrorSupportFragment() {

    /** The page that failed; its load runs again on retry. */
    private var target: BaseGridFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after a process death there is no page to retry: the error just goes away.
        if (target == null) parentFragmentManager.beginTransaction().remove(this).commit()
    }

    companion object {
        const val TAG = "ERROR_DIALOG_TAG"

        /** The error for [failure] over [page], null when the page is no longer attached. */
        fun newInstance(page: BaseGridFragment, failure: Any?): ErrorDialog? {
            val context = page.context ?: return null
            return ErrorDialog().apply {
                target = page
                message = context.getString(
                    if (failure is Failure.Timeout) R.string.error__network_timeout_description
                    else R.string.error__generic_no_data_description
                )
                buttonText = context.getString(R.string.common_retry)
                setButtonClickListener {
                    parentFragmentManager.beginTransaction().remove(this).commit()
                    target?.loadCategories()
                }
            }
        }
    }
}

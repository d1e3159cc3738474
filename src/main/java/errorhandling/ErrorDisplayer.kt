package errorhandling

import android.view.View
import tv.arte.plus7.leanback.databinding.ErrorViewBinding

/**
 * A TV screen that shows its errors: the header to hide while an error shows, and the error view
 * it shows them in (null when it shows them in an error screen of its own instead).
 */
interface ErrorDisplayer {
    val headerView: View?

    fun getErrorView(): ErrorViewBinding?
}

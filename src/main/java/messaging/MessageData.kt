package messaging

import android.view.View
import androidx.annotation.StringRes

/**
 * The action part of a message: the text of its action and what a click on the action does.
 */
class MessageData(
    @StringRes val messageRes: Int,
    val clickListener: View.OnClickListener?,
)

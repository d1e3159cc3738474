package airship

import com.urbanairship.messagecenter.Message

/** The message center item that is open: its id and its message, null while none is shown. */
object MessageItemState {
    @JvmField
    var selectedMessageId: String? = null

    @JvmField
    var selectedMessage: Message? = null
}

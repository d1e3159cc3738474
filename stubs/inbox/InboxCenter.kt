// Stand-in for the push vendor's message center (its shared instance and inbox); no push service
// is reachable here, so the inbox holds only the messages put into it.
package inbox

class InboxCenter private constructor() {

    val inbox = Inbox()

    class Inbox {
        private val byId = LinkedHashMap<String, InboxMessage>()

        /** Messages, newest first. */
        val messages: List<InboxMessage>
            get() = synchronized(byId) { byId.values.sortedByDescending { it.sentTimestamp } }

        fun getMessage(messageId: String?): InboxMessage? = synchronized(byId) { byId[messageId] }

        fun addMessage(message: InboxMessage) {
            synchronized(byId) { byId[message.id] = message }
        }
    }

    data class InboxMessage(val id: String, val title: String?, val sentTimestamp: Long)

    companion object {
        private val instance = InboxCenter()

        @JvmStatic
        fun shared(): InboxCenter = instance
    }
}

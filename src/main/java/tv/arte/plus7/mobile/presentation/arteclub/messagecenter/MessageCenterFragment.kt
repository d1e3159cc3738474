/*
 * Shows the message center inbox and opens single messages on top of it in the same container.
 * onCreateView reads the return-from-deeplink flag, stores the first inbox message's sent time and
 * sets the host's toolbar title. onViewCreated then uses that flag to decide whether the shared
 * MessageScrollCache key survives, and passes it to showMessageCenter. The flag is also passed on
 * to every opened MessageItemFragment.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.urbanairship.messagecenter.MessageCenter
import scrolling.MessageScrollCache
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.R

@AndroidEntryPoint
class MessageCenterFragment : MessageCenterHiltFragment() {

    private var returnFromDeeplink: Boolean = false
    private var toolbarTitleListener: MessageCenterActionHandler? = null
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at once when the host does not implement MessageCenterActionHandler, because
        // onCreateView relies on it to set the toolbar title.
        toolbarTitleListener = (context as? MessageCenterActionHandler) ?: throw Exception(
            "Activity must implement ToolbarTitleListener"
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var downloadImage: String? = null
        // A cached key is reused only after a deeplink return and only while the inbox still holds
        // that message. In every other case, both cached values are cleared.
        if (returnFromDeeplink) {
            // ids of all messages in the inbox
            val messageKeys = MessageCenter.shared().inbox.messageIds
            if (messageKeys.contains(MessageScrollCache.cachedKey)) {
                downloadImage = MessageScrollCache.cachedKey
            } else {
                MessageScrollCache.cachedKey = null
                MessageScrollCache.cachedId = null
            }
        } else {
            MessageScrollCache.cachedId = null
            MessageScrollCache.cachedKey = null
        }
        showMessageCenter(downloadImage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flag is read here because onCreateView runs before onViewCreated, which needs it.
        returnFromDeeplink = (arguments?.getBoolean("RETURN_FROM_DEEPLINK") ?: false)
        val t = MessageCenter.shared().inbox.messages
        if (t.isNotEmpty()) {
            // The sent time of the first message in the inbox list is saved under
            // KEY_LAST_READ_MESSAGE. An empty inbox leaves the saved value untouched.
            preferenceFactory.artePreferences.putLong(t[0].sentDateMS, "KEY_LAST_READ_MESSAGE")
        }
        toolbarTitleListener?.handleAction(getString(R.string.message_center))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun showMessageItem(context: Context, messageId: String) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val frag = MessageItemFragment().apply {
            arguments = Bundle().apply {
                putString("messageReporting", messageId)
                putBoolean("RETURN_FROM_DEEPLINK", returnFromDeeplink)
            }
        }
        // The item fragment is added over the list without removing it or adding to the back
        // stack.
        transaction.add(R.id.FrameLayout, frag, "AIRSHIP_MESSAGE_ITEM_FRAGMENT_TAG")
        transaction.commit()
    }
}

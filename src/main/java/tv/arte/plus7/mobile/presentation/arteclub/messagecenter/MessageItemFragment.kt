/*
 * Shows one inbox message and keeps its web view's scroll position across a deeplink round trip.
 * The host must implement MessageCenterActionHandler, which receives the message title when the
 * view is created. After creation the message id is stored in MessageScrollCache, and a saved
 * offset is restored only when the RETURN_FROM_DEEPLINK argument is true.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.messagecenter.MessageFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import scrolling.MessageScrollCache

class MessageItemFragment : MessageFragment() {

    var toolbarTitleListener: MessageCenterActionHandler? = null
    var returnFromDeeplink = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host fails at attach time with an exception.
        toolbarTitleListener = context as? MessageCenterActionHandler
            ?: throw Exception("Activity must implement ToolbarTitleListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        returnFromDeeplink = arguments?.getBoolean("RETURN_FROM_DEEPLINK") ?: false
        toolbarTitleListener?.handleAction(
            MessageCenter.shared().inbox.getMessage(
                getMessageId()
            )?.title
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageScrollCache.cachedKey = getMessageId()
        view.findViewById<WebView>(android.R.id.message)?.let { webView ->
            if (returnFromDeeplink) {
                // Only positive saved offsets scroll the view; a null or zero value leaves it at
                // the top.
                MessageScrollCache.cachedId
                    ?.takeIf { it.toInt() > 0 }
                    ?.let {
                        webView.scrollTo(0, it.toInt())
                    }
            }
            webView.setOnScrollChangeListener(ScrollPositionListener())
        }
    }
}

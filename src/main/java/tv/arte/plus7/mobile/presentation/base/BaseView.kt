package tv.arte.plus7.mobile.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import snackbar.ui.SnackbarPresenter
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.network.NetworkWatcher
import tv.arte.plus7.mobile.presentation.message.MessageManager

/**
 * Base of every phone activity: watches the network while the activity is started and hands each
 * new connection state to [networkChangeDisplayListener] while it is resumed; shows messages
 * through its [messageManager].
 */
abstract class BaseView : AppCompatActivity() {

    @Inject
    lateinit var networkWatcher: NetworkWatcher

    val messageManager: MessageManager by lazy { MessageManager(SnackbarPresenter(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(networkWatcher)
        lifecycleScope.launch(block = NetworkWatchingBlock(this))
    }

    /** Called with each distinct connection state while the activity is resumed. */
    open fun networkChangeDisplayListener(status: NetworkStatus) {
        // Activities that show the connection state override this.
    }
}

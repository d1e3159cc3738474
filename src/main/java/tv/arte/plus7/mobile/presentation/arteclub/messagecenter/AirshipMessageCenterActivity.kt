/*
 * Hosts the message center list in an activity with a toolbar and links it to deeplinks. onCreate
 * reads the return-from-deeplink flag from the launching intent, adds the list fragment with that
 * flag, and installs the toolbar, whose title the fragment sets through handleAction. A later
 * intent with a URI stores the action and program id in the view model's handler and can post a
 * deeplink event. The observers registered in onCreate send those events to dispatchAction and
 * send snackbar events to showMessage.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import snackbar.ui.ColorThemer
import snackbar.ui.ThemeDefault
import tv.arte.plus7.core.ui.navigation.DeeplinkAction
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.R

open class AirshipMessageCenterActivity : MessageCenterBaseActivity(),
    MessageCenterActionHandler {

    internal val messageCenterViewModel: AirshipMessageCenterViewModel by viewModels()
    private var returnFromDeeplink : Boolean = false
    private var toolbar: Toolbar? = null
    override fun handleAction(title: String?) {
        // A null or empty title leaves the current toolbar title unchanged.
        if (!title.isNullOrEmpty()) toolbar?.title = title
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airship_message_center_layout)
        returnFromDeeplink =
            intent.getBooleanExtra("RETURN_FROM_DEEPLINK_KEY", false)
        // The flag is passed in the fragment's arguments, and the fragment reads it back when it
        // creates its view.
        supportFragmentManager.commit {
            add(
                R.id.FrameLayout,
                MessageCenterFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("RETURN_FROM_DEEPLINK", returnFromDeeplink)
                        }
                    },
                "AIRSHIP_MESSAGE_CENTER_FRAGMENT_TAG"
            )
        }

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Back always finishes the activity, and onSupportNavigateUp sends the toolbar's up arrow
        // through this same callback.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        registerMeiHandlerObservers()
    }

    private fun registerMeiHandlerObservers() {
        messageCenterViewModel.snackBarEvent.observe(this) {
            snackBar(it)
        }
        messageCenterViewModel.deeplinkActionEvent.observe(this) {
            dispatchAction(it)
        }
    }

    private fun snackBar(type: SnackBarType) {
        // Positive snackbar types get ColorThemer and all other types get ThemeDefault.
        showMessage(getString(type.message), if (type.isPositive) ColorThemer() else ThemeDefault())
    }

    /**
     * Runs the favourite action the deeplink stored; the snackbar for it is shown on resume.
     */
    private fun dispatchAction(action: DeeplinkAction) {
        messageCenterViewModel.deeplinkActionManager.performAction { }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deeplinkUri = intent.data
        deeplinkUri?.let {
            messageCenterViewModel.deeplinkActionManager.action =
                DeeplinkAction.fromValue(it.getQueryParameter("action"))
            val programId = it.getQueryParameter("programId")
            messageCenterViewModel.deeplinkActionManager.targetId = programId
            val (deeplinkAction, id) = messageCenterViewModel.deeplinkActionManager.action to programId
            // The event is posted only when both the parsed action and programId are non-null.
            // Either way, the handler keeps the parsed values, even when they are null.
            if (deeplinkAction != null && id != null) {
                messageCenterViewModel.deeplinkActionEvent.postValue(deeplinkAction)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

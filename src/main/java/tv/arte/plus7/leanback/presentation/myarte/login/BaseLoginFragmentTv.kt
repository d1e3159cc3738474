package tv.arte.plus7.leanback.presentation.myarte.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthManager
import injection.TvInjector
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.AppContext

/**
 * Base of the TV login screens: takes the app's preferences and user session from the TV app's
 * component, builds the screen's view models from it, and closes the screen once the user is
 * signed in.
 */
abstract class BaseLoginFragmentTv : Fragment() {

    abstract var preferenceFactory: PreferenceFactory

    abstract var userStatusManager: AuthManager

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The session tells its listeners on the thread that changed the status; the screen is closed
     * on the main thread. The status at the time the screen opens is not replayed.
     */
    private val signInListener = object : AuthManager.AuthListener {
        override fun onUserStatusChanged(userStatus: UserStatus) {
            if (userStatus == UserStatus.SIGNED_IN) mainHandler.post { activity?.finish() }
        }
    }

    private val app: AppContext get() = requireContext().applicationContext as AppContext

    override fun onCreate(savedInstanceState: Bundle?) {
        preferenceFactory = app.preferenceFactory
        userStatusManager = (app as TvInjector).component().appComponent.exposeUserStatusManager()
        super.onCreate(savedInstanceState)
        userStatusManager.addListener(signInListener, true)
    }

    override fun onDestroy() {
        userStatusManager.removeListener(signInListener)
        super.onDestroy()
    }

    /** The TV screens' view models are built from the app's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (app as TvInjector).component().viewModelFactoryProvider.get()
}

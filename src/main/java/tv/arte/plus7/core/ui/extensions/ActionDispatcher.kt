/*
 * Runs one of three callbacks picked by an integer code. The untyped target and value are cast to
 * whatever the chosen branch needs, so a target or value of another type makes the cast throw.
 */
package tv.arte.plus7.core.ui.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import snackbar.ui.ColorThemer
import snackbar.ui.SnackbarManager
import snackbar.ui.ThemeDefault
import tv.arte.plus7.mobile.presentation.arteclub.changepassword.ChangePasswordFragment
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity
import tv.arte.plus7.mobile.presentation.playback.SnackBarType

/**
 * Callback whose behaviour on [target] is selected by [action].
 */
internal class ActionDispatcher(val target: Any, val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.action) {
            // Code 0 empties the target AutoClearedValue when the given lifecycle owner is
            // destroyed. A null owner registers nothing.
            0 -> {
                val owner = value as LifecycleOwner?
                if (owner != null) {
                    val lifecycle = owner.lifecycle
                    if (lifecycle != null) {
                        val autoClearedValue = target as AutoClearedValue<*>
                        lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(destroyedOwner: LifecycleOwner) {
                                autoClearedValue.value = null
                            }
                        })
                    }
                }
            }
            // Code 1 ignores value. It tells the fragment's controller, if there is one, that the
            // password changed, then finishes the hosting activity if the fragment is still
            // attached.
            1 -> {
                val fragment = target as ChangePasswordFragment
                fragment.getArteController()?.onPasswordChanged()
                fragment.activity?.finish()
            }
            else -> {
                // Every other code shows a snackbar built from the given type on the activity.
                // Types with hasColorTheme get the colour theme and the rest get the default
                // theme.
                val type = value as SnackBarType
                val activity = target as AirshipMessageCenterActivity
                val snackbar = SnackbarManager.make(activity, type.title)
                snackbar.applyTheme(if (type.hasColorTheme) ColorThemer(0, 7) else ThemeDefault())
                snackbar.setMessage(type.message)
                snackbar.show()
                // After showing the snackbar, the deeplink manager's action and target id are both
                // set to null.
                val deeplinkManager = activity.viewModel.deeplinkManager
                deeplinkManager.action = null
                deeplinkManager.targetId = null
            }
        }
    }
}

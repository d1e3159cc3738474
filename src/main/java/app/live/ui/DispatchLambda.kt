/*
 * Packs four unrelated callbacks into one function object. The kind given at construction picks
 * the branch of invoke that runs. Target is cast to the receiver that branch expects, and the
 * single argument is cast to its input. A mismatched kind, target or argument fails with a
 * ClassCastException when invoked. Kind 0 records a text layout's line count, kind 1 runs the
 * message center's deeplink action, kind 2 sets up a cast context on an activity, and any other
 * kind forwards a navigation object to a fragment's controller.
 */
package app.live.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import app.media.ActivityCastStateListener
import app.navigation.model.NavigationObject
import tv.arte.plus7.core.ui.navigation.DeeplinkAction
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterActivity
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.AirshipMessageCenterViewModel
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterDispatcher
import tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterHandler
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.composebase.CastStateViewModel
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment
import tv.arte.plus7.mobile.presentation.playback.fromDeeplinkAction
import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.framework.CastContext

/**
 * Target is held for the object's lifetime, so whatever it wraps stays reachable as long as this
 * lambda does.
 */
class DispatchLambda(val target: Any, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val t0 = target
        when (kind) {
            0 -> {
                // Each layout overwrites the state, so a text laid out on 3 lines sets intValue to
                // 3.
                val layoutResult = p1 as TextLayoutResult
                (t0 as MutableIntState).intValue = layoutResult.lineCount
            }
            1 -> {
                p1 as DeeplinkAction?
                val activity = t0 as AirshipMessageCenterActivity
                val viewModel: AirshipMessageCenterViewModel = activity.messageCenterViewModel
                // A new handler and dispatcher are built on every call.
                val dispatch = MessageCenterDispatcher(
                    MessageCenterHandler(activity, 0), 0
                )
                viewModel.deeplinkActionManager.performAction(dispatch)
                // The snackbar event is derived after performAction runs, from whatever action the
                // manager holds then. A null action sets the event to null.
                viewModel.snackBarEvent.value =
                    viewModel.deeplinkActionManager.action?.let { fromDeeplinkAction(it) }
            }
            2 -> {
                val context = p1 as CastContext
                val activity = t0 as ArteActivity
                // The launch credentials are the request parameter of the stored language, with
                // credential type "android".
                context.setLaunchCredentialsData(
                    CredentialsData.Builder()
                        .setCredentials(activity.preferenceFactory.languagePreferences.getLanguage().requestParam)
                        .setCredentialsType("android")
                        .build()
                )
                // The fields are set, and the view model gets the current cast state, before
                // listeners are registered. The initial state is reported even if no change event
                // follows.
                activity.castContext = context
                activity.castStateListener = ActivityCastStateListener(activity)
                (activity.viewModel as CastStateViewModel).onCastStateChanged(context.castState)
                activity.registerCastListeners()
                activity.onExtraHook()
            }
            else -> {
                // With no controller the call does nothing. With one, nav must be non-null or !!
                // throws.
                val nav = p1 as NavigationObject?
                val navigator = (t0 as BasePlayerDetailsFragment).arteController
                if (navigator != null) {
                    navigator.navigateTo(nav!!)
                }
            }
        }
        // Unit fits the (Any?) -> Any signature whichever branch ran.
        return Unit
    }
}

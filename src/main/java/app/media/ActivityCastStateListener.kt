package app.media

import com.google.android.gms.cast.framework.CastStateListener
import tv.arte.plus7.mobile.presentation.base.ArteActivity

/** Passes every cast state change of the activity's cast context on to its view model. */
class ActivityCastStateListener(private val activity: ArteActivity) : CastStateListener {
    override fun onCastStateChanged(state: Int) {
        activity.viewModel.onCastStateChanged(state)
    }
}

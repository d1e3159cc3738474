package availability

import android.content.Context
import com.google.android.engage.service.AppEngagePublishClient

/**
 * Whether the on-device Engage service can take publications.
 */
object EngageAvailability {

    /** The service's answer when it is already known; an unanswered or failed query counts as unavailable. */
    fun isAvailable(context: Context): Boolean {
        val task = AppEngagePublishClient(context).isServiceAvailable()
        return task.isComplete && task.isSuccessful && task.result == true
    }
}

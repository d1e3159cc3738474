package tv.arte.plus7.mobile

import android.app.Activity
import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowInstrumentation

/**
 * Robolectric records the activities a back stack starts (TaskStackBuilder) only through
 * execStartActivities; the framework starts them through execStartActivitiesAsUser, which this
 * hands to the recording form.
 */
@Implements(Instrumentation::class)
class StartActivitiesInstrumentation : ShadowInstrumentation() {

    @Implementation
    protected fun execStartActivitiesAsUser(
        who: Context, contextThread: IBinder?, token: IBinder?, target: Activity?,
        intents: Array<Intent>, options: Bundle?, userId: Int,
    ): Int {
        execStartActivities(who, contextThread, token, target, intents, options)
        return 0
    }
}

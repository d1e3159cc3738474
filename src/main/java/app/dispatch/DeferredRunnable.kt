/*
 * Packs several unrelated deferred actions into one Runnable, where kind selects what run does
 * with target. Callers pair each kind with the matching target type, because each branch casts
 * target unchecked. Some branches absorb specific failures: the scheduler branch reschedules a
 * retry on the main thread, and the back-press branch swallows two known exception messages. The
 * camera branch guards against running twice.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.fragment.app.Fragment
import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.job.SchedulerException
import concurrent.InlineExecutor
import app.render.ActionHost
import app.ui2.SearchTeaserListenerInternals
import messaging.PreferenceStore
import messaging.ProxyNotificationManager
import messaging.ProxyRetentionListener
import report.Reporter

class DeferredRunnable : Runnable {
    val kind: Int
    val target: Any

    /**
     * The bitmap is not stored. This constructor only fixes kind 0 with a PendingWork target.
     */
    constructor(
        work: PendingWork,
        bitmap: Bitmap,
    ) {
        this.kind = 0
        this.target = work
    }

    constructor(
        target: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val work = target as PendingWork
                work.refresh()
                work.dispatch()
            }

            1 -> {
                val state = target as ActionHost.ActionHostState
                // Releases any pending action first. The callback then fires only if no request is
                // still active, so an in-flight request suppresses completion.
                val pendingAction = state.pendingAction
                pendingAction?.release()
                if (state.activeRequest == null) {
                    state.callback.onComplete()
                }
            }

            2 -> {
                val scheduler = target as com.urbanairship.job.a_2
                try {
                    scheduler.c()
                } catch (e: SchedulerException) {
                    // Retry on the main thread after a second
                    val handler = Handler(Looper.getMainLooper())
                    val retry = scheduler.f
                    // Removing the earlier callback before posting means repeated failures leave
                    // one pending retry, not a growing queue, each delayed by 1000 ms.
                    handler.removeCallbacks(retry)
                    handler.postDelayed(retry, 1000L)
                }
            }

            3 -> {
                val componentActivity = target as ComponentActivity
                try {
                    // Only two failures are tolerated here: the IllegalStateException raised after
                    // state is saved, and the NullPointerException from a missing host handler.
                    // Any other exception propagates.
                    ComponentActivity.`access$onBackPressed$s1027565324`(componentActivity)
                } catch (e: IllegalStateException) {
                    // The check compares exact message text, so any different wording is rethrown.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message !=
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    ) {
                        throw e
                    }
                }
            }

            4 -> {
                val fragment = target as Fragment
                Fragment.q0(fragment)
            }

            5 -> {
                (target as Reporter.Reportable).report()
            }

            6 -> {
                val firebaseMessaging = target as FirebaseMessaging
                val context: Context = firebaseMessaging.c
                ProxyNotificationManager.initialize(context)
                val enabled = firebaseMessaging.e()
                val rpcClient = firebaseMessaging.d
                // On Android Q and later, the retention flag is sent only when no value is stored
                // yet or the stored value differs. This avoids redundant calls, and
                // ProxyRetentionListener receives the context and flag on success.
                if (PlatformVersion.isAtLeastQ()) {
                    val sharedPreferences = PreferenceStore.getPreferences(context)
                    if (!sharedPreferences.contains("proxy_retention") ||
                        sharedPreferences.getBoolean("proxy_retention", false) !=
                        enabled
                    ) {
                        rpcClient.rpc.setRetainProxiedNotifications(enabled)
                            .addOnSuccessListener(InlineExecutor(), ProxyRetentionListener(context, enabled))
                    }
                }
                // e() is evaluated again here instead of reusing enabled.
                if (firebaseMessaging.e()) {
                    rpcClient.rpc.getProxiedNotificationData().addOnSuccessListener(
                        firebaseMessaging.g,
                        SearchTeaserListenerInternals(firebaseMessaging),
                    )
                }
            }

            else -> {
                // Any kind other than 0 to 6 lands here.
                val callback = target as Camera2CameraImpl.e_2.a_2
                // getAndSet(true) lets only the first run, even among concurrent ones, submit the
                // task. Later runs see true and do nothing.
                if (!callback.b.getAndSet(true)) {
                    val executor = callback.`this$1`.`this$0`.c
                    executor.execute(androidx.camera.camera2.internal.f_2(callback))
                }
            }
        }
    }
}

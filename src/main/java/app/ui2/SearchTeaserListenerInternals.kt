/*
 * One action object backs both callbacks and is cast to a different type in each. For a non-null
 * message, onSuccess passes the message's intent on and then asks again for proxied notification
 * data. It registers a new instance on the same FirebaseMessaging, using the executor held in
 * firebaseMessaging.g. Results are therefore taken one at a time until a null message ends the
 * chain.
 */
package app.ui2

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The kinds of SearchTeaserListener that work on library internals (Media3 session internals,
 * Firebase messaging's proxied notification chain). Copies of library internals.
 */
class SearchTeaserListenerInternals(val action: Any?) : androidx.media3.session.w_2.e_2, OnSuccessListener<Any?> {

    override fun g(sessionImpl: androidx.media3.session.r_2, controller: androidx.media3.session.q_2.e_2, seq: Int): Any? {
        val p = SessionResultCallback(controller, seq)
        return androidx.media3.session.w_2.N1(sessionImpl, controller, seq, action as androidx.media3.session.w_2.e_2, p)
    }

    override fun onSuccess(result: Any?) {
        val message = result as CloudMessage?
        val firebaseMessaging = action as FirebaseMessaging
        if (message != null) {
            h6.s_2.b(message.intent)
            val proxiedNotificationData: Task<CloudMessage> = firebaseMessaging.d.c.getProxiedNotificationData()
            proxiedNotificationData.addOnSuccessListener(firebaseMessaging.g, SearchTeaserListenerInternals(firebaseMessaging))
        }
    }
}

package app.media2

import androidx.media3.session.o_2
import androidx.media3.session.q_2
import androidx.media3.session.r_2
import androidx.media3.session.w_2

class SessionCommandHandler : O1.n_2.a_2, w_2.e_2 {

    companion object {

        // Fails with a NullPointerException naming the value or the result that is null.
        @JvmStatic
        fun requireSession(value: X8.c_2?, valueName: String, source: X8.c_2, resultName: String): X8.e_2 {
            // Only value is checked for null; the returned session comes from source.f(), and a
            // null there fails with resultName instead.
            if (value == null) {
                throw NullPointerException("$valueName must not be null")
            }
            return source.f() ?: throw NullPointerException("$resultName must not be null")
        }
    }

    override fun g(
        sessionImpl: r_2,
        controller: q_2.e_2, seq: Int
    ): Any? {
        (sessionImpl as o_2).u(controller)
        // u(controller) runs before the throw, so its effects happen even though g never returns
        // normally.
        throw NullPointerException()
    }

    override fun invoke(o: Any?) {
        // This event has no effect on the listener beyond the type check.
        o as PlaybackEventListener
    }
}

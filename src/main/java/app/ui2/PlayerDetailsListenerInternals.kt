package app.ui2

import android.os.RemoteException
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The kinds of PlayerDetailsListener that work on library internals (camera's DeferrableSurface
 * fields, Media3 session implementation classes). Copies of library internals: nothing of the
 * app reaches them.
 */
@Suppress("UNCHECKED_CAST")
class PlayerDetailsListenerInternals(val action: Any?, val kind: Int) : androidx.media3.session.k_2.c_2, O1.n_2.a_2,
    androidx.media3.session.s_2.g_2, CallbackToFutureAdapter.b_2, T7.b_2 {

    override fun attachCompleter(completer: CallbackToFutureAdapter.a_2): Any? {
        val surface = action as DeferrableSurface
        // The completer is stored under surface.a.
        synchronized(surface.a) {
            surface.f = completer
        }
        return "DeferrableSurface-close(" + surface + ")"
    }

    @Throws(RemoteException::class)
    override fun d(session: androidx.media3.session.f_2, seq: Int) {
        val controllerImpl = action as androidx.media3.session.k_2
        session.a1(controllerImpl.c, seq)
    }

    override fun f(controller: androidx.media3.session.q_2.e_2) {
        with((action as androidx.media3.session.s_2).g) {
            val player = s
            if (O1.N_2.Z(player, p)) {
                O1.N_2.I(player)
            } else if (player != null && player.T0(1)) {
                player.c()
            }
        }
    }

    override fun invoke(o: Any?) {
        val listener = o as androidx.media3.common.Player.Listener
        // Only kind 1 reads l_2.d_2 (the session's player info).
        val value = (action as androidx.media3.session.l_2.d_2).a.o
        listener.U(value)
    }
}

package app.ui2

import android.os.RemoteException
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import tv.arte.plus7.mobile.presentation.playback.BasePlayerDetailsFragment

@Suppress("UNCHECKED_CAST")
class PlayerDetailsListener(val action: Any?, val kind: Int) : androidx.media3.session.k_2.c_2, O1.n_2.a_2,
    androidx.media3.session.s_2.g_2, CallbackToFutureAdapter.b_2, T7.b_2, androidx.core.view.s_2 {

    override fun accept(data: Any?) {
        (action as Function1<Any?, Any?>).invoke(data)
        return
    }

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
        when (kind) {
            // Only kind 1 reads l_2.d_2; every other kind, including 0, expects action to be an
            // androidx.media3.common.MediaMetadata.
            1 -> {
                val value = (action as androidx.media3.session.l_2.d_2).a.o
                listener.U(value)
            }
            else -> {
                val metadata = action as androidx.media3.common.MediaMetadata
                listener.T(metadata)
            }
        }
    }

    override fun m(view: View, insets: androidx.core.view.i0_2): androidx.core.view.i0_2 {
        val systemBarsOnly = (action as BasePlayerDetailsFragment).applySystemBarInsetsOnly
        val impl = insets.a
        // setPadding replaces the view's existing padding on all four sides with the chosen inset.
        val inset: R0.b_2 = if (systemBarsOnly) {
            impl.g(519)
        } else {
            impl.g(655)
        }
        view.setPadding(inset.a, inset.b, inset.c, inset.d)
        return androidx.core.view.i0_2.b
    }
}

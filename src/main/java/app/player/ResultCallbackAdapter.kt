/*
 * A single class that implements several callback interfaces and keeps kind, target and argument
 * untyped; each method casts them to the types it needs. attachCompleter with kind 0 gives
 * argument, as a Surface, to target's SurfaceRequest and completes the future with the request's
 * result. Any other kind runs argument as a block on target, an ExecutorService, through M_2. The
 * secondary constructor fixes kind to 3 for that executor case. b and invoke ignore kind and apply
 * their own casts to target and argument.
 */
package app.player

import A.P_2
import androidx.media3.common.Player
import O1.M_2
import P.D_2
import U1.J_2
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

// Shared callback implementation; kind selects how target and argument are used.
class ResultCallbackAdapter(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : CallbackToFutureAdapter.Resolver<Any?>, O1.n_2.b_2<Any?>, O1.n_2.a_2<Any?> {

    /**
     * Kind 3 falls into the else branch of attachCompleter, so the executor runs the block.
     */
    constructor(executor: ExecutorService, block: () -> Unit) : this(3, executor, block)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val impl = target as D_2
                P_2.a("TextureViewImpl", "Surface set on Preview.")
                val request = impl.h
                val callbackExecutor = A0.i.c()
                // The future completes with the SurfaceRequest.Result once the request reports it,
                // delivered on the executor from A0.i.c().
                val resultConsumer = Z0.a_2<SurfaceRequest.Result> { completer.set(it) }
                val surface = argument as Surface
                request.provideSurface(surface, callbackExecutor, resultConsumer)
                return "provideSurface[request=" + impl.h + " surface=" + surface + "]"
            }
            else -> {
                val cancelled = AtomicBoolean(false)
                // The same AtomicBoolean goes to the cancellation listener and to the task, so
                // both share one cancellation state; DirectExecutor runs the listener on the
                // thread that cancels.
                completer.addCancellationListener(W2.m_2(cancelled, 1), DirectExecutor.INSTANCE)
                @Suppress("UNCHECKED_CAST")
                val task = M_2(cancelled, completer, argument as () -> Unit)
                (target as ExecutorService).execute(task)
                // Unit serves as the debug description of this future.
                return Unit
            }
        }
    }

    /**
     * kind is ignored. target must be a J_2 and argument a Player.
     */
    override fun b(listener: Any?, flags: androidx.media3.common.FlagSet) {
        val analyticsListener = listener as U1.b_2
        // The events object is built from the flags and J_2's field e before the Player is passed
        // along with it.
        val events = U1.b_2.b_3(flags, (target as J_2).e)
        analyticsListener.w(argument as Player, events)
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as Player.Listener
        val session = target as androidx.media3.session.y_2
        val previous = session.d
        val current = session.e
        // argument must be an Int here; previous and current are read from the session's fields d
        // and e.
        playerListener.c0(argument as Int, previous, current)
    }
}

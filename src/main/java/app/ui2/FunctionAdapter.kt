package app.ui2

class FunctionAdapter(val target: Any?, val kind: Int) : O1.n_2.a_2, F.a_2 {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): com.google.common.util.concurrent.l_2<*> {
        val `function` = target as Function1<Any?, Any?>
        return `function`.invoke(o) as com.google.common.util.concurrent.l_2<*>
    }

    override fun invoke(o: Any?) {
        val listener = o as androidx.media3.common.Player.Listener
        // Kind 0 expects y_2; any other kind expects an exoplayer Y_2.
        when (kind) {
            0 -> {
                val value = (target as androidx.media3.session.y_2).p.a
                listener.I(value)
            }
            else -> {
                val value = (target as androidx.media3.exoplayer.Y_2).n
                listener.J(value)
            }
        }
    }
}

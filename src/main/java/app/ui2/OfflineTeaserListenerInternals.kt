/*
 * Implements three library callback interfaces in one class. action is the object that each
 * callback casts to, and kind matters only in invoke, where it picks the listener method and the
 * field that is passed. The image-reader callback hands a non-null image to zslControl.b.b and
 * drops a null one. It also logs an IllegalStateException instead of rethrowing it.
 */
package app.ui2

/**
 * The kinds of OfflineTeaserListener that work on library internals (camera's zero-shutter-lag
 * image reader, Media3 session and player internals). Copies of library internals: nothing of
 * the app reaches them.
 */
class OfflineTeaserListenerInternals(val action: Any?, val kind: Int) : O1.n_2.a_2, androidx.media3.session.w_2.e_2,
    androidx.camera.core.impl.O_2.a_2 {

    override fun b(imageReader: androidx.camera.core.impl.O_2) {
        val zslControl = action as t.x0_2
        try {
            val image = imageReader.a()
            if (image != null) {
                zslControl.b.b(image)
            }
        } catch (e: IllegalStateException) {
            A.P_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(sessionImpl: androidx.media3.session.r_2, controller: androidx.media3.session.q_2.e_2, seq: Int): Any? {
        return sessionImpl.l(controller, action as List<Nothing>)
    }

    override fun invoke(o: Any?) {
        val listener = o as androidx.media3.common.Player.Listener
        // Kinds 0 and 1 have their own branches. Any other value, for example 7, takes the else
        // branch, which throws ClassCastException unless action is a Y_2.
        when (kind) {
            0 -> {
                val playbackParameters = (action as androidx.media3.session.y_2).g
                listener.d0(playbackParameters)
            }
            1 -> {
                val metadata = (action as androidx.media3.session.l_2).m.a.z
                listener.T(metadata)
            }
            else -> {
                val player = action as androidx.media3.exoplayer.Y_2
                val flag = player.l
                listener.N(player.m, flag)
            }
        }
    }
}

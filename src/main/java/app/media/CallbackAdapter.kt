/*
 * Adapts one target object to six callback interfaces, each override casting target to the type
 * its callback needs, so an instance only serves the callbacks that match its target and the
 * others throw ClassCastException. The adapter keeps no state of its own beyond target.
 */
package app.media

import android.os.RemoteException
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.camera.CapturePipeline
import app.futures.AsyncTransform
import app.futures.ResolvedFuture
import app.mediautil.ListenerRegistry
import support.ValueConsumer
import app.player.MediaPlayerApi
import app.subtitle.CueSerializer
import app.subtitle.SampleWriter
import app.subtitle.TimedCues
import app.teasers.TeaserItem
import app.ui2.ResolverTask
import com.google.common.util.concurrent.ListenableFuture
import tv.arte.plus7.core.ui.teaserview.TeaserClickListener
import tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment

class CallbackAdapter(val target: Any?) : androidx.camera.core.impl.O_2.a_2, ValueConsumer,
    androidx.media3.session.k_2.c_2, ListenerRegistry.Notification, AsyncTransform, TeaserClickListener {

    override fun accept(o: Any?) {
        val cues = o as TimedCues
        val writer = target as SampleWriter
        val sample = SampleWriter.Sample(cues.startTimeUs, CueSerializer.serialize(cues.cues, cues.durationUs))
        writer.samples.add(sample)
        val seekTimeUs = writer.seekTimeUs
        // Every sample is kept in samples, but it is written at once only when seekTimeUs holds
        // this sentinel or the sample starts at or after it: with seekTimeUs = 5_000_000, cues
        // starting at 4_000_000 are stored but not written.
        if (seekTimeUs == -9223372036854775807L || cues.startTimeUs >= seekTimeUs) {
            writer.writeSample(sample)
        }
    }

    override fun apply(o: Any?): ListenableFuture<*> {
        val step = target as CapturePipeline.FlashStep
        val future: ListenableFuture<*>
        // o is ignored; without flash the already-resolved NULL_FUTURE lets the chain go on
        // without waiting.
        if (step.needsFlash) {
            val flashControl = step.pipeline.flashControl
            future = CallbackToFutureAdapter.getFuture(ResolverTask(flashControl))
        } else {
            future = ResolvedFuture.Success.NULL_FUTURE
        }
        return future
    }

    override fun b(imageReader: androidx.camera.core.impl.O_2) {
        val owner = target as androidx.camera.core.k_2
        // c is incremented under the lock a, while k runs after the lock is released.
        synchronized(owner.a) {
            owner.c++
        }
        owner.k(imageReader)
    }

    override fun onTeaserClicked(teaser: TeaserItem, view: View) {
        val fragment = target as ConcertGuideFragment
        fragment.onTeaserSelected(teaser, fragment.guideViewModel().source)
    }

    @Throws(RemoteException::class)
    override fun d(controllerCallback: androidx.media3.session.f_2, i1: Int) {
        controllerCallback.c1((target as androidx.media3.session.k_2).c, i1)
    }

    override fun invoke(o: Any?) {
        val listener = o as MediaPlayerApi.EventListener
        val controller = target as androidx.media3.session.y_2
        listener.onPlayerStateChanged(controller.r, controller.s)
    }
}

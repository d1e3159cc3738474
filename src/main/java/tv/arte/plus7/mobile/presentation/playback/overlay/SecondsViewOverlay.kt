/*
 * Text view used as a seek overlay: it shows a signed seconds count such as "+ 10", slides
 * sideways on the first show and hides by setting alpha to zero after a delay. Every call to show
 * starts with reset, which cancels the slide, drops all pending hide callbacks and restores full
 * alpha. The first show slides 100 px (right when forward, left otherwise) over half a cycle, then
 * schedules the hide one full cycle later. Later shows skip the slide and only reschedule the
 * hide. The cycle animator makes the view visible when it starts and runs performAtEnd when it
 * ends.
 */
package tv.arte.plus7.mobile.presentation.playback.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SecondsViewOverlay(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    var reClicked = false
    var firstAnimatorDone = false
    var performAtEnd = {}
    private val handler = Handler(Looper.getMainLooper())
    private var slideAnimator: ObjectAnimator? = null
    private val hideRunnable = Runnable {
        alpha = 0.0f
    }

    var forward = true
        set(value) {
            field = value
        }

    /**
     * The cycle animator always runs for half a cycle; for example, 750 gives 375 ms. The initial
     * value does not pass through this setter.
     */
    var cycleDuration: Long = 750
        set(value) {
            cycleAnimator.duration = value / 2
            field = value
        }

    /**
     * The prefix is read from forward at the moment of assignment, so forward must be set first;
     * forward false and 5 gives "- 5". Any value above 10 sets reClicked.
     */
    var seconds: Int = 0
        set(value) {
            if (value > 10) {
                reClicked = true
            }
            text = "${if (forward) "+ " else "- "}$value"
            field = value
        }


    /**
     * Takes half of cycleDuration as it is when the animator is created; later changes go through
     * the cycleDuration setter.
     */
    private val cycleAnimator = CycleAnimator().apply {
        duration = cycleDuration / 2
        setFloatValues(0f, 1f)
        addUpdateListener { }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
            }
        })
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                performAtEnd()
            }
        })
    }

    // A new animator is created on every access
    private val firstAnimator: ObjectAnimator
        get() {
            return if (forward) {
                ObjectAnimator.ofFloat(
                    SecondsViewOverlay@ this,
                    "translationX",
                    0f, 100f
                )
            } else {
                ObjectAnimator.ofFloat(
                    SecondsViewOverlay@ this,
                    "translationX",
                    0f, -100f
                )
            }
        }

    fun show() {
        reset()
        // Nothing in this class sets firstAnimatorDone back to false, and reset does not clear it,
        // so the slide runs only once for each instance.
        if (!firstAnimatorDone) {
            alpha = 1.0f
            val animator = firstAnimator
            animator.duration = cycleDuration / 2
            slideAnimator = animator
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    firstAnimatorDone = true
                    // The hide waits a full cycle after the slide ends and can be cancelled by the
                    // next reset.
                    handler.postDelayed(
                        HideRunnable(this@SecondsViewOverlay),
                        cycleDuration
                    )
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animator.start()
        } else {
            // A repeated show only pushes the hide back by another full cycle from now.
            handler.postDelayed({ hideRunnable.run() }, cycleDuration)
        }
    }

    fun reset() {
        slideAnimator?.cancel()
        // A null token removes every callback and message posted to this handler, including a hide
        // scheduled by an earlier show.
        handler.removeCallbacksAndMessages(null)
        alpha = 1.0f
    }


    inner class CycleAnimator : ValueAnimator()

    class HideRunnable(val parent: SecondsViewOverlay) :
        Runnable {
        override fun run() {
            parent.hideRunnable.run()
        }
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.AsyncTask
import callback.BitmapResultCallback
import app.favourite.AgeVerificationState
import dagger.hilt.internal.GeneratedComponentManager
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

// Shared callback whose behaviour is selected by [kind].
class ChangePasswordCallback
(
    private val target: GeneratedComponentManager<*>,
    private val kind: Int
) : (Any?) -> Unit {

        // The casts assume callers pair each kind with the matching target and argument type; a
        // mismatch throws ClassCastException.
        override fun invoke(p1: Any?) {
            when(kind) {
                0 -> {
                    val state = p1 as AgeVerificationState
                    val fragment = target as ChangePasswordFragment
                    // Content ends the loading state and a failure shows the error; the screen's
                    // own state handling does both.
                    fragment.renderState(state)
                }
                1 -> {
                    // Nothing to do besides the type checks
                    p1 as Boolean
                    // Only checks the types, so a wrong pairing fails here as well.
                    target as SettingsFragment
                }
                else -> {
                    val bitmap = p1 as Bitmap
                    val teaserView = target as TeaserViewImplMobile
                    val builder = b3.b_2.b_3(bitmap)
                    val width = bitmap.width
                    val height = bitmap.height
                    val source = builder.a
                    if (source != null) {
                        if (builder.g == null) {
                            builder.g = Rect()
                        }
                        // Resets the rectangle to the source's full size, then clips it to the
                        // bitmap. For example, a 200x100 source and a 150x150 bitmap give (0, 0,
                        // 150, 100).
                        builder.g.set(0, 0, source.width, source.height)
                        // When there is no overlap, intersect leaves the rectangle unchanged and
                        // the call is rejected.
                        if (!builder.g.intersect(0, 0, width, height)) {
                            throw IllegalArgumentException("The given region must intersect with the Bitmap's dimensions.")
                        }
                    }
                    val listener = BitmapResultCallback(teaserView, 7)
                    // The shared thread pool lets several tasks run in parallel rather than
                    // queuing on the serial default executor.
                    b3.c_2(builder, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, source)
                }
            }
        }
    }

package tv.arte.plus7.mobile.presentation.arteclub.changepassword

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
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
                    val width = bitmap.width
                    val height = bitmap.height
                    // setRegion resets the region to the bitmap's full size, then clips it to the
                    // given bounds; with no overlap it throws "The given region must intersect with
                    // the Bitmap's dimensions.". For example, a 200x100 source clipped to 150x150
                    // gives (0, 0, 150, 100).
                    val builder = Palette.from(bitmap).setRegion(0, 0, width, height)
                    // The teaser view reads no colour of the palette in this tree: the listener
                    // only receives the result.
                    val listener = Palette.PaletteAsyncListener { _ -> }
                    // generate runs on the shared thread pool, so several tasks run in parallel
                    // rather than queuing on the serial default executor.
                    builder.generate(listener)
                }
            }
        }
    }

/*
 * Wraps the fragment's getBitmap call as a function value that may return null.
 */
package tv.arte.plus7.compose.detail.program

import android.graphics.Bitmap

internal class GetBitmapAction(
    private val receiver: ProgramDetailFragmentTv
) : () -> Bitmap? {

     override fun invoke() = receiver.getBitmap()
}

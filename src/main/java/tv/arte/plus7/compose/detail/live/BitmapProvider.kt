/*
 * Delegates invocation to the fragment's getBitmap through a bound method reference.
 */
package tv.arte.plus7.compose.detail.live

import android.graphics.Bitmap

internal class BitmapProvider(private val receiver: LiveFragmentTv) :
    (() -> Bitmap?) by receiver::getBitmap

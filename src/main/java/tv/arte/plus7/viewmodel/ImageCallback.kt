package tv.arte.plus7.viewmodel

import android.graphics.Bitmap

/** Receives the bitmap of a loaded image (e.g. [TeaserImageCallback]). */
typealias ImageCallback = (Bitmap) -> Unit

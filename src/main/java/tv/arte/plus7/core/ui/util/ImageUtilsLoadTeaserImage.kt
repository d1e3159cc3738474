/*
 * Declares a private Bitmap callback whose body is empty, so calling it does nothing.
 */
package tv.arte.plus7.core.ui.util

import android.graphics.Bitmap

private val loadTeaserImage: (bitmap: Bitmap) -> Unit = { }

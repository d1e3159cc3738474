/*
 * Hands each loaded resource, cast to Bitmap, to callback and returns false from g; a resource
 * that is not a Bitmap makes the cast throw, and b does nothing with a load failure.
 */
package tv.arte.plus7.core.ui.image

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import s4.e_2
import t4.h_2

class BitmapLoadListener(val callback: (Bitmap) -> Unit) : e_2 {
    override fun g(
        resource: Any,
        model: Any,
        target: h_2<*>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        callback(resource as Bitmap)
        return false
    }

    override fun b(e: GlideException?, target: h_2<*>) {
    }
}

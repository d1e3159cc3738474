/*
 * Caches image vectors with their config flags per theme and resource id; values sit behind weak
 * references, so the garbage collector may clear them once unreferenced.
 */
package app.vector.cache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

class ImageVectorCache {
    val cache = HashMap<ThemeResourceKey, WeakReference<ImageVectorEntry>>()

    data class ThemeResourceKey(
        val theme: Resources.Theme,
        val id: Int
    ) {
        override fun toString(): String = "Key(theme=$theme, id=$id)"
    }

    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int
    )
}

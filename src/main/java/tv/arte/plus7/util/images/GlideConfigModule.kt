/*
 * Sets Glide's defaults before first use. When the application's low-memory flag is set, the
 * memory cache and bitmap pool are sized down and images decode as RGB_565; otherwise images
 * decode as ARGB_8888 and those cache sizes are left unset. The disk cache is then sized from the
 * free space on the first external files directory.
 */
package tv.arte.plus7.util.images

import android.content.Context
import android.os.StatFs
import com.bumptech.glide.Registry
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.microsoft.appcenter.crashes.Crashes
import h8.i_2
import h8.k_2
import q8.h
import tv.arte.plus7.ArteSharedApplication
import v8.f_2

class GlideConfigModule : t8.a_2() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // With the flag set, use half of the calculated cache sizes and decode as RGB_565
        if (ArteSharedApplication.lowMemoryFlag) {
            val calculator = k_2(k_2.a_2(context))
            val memoryCache = (calculator.b * 0.5).toInt()
            val bitmapPool = (calculator.a * 0.5).toInt()
            builder.f = i_2(memoryCache.toLong())
            builder.d = g8.i_2(bitmapPool.toLong())
            builder.setDefaultRequestOptions(
                f_2().w(com.bumptech.glide.load.resource.bitmap.a_2.f, DecodeFormat.PREFER_RGB_565)
                    .w(h.a, DecodeFormat.PREFER_RGB_565)
            )
        } else {
            builder.setDefaultRequestOptions(
                f_2().w(com.bumptech.glide.load.resource.bitmap.a_2.f, DecodeFormat.PREFER_ARGB_8888)
                    .w(h.a, DecodeFormat.PREFER_ARGB_8888)
            )
        }

        val availableStorage = try {
            val externalFilesDir = androidx.core.content.ContextCompat.getExternalFilesDirs(context, null)[0]
            val stats = StatFs(externalFilesDir.absolutePath)
            // Free bytes are the block size times the available blocks, e.g. 4096 × 150,000 =
            // 614,400,000.
            stats.blockSizeLong * stats.availableBlocksLong
        } catch (e: Exception) {
            // Any exception here counts as 0 bytes free, so the disk cache gets size 0.
            zj.a_2.a.n(e, "Error while trying to get available storage.")
            val message = "Error while trying to get available storage."
            Crashes.C(if (message.isBlank()) e else Throwable(message, e))
            0L
        }
        // Disk cache takes a third of the free storage, capped at 250 MB
        val diskSize = minOf(250 * 1048576, (availableStorage * 0.3333333333333333).toInt())
        // With 614,400,000 bytes free, a third is 204,800,000, below the 262,144,000-byte cap, so
        // that is the size. With 3 GB free, the cap applies.
        builder.i = h8.f_2(context, diskSize.toLong())
    }

    override fun registerComponents(
        context: Context,
        glide: com.bumptech.glide.Glide,
        registry: Registry,
    ) {
    }
}

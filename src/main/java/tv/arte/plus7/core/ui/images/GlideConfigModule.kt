/*
 * Sets Glide's caches and default decoding. When the application is a Playable with isEnabled
 * true, or the build config values report low-memory mode, the memory cache and bitmap pool shrink
 * to half of MemorySizeCalculator's figures and bitmaps and GIFs prefer RGB_565; otherwise Glide's
 * default pools stay and ARGB_8888 is preferred. The disk cache size is measured against one
 * directory, tried in order: the parent of an existing internal glideCache folder, the writable
 * external cache directory, then the internal cache directory, each vetted by createCacheLocation.
 * The result, capped at 250 MiB, goes to ExternalPreferredCacheDiskCacheFactory under the folder
 * name glideCache.
 */
package tv.arte.plus7.core.ui.images

import android.content.Context
import android.os.StatFs
import com.bumptech.glide.Registry
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import app.playback3.Playable
import timber.log.Timber
import app.settings2.BuildConfigValues

open class GlideConfigModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1. Memory Cache
        val application = context.applicationContext
        val useRGB565: Boolean
        // The || short-circuits, so the Hilt entry point is only looked up when the application is
        // not a Playable with isEnabled true; an application that is not Playable gives null,
        // which is not equal to true.
        if ((application as? Playable)?.isEnabled == true ||
            EntryPointAccessors.fromApplication(context.applicationContext, ComponentProvider::class.java)
                .getBuildConfigValues().isLowMemoryMode()
        ) {
            useRGB565 = true
            val memory = MemorySizeCalculator.Builder(context).build()
            // Both sizes are half of the values MemorySizeCalculator computed, truncated by toInt(): 41,943,041
            // becomes 20,971,520.
            val memoryCacheSizeBytes = (memory.memoryCacheSize * 0.5).toInt()
            val bitmapPoolSizeBytes = (memory.bitmapPoolSize * 0.5).toInt()
            // Only this branch replaces the memory cache and bitmap pool; the other branch keeps
            // Glide's own sizes.
            builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes.toLong()))
            builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeBytes.toLong()))
        } else {
            useRGB565 = false
        }
        // 2. Default request options
        val requestOptions = RequestOptions()
            .set(Downsampler.DECODE_FORMAT, if(useRGB565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
            .set(GifOptions.DECODE_FORMAT, if(useRGB565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
        // Both the Downsampler and GIF decode formats follow the same flag, and these options
        // become the base options for requests.
        builder.setDefaultRequestOptions(requestOptions)
        // 3. Disk Cache Size
        val diskCacheSizeBytes: Long
        // 250 * 1024 * 1024 = 262,144,000 bytes; the L suffix makes the value a Long, matching the
        // Long size computed below.
        val defaultCacheSize = 250 * 1024 * 1024L // 250MiB
        val maxUsagePercentage = 1.0 / 3.0
        var chosenLocation: CacheLocation? = null
        // A failure reading cacheDir is logged and treated like a missing folder, so the external
        // and internal fallbacks still run.
        val internalCacheDir: File? = try {
            context.cacheDir?.let { File(it, "glideCache") }
        } catch (e: Exception) {
            Timber.e(e,  "Could not get internal cache directory.")
            null
        }
        if (internalCacheDir?.exists() == true) {
            Timber.d("Internal cache already exists, sticking with it for size calculation.")
            // Space is measured on the folder's parent, falling back to cacheDir; if that location
            // is unusable, chosenLocation stays null and the default size applies.
            chosenLocation = createCacheLocation(internalCacheDir.parentFile ?: context.cacheDir)
        } else {
            // externalCacheDir can return null if no external storage is available
            val externalLocation = createCacheLocation( context.externalCacheDir)
            if (externalLocation != null) {
                Timber.d("Using writable external storage for cache size calculation.")
                chosenLocation = externalLocation
            } else {
                // Internal storage is the final fallback.
                val localLocation = createCacheLocation(context.cacheDir)
                if (localLocation != null) {
                    Timber.w("Using writable internal storage for cache size calculation.")
                    chosenLocation = localLocation
                }else {
                    Timber.e("No writable cache directory found.")
                }
            }
        }
        if (chosenLocation != null) {
            Timber.d("Calculating disk cache size based on location: %s", chosenLocation.path)
            // Passes the default and one third of the free space to minOf, e.g. 600 MiB free gives
            // 200 MiB.
            diskCacheSizeBytes = minOf(defaultCacheSize, (chosenLocation.availableBytes * maxUsagePercentage).toLong())
        } else {
            Timber.e("Could not determine any available cache space. Using default size.")
            diskCacheSizeBytes = defaultCacheSize
        }
        // Integer division truncates, e.g. 262,144,000 bytes is logged as 250.
        Timber.i(
            "Setting Glide disk cache size to: %dMB", diskCacheSizeBytes / 1024 / 1024
        )
        builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, "glideCache", diskCacheSizeBytes))
    }

    override fun registerComponents(
        context: Context,
        glide: com.bumptech.glide.Glide,
        registry: Registry
    ) {
    }

    companion object {
        /**
         * Safely creates a CacheLocation for a given directory.
         * It checks for writability and available space, returning null on any error.
         * @param directory The directory to test.
         * @return A CacheLocation object or null if the directory is not usable.
         */
        @JvmStatic
        fun createCacheLocation(directory: File?): CacheLocation? {
            return try {
                if (directory?.canWrite() == true) {
                    val stats = StatFs(directory.path)
                    // Free space is block size times free blocks, e.g. 4,096 × 153,600 =
                    // 629,145,600 bytes (600 MiB); zero free space counts as unusable.
                    val availableBytes = stats.blockSizeLong * stats.availableBlocksLong
                    if (availableBytes > 0) {
                        CacheLocation(directory, availableBytes)
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                Timber.e(e,"Could not get storage info for path: %s", directory?.path)
                null
            }
        }
    }

    /**
     * Holds the directory and the free bytes measured when it was created; the figure is not
     * refreshed afterwards.
     */
    data class CacheLocation(val path: File, val availableBytes: Long)

    interface ComponentProvider {
        fun getBuildConfigValues(): BuildConfigValues
    }
}

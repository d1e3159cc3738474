package images

import tv.arte.plus7.core.model.emac.EmacModelEnums.LandscapeImageSize
import tv.arte.plus7.core.model.emac.EmacModelEnums.PortraitImageSize
import tv.arte.plus7.core.model.emac.EmacModelEnums.SquareImageSize

/**
 * Image sizes requested from the API, chosen once at start-up from the screen width. Big images
 * fill the screen width, small ones half of it; low-memory and low-data devices get one size less.
 */
object ImageSizeConfig {

    var bigLandscapeImageSize = LandscapeImageSize.Medium
        private set
    var smallLandscapeImageSize = LandscapeImageSize.Tiny
        private set
    var bigSquareImageSize = SquareImageSize.Medium
        private set
    var smallSquareImageSize = SquareImageSize.Small
        private set
    var smallPortraitImageSize = PortraitImageSize.Small
        private set

    fun init(widthPixels: Int, isLowMemoryDevice: Boolean, isLowData: Boolean) {
        val reduce = isLowMemoryDevice || isLowData
        bigLandscapeImageSize = pick(LandscapeImageSize.entries, widthPixels, reduce) { it.width }
        smallLandscapeImageSize = pick(LandscapeImageSize.entries, widthPixels / 2, reduce) { it.width }
        bigSquareImageSize = pick(SquareImageSize.entries, widthPixels, reduce) { it.width }
        smallSquareImageSize = pick(SquareImageSize.entries, widthPixels / 2, reduce) { it.width }
        smallPortraitImageSize = pick(PortraitImageSize.entries, widthPixels / 2, reduce) { it.width }
    }

    /**
     * The smallest size at least [width] wide (the largest if none is), one step smaller when
     * [reduce] is set. Entries are listed from largest to smallest.
     */
    private fun <T> pick(sizes: List<T>, width: Int, reduce: Boolean, widthOf: (T) -> Int): T {
        var index = sizes.indexOfLast { widthOf(it) >= width }.coerceAtLeast(0)
        if (reduce) index = (index + 1).coerceAtMost(sizes.lastIndex)
        return sizes[index]
    }
}

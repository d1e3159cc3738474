/*
 * Checks FileSizeFormatter's output: zero and negative sizes read 0 MB, sizes below 1024 show
 * bytes, and larger sizes use steps of 1024.
 */
package tv.arte.plus7.core.data.util

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class FileSizeFormatterTest {

    @Before
    fun englishDigits() {
        // A fixed locale keeps "." as the decimal separator in the GB case.
        Locale.setDefault(Locale.US)
    }

    private fun format(size: Long) = FileSizeFormatter.formatSize(FileSizeFormatter.INSTANCE, size)

    @Test
    fun emptyAndNegativeSizesShowZeroMegabytes() {
        assertEquals("0 MB", format(0))
        assertEquals("0 MB", format(-5))
    }

    @Test
    fun smallSizesShowBytesAndLargerOnesBinaryUnits() {
        assertEquals("1023 B", format(1023))
        // 1536 B is 1.5 KB, which shows as 2; KB and MB show no decimals, while GB shows one
        // (3.0).
        assertEquals("2 KB", format(1536))
        assertEquals("5 MB", format(5L * 1024 * 1024))
        assertEquals("3.0 GB", format(3L * 1024 * 1024 * 1024))
    }
}

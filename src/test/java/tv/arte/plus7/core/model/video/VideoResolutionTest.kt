/*
 * Checks how stored integer quality codes map to VideoResolution entries and to their labels,
 * reading the expected strings from the app's resources through Robolectric.
 */
package tv.arte.plus7.core.model.video

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.arte.plus7.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoResolutionTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun storedCodesMapToResolutionsAndUnknownCodesFallBackToStandard() {
        assertEquals(VideoResolution.LOW, VideoResolution.fromValue(-1))
        assertEquals(VideoResolution.HIGH, VideoResolution.fromValue(1))
        // Code 7 matches no entry, so fromValue falls back to STANDARD.
        assertEquals(VideoResolution.STANDARD, VideoResolution.fromValue(7))
    }

    @Test
    fun labelsFollowTheStoredCode() {
        // The labels do not follow the entry names: code -1, which fromValue maps to LOW, is
        // labelled with the standard option, and code 0 is labelled with the full-high option.
        assertEquals(context.getString(R.string.video_quality_standard_option), VideoResolution.label(-1, context))
        assertEquals(context.getString(R.string.video_quality_full_high_option), VideoResolution.label(0, context))
        // Any code above 0 is labelled HD.
        assertEquals(context.getString(R.string.video_quality_hd_option), VideoResolution.label(5, context))
    }
}

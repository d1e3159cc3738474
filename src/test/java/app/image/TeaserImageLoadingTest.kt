package app.image

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.program.Teaser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Teaser images are requested at the width their view is laid out with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeaserImageLoadingTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val teaser = Teaser(imageUrl = "https://img.example/__SIZE__/a.jpg")

    private fun ImageView.layOut(width: Int, height: Int) {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
        layout(0, 0, width, height)
    }

    @Test
    fun aMeasuredViewGetsTheImageAtItsWidth() {
        val view = ImageView(context).apply { layOut(320, 180) }
        var resolved: String? = null

        view.loadWhenMeasured(teaser, null, {}, { resolved = it }, false)

        // Landscape images are 16:9, so 320 wide asks for 320x180.
        assertEquals("https://img.example/320x180/a.jpg", resolved)
    }

    @Test
    fun aViewNotLaidOutYetWaitsForItsLayout() {
        val view = ImageView(context)
        var resolved: String? = null

        view.loadWhenMeasured(teaser, null, {}, { resolved = it }, true)
        assertNull(resolved)
        view.layOut(400, 225)

        // With auto size the request is one and a half times the laid-out width.
        assertEquals("https://img.example/600x337/a.jpg", resolved)
    }
}

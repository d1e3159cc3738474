package tv.arte.plus7.leanback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.tv.TvContract
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.leanback.app.RowsSupportFragment
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.presentation.onboardingPassed
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider

/**
 * Starts the TV app as a TV's launcher would, with Robolectric as the host: the stand-in servers
 * come up, the TV manifest's Application is created and its LEANBACK_LAUNCHER activity launched
 * (with the language the user picked at the first start, and the onboarding passed then), and
 * once the home page beside the main menu has its rows the texts on screen are printed and the
 * screen is written to target/tv-home.png.
 *
 * Not a test (left out of the default runs); run it with
 * `mvn -B process-test-classes surefire:test@tv-test -Dtest=TvAppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvAppLauncher {

    companion object {
        private lateinit var server: LocalServer

        // The Application is created before the launch below runs, so the servers start first.
        @JvmStatic
        @BeforeClass
        fun startServers() {
            server = LocalServer.start()
            System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServers() {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.close()
        }
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        // The TV's home screen keeps the app's channels.
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // The language the user picked at the app's first start.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // ... and the onboarding it went through then.
        onboardingPassed()
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        // Network answers are published on the main looper; 15 s at most for the home page's
        // rows, then a short while for the rows and their images to settle.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end && !hasRows(activity)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val root = activity.window.decorView.rootView
        println("== home screen texts ==")
        texts(root).forEach { println(it) }

        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/tv-home.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to ${png.absolutePath} (${bitmap.width}x${bitmap.height}) ==")
        controller.pause().stop().destroy()
    }

    /** Whether the page the main menu shows has its rows. */
    private fun hasRows(activity: MainActivity): Boolean =
        ((activity.mainFragment?.mainFragment as? RowsSupportFragment)?.adapter?.size() ?: 0) > 0

    /** The texts of the shown views, in drawing order; Compose content through its semantics. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.filter { it.isNotBlank() } +
            node.children.flatMap { composeTexts(it) }
}

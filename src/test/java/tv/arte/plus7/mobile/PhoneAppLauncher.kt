package tv.arte.plus7.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeFragment

/**
 * Starts the phone app as a phone's launcher would, with Robolectric as the host: the stand-in
 * servers come up, the manifest's launcher activity is launched, and once the home page has its
 * zones the texts on screen are printed and the screen is written to target/phone-home.png.
 *
 * Not a test (left out of the default run); run it with
 * `mvn -B test-compile surefire:test -Dtest=PhoneAppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ComponentInfoFlagsPackageManager::class], qualifiers = "w411dp-h891dp-xhdpi")
class PhoneAppLauncher : PhoneAppFixture() {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The phone is online: its active network reaches the internet.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(HomeActivityMobile::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
        // Network answers are published on the main looper; 10 s at most for the zones, then
        // a short while for the rows and their images to settle.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && home?.viewModel?.zones?.value?.zones.isNullOrEmpty()) {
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
        val png = File("target/phone-home.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to ${png.absolutePath} (${bitmap.width}x${bitmap.height}) ==")
        controller.pause().stop().destroy()
    }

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

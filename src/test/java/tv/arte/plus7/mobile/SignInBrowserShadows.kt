package tv.arte.plus7.mobile

import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.Browsers
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device the sign-in runs on: Robolectric's has no browser, and the sign-in page opens in
 * Chrome (the one browser the app accepts), so this device lists Chrome with custom tabs.
 * Needs `instrumentedPackages = ["net.openid.appauth"]`.
 */
@Implements(BrowserSelector::class)
class ChromeOnTheDevice {
    companion object {
        @JvmStatic
        @Implementation
        fun getAllBrowsers(context: Context): List<BrowserDescriptor> = listOf(Browsers.Chrome.customTab("120.0.6099.144"))
    }
}

/**
 * The sign-in library's default connections take https only; the stand-in sign-in server of the
 * tests speaks plain http on this machine, so these connections open it as the library's own
 * connection settings do otherwise.
 */
@Implements(DefaultConnectionBuilder::class)
class PlainHttpToTheStandIn {
    @Implementation
    fun openConnection(uri: Uri): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 10_000
            instanceFollowRedirects = false
        }
}

package com.renbelia.mobile.android

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.remote.ServiceLocation
import com.renbelia.mobile.android.yotisdkcore.YotiSdk
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.LocalServer

/**
 * What the identity SDK's tests share: the stand-in, up for each test and named as the vendor's
 * host, the age verification session a signed-in user gets on it as the phone app makes it, and
 * the step tracker the SDK starts for that session.
 */
class SdkStandIn : ExternalResource() {

    lateinit var server: LocalServer
    private val http = OkHttpClient()

    override fun before() {
        server = LocalServer.start()
        System.setProperty(ServiceLocation.HOST_PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(ServiceLocation.HOST_PROPERTY)
        server.close()
    }

    fun call(request: Request): JSONObject = http.newCall(request).execute().use { JSONObject(it.body!!.string()) }

    /** What the phone app does before it starts the SDK: a signed-in user's session id and the session's token. */
    fun createSession(): Pair<String, String> {
        val accessToken = call(
            Request.Builder().url("${server.baseUrl}/oidc/token").post(
                FormBody.Builder().add("grant_type", "password").add("username", "alex@example.com").add("password", "password1").build()
            ).build()
        ).getString("access_token")
        val id = call(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/yoti-create-session")
                .header("Authorization", "Bearer $accessToken").post(ByteArray(0).toRequestBody()).build()
        ).getString("id")
        val token = call(Request.Builder().url("${server.baseUrl}/api/yoti/sessions/$id/doc-scan").build()).getString("token")
        return id to token
    }

    /** The step tracker the SDK starts, once it shows the session's steps. */
    fun stepTracker(): StepTrackerActivity {
        val (id, token) = createSession()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(YotiSdk(host).setSessionId(id).setClientSessionToken(token).start(host))
        val tracker = Robolectric.buildActivity(StepTrackerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent)
            .setup().get()
        idleUntil { tracker.viewModel.viewState.value is StepTrackerViewModel.ViewState.Steps }
        return tracker
    }
}

/** Runs the main looper until [condition], while the SDK's calls to the stand-in come back; 15 s at most. */
fun idleUntil(condition: () -> Boolean) {
    val until = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The session's single step, the document capture, as the step tracker shows it. */
fun StepTrackerActivity.documentStep(): DocumentCaptureConfiguration =
    (viewModel.viewState.value as StepTrackerViewModel.ViewState.Steps).viewData.steps.single()
        .featureConfiguration as DocumentCaptureConfiguration

/** The screen the capture's navigation shows. */
fun IdDocumentCaptureActivity.shownScreen(): Fragment {
    shadowOf(Looper.getMainLooper()).idle()
    return supportFragmentManager.findFragmentById(R.id.idDocumentNavigationFragment)!!.childFragmentManager.primaryNavigationFragment!!
}

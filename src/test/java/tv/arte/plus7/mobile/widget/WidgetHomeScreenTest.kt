package tv.arte.plus7.mobile.widget

import android.app.Activity
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.WorkManager
import app.di.ApplicationComponent2
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.R
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.widget.configurationactivity.BaseWidgetConfigurationActivity
import tv.arte.plus7.resetWorkManager

/**
 * The widgets as a home screen hosts them, in the app the manifest names: the host finds the
 * widget receivers the manifest declares, binds a new widget id to one through AppWidgetManager and
 * opens the configuration activity its provider info names; the choice made there is stored in the
 * widget's Glance state and starts the refresh worker, which fills the widget from the content
 * stand-in through the app's worker factory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class WidgetHomeScreenTest : PhoneAppFixture() {

    companion object {
        private const val ANDROID = "http://schemas.android.com/apk/res/android"

        /**
         * Widget ids of all tests: Glance keeps each id's state store for the whole run, so they
         * start above the ids other test classes bind (7, 8, 9).
         */
        private var nextId = 100
    }

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val component get() = app.generatedComponent() as ApplicationComponent2
    private val manager get() = AppWidgetManager.getInstance(app)
    private val host by lazy { AppWidgetHost(app, 1) }
    private val http = OkHttpClient()
    private var accessToken: String? = null

    @Before
    fun setUp() {
        // Robolectric's network is connected but not validated, which WorkManager's network
        // constraint asks for.
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager runs work at once only in the app's default process, which Robolectric's
        // process is not taken for: the app's configuration names it. WorkManager keeps its instance
        // in statics that outlive the test's application; cleared, it is built again from this
        // application's configuration (its worker factory).
        resetWorkManager(app, androidx.work.Configuration.Builder(app.workManagerConfiguration).setDefaultProcessName(app.packageName).build())
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        language("de")
    }

    private fun language(code: String) = app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", code)

    /** Runs the main looper until [done] holds (40 s at most: a loaded machine is slow at it); [what] tells what did not happen. */
    private fun await(what: String, done: () -> Boolean) = await({ what }, done)

    private fun await(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        do {
            // the clock moves on as well: Glance's session waits on delayed main-looper messages
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        assertTrue(what(), done())
    }

    /** The widget providers the manifest declares: receivers of the widget update with provider info. */
    private fun manifestProviders(): List<AppWidgetProviderInfo> =
        app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName),
            PackageManager.GET_META_DATA or PackageManager.MATCH_DISABLED_COMPONENTS,
        ).map { resolved ->
            val receiver = resolved.activityInfo
            val xml = receiver.loadXmlMetaData(app.packageManager, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
            assertTrue("${receiver.name} names its provider info", xml != null)
            while (xml.next() != org.xmlpull.v1.XmlPullParser.START_TAG) Unit
            assertEquals("appwidget-provider", xml.name)
            AppWidgetProviderInfo().apply {
                provider = ComponentName(app.packageName, receiver.name)
                configure = xml.getAttributeValue(ANDROID, "configure")?.let { ComponentName(app.packageName, it) }
                minWidth = dp(xml.getAttributeValue(ANDROID, "minWidth"))
                minHeight = dp(xml.getAttributeValue(ANDROID, "minHeight"))
            }
        }

    private fun dp(value: String) = Regex("[0-9.]+").find(value)!!.value.toFloat().toInt()

    /** Places the widget of [info] as a launcher does: a new id of its host, bound to the provider. */
    private fun place(info: AppWidgetProviderInfo): Int {
        shadowOf(manager).addInstalledProvider(info)
        shadowOf(host).setAppWidgetIdToAllocate(nextId++)
        val id = host.allocateAppWidgetId()
        assertTrue(manager.bindAppWidgetIdIfAllowed(id, info.provider))
        // the system then sends the new widget's first update to its receiver (again while Glance
        // has not recorded the widget: a busy machine may drop the receiver's first async work)
        sendUpdate(info.provider, id)
        val widget = (Class.forName(info.provider.className).getDeclaredConstructor().newInstance() as GlanceAppWidgetReceiver).glanceAppWidget
        var resendAt = System.currentTimeMillis() + 10_000
        await("Glance knows the new widget") {
            if (System.currentTimeMillis() > resendAt) { sendUpdate(info.provider, id); resendAt += 10_000 }
            runBlocking { GlanceAppWidgetManager(app).getGlanceIds(widget.javaClass) }.any { GlanceAppWidgetManager(app).getAppWidgetId(it) == id }
        }
        return id
    }

    /**
     * The system's update of widget [id], sent to its [provider] alone, as the system sends it.
     * Robolectric also hands an explicit broadcast to every receiver whose filter takes its action
     * (here each widget receiver, which would render its own widget into the id); a receiver
     * permission that the app lacks keeps those out, while the named receiver gets it by its name.
     */
    private fun sendUpdate(provider: ComponentName, id: Int) = app.sendBroadcast(
        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        android.Manifest.permission.BIND_APPWIDGET)

    /** Opens the configuration activity the provider info of widget [id] names, as the host does. */
    private fun configure(id: Int): BaseWidgetConfigurationActivity {
        val info = manager.getAppWidgetInfo(id)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.configure.className) as Class<BaseWidgetConfigurationActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The compose root of the activity's window. */
    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** The sources the screen offers: its clickable rows, by their label. */
    private fun options(activity: Activity): Map<String, SemanticsNode> {
        val root = composeRoot(activity.window.decorView) ?: return emptyMap()
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
        return walk(root.semanticsOwner.rootSemanticsNode)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.let { it to node } }
            .toMap()
    }

    /** Taps the option [label] and waits until the screen has closed. */
    private fun choose(activity: BaseWidgetConfigurationActivity, label: Int) {
        val option = options(activity)[app.getString(label)]
        assertTrue("the screen offers ${app.getString(label)}: ${options(activity).keys}", option != null)
        option!!.config[SemanticsActions.OnClick].action!!.invoke()
        await("the configuration screen closes") { activity.isFinishing }
    }

    private fun state(id: Int): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    private fun stored(id: Int): List<TeaserWidget> =
        state(id)[stringPreferencesKey("TEASERS_KEY")]?.let { Json.decodeFromString<List<TeaserWidget>>(it) }.orEmpty()

    private fun textViews(view: View?): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(view: View?): List<String> = textViews(view).map { it.text.toString() }

    /** The widget shortens a title that doesn't fit its size to its start and "...". */
    private fun shows(texts: List<String>, title: String) =
        texts.any { it == title || it.endsWith("...") && title.startsWith(it.removeSuffix("...")) }

    private fun works(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    private fun provider(type: Class<*>) = manifestProviders().single { it.provider.className == type.name }

    @Test
    fun eachWidgetOfTheManifestIsPlacedAndConfiguredThroughItsActivity() {
        val providers = manifestProviders()
        assertEquals(
            listOf("LargeTeaserWidgetReceiver", "MediumTeaserWidgetReceiver", "SmallTeaserWidgetReceiver", "XLargeTeaserWidgetReceiver"),
            providers.map { it.provider.className.substringAfterLast('.') }.sorted(),
        )
        for (info in providers) {
            val id = place(info)
            assertEquals(listOf(id), manager.getAppWidgetIds(info.provider).toList())
            val activity = configure(id)
            choose(activity, R.string.widget_all)

            val result = shadowOf(activity)
            assertEquals(info.provider.className, Activity.RESULT_OK, result.resultCode)
            assertEquals(id, result.resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
            assertEquals(WidgetSource.HIGHLIGHTS.id, state(id)[intPreferencesKey("widgetType")])
        }
        // The extra-large widget is offered only where the resources allow it, not on a phone.
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(providers.single { it.provider.className.endsWith(".XLargeTeaserWidgetReceiver") }.provider),
        )
        assertEquals(4, app.preferenceFactory.userPreferences.preferences.getInt(0, "widgets.KEY_HIGHLIGHTS_WIDGET"))
        assertEquals(1, works("HIGHLIGHTS_WIDGET_WORKER_TAG").size)
    }

    @Test
    fun signedOutInGermanTheScreenOffersHighlightsAndLive() {
        val activity = configure(place(provider(tv.arte.plus7.mobile.widget.small.SmallTeaserWidgetReceiver::class.java)))
        assertEquals(listOf(app.getString(R.string.widget_all), app.getString(R.string.widget_all_arte_plus7)), options(activity).keys.toList())
    }

    @Test
    fun signedInWithASubtitledLanguageTheScreenHidesLive() {
        accessToken = signIn()
        language("en")
        val activity = configure(place(provider(tv.arte.plus7.mobile.widget.medium.MediumTeaserWidgetReceiver::class.java)))
        assertEquals(
            listOf(R.string.widget_all, R.string.widget_watchlist, R.string.widget_progress).map(app::getString),
            options(activity).keys.toList(),
        )
    }

    @Test
    fun signedOutWithASubtitledLanguageTheWidgetTakesHighlightsAtOnce() {
        language("en")
        val id = place(provider(tv.arte.plus7.mobile.widget.large.LargeTeaserWidgetReceiver::class.java))
        val activity = configure(id)
        await("the configuration screen closes by itself") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(WidgetSource.HIGHLIGHTS.id, state(id)[intPreferencesKey("widgetType")])
    }

    /** Warnings of the run, and what Glance and WorkManager logged, for failure messages. */
    private fun logs() = org.robolectric.shadows.ShadowLog.getLogs()
        .filter { it.type >= android.util.Log.WARN || it.tag.startsWith("Glance") || it.tag.startsWith("WM-") }
        .joinToString("\n") { it.tag + ": " + it.msg + " " + it.throwable?.stackTraceToString()?.take(2000).orEmpty() }

    /**
     * A large widget placed and set to highlights, once its worker has stored the highlights and
     * the widget shows them; its id and first teaser.
     */
    private fun filledHighlightsWidget(receiver: Class<*> = tv.arte.plus7.mobile.widget.large.LargeTeaserWidgetReceiver::class.java): Pair<Int, TeaserWidget> {
        val id = place(provider(receiver))
        choose(configure(id), R.string.widget_all)

        await({ "the highlights worker stores the widget's teasers: " + works("HIGHLIGHTS_WIDGET_WORKER_TAG") }) { stored(id).isNotEmpty() }
        val first = stored(id).first()
        await({ "the widget shows its first teaser ${first.title}: " + shadowOf(manager).getViewFor(id)?.let(::texts) + "\n" + logs() }) {
            shows(texts(shadowOf(manager).getViewFor(id)), first.title)
        }
        return id to first
    }

    @Test
    fun highlightsWidgetIsFilledByItsWorkerFromTheContentStandIn() {
        val (id, first) = filledHighlightsWidget()
        assertTrue(first.title.isNotEmpty() && first.id.isNotEmpty())
        assertEquals(WidgetError.NONE.id, state(id)[intPreferencesKey("ERROR_KEY")])
    }

    @Test
    fun largeWidgetShowsTheUpcomingTeasersStartAsAClockTime() {
        val (id, _) = filledHighlightsWidget()
        val upcoming = stored(id).drop(1).first { it.hasUpcomingTime }
        val beginsAt = ObjectMapper().readTree(
            http.newCall(Request.Builder().url("${server.baseUrl}/api/emac/v3/de/app/pages/WIDGETS").build()).execute().use { it.body!!.string() }
        ).findParents("programId").first { it["programId"].asText() == upcoming.id && it.has("beginsAt") }["beginsAt"].asText()
        val time = java.time.OffsetDateTime.parse(beginsAt).atZoneSameInstant(java.time.ZoneId.systemDefault())
            .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))

        // (a busy machine may drop the render of the stored teasers: the system's next update renders them)
        var updateAt = System.currentTimeMillis() + 10_000
        await({ "the widget shows $time for ${upcoming.title}: " + shadowOf(manager).getViewFor(id)?.let(::texts) }) {
            if (System.currentTimeMillis() > updateAt) {
                sendUpdate(manager.getAppWidgetInfo(id).provider, id)
                updateAt += 10_000
            }
            time in texts(shadowOf(manager).getViewFor(id))
        }
    }

    @Test
    fun smallWidgetShowsItsTeasersTimeAndTitleReadably() {
        val (id, first) = filledHighlightsWidget(tv.arte.plus7.mobile.widget.small.SmallTeaserWidgetReceiver::class.java)
        val shown = textViews(shadowOf(manager).getViewFor(id))
        val readable = 10 * app.resources.displayMetrics.scaledDensity
        for (text in listOf(first.upcomingTime!!, first.title)) {
            val view = shown.first { shows(listOf(it.text.toString()), text) }
            assertTrue("$text: ${view.textSize} px", view.textSize >= readable)
        }
    }

    /** The outermost shown view of a fixed size inside the widget's view [view]: its design. */
    private fun design(view: View): View? = (view as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }?.firstNotNullOfOrNull { child ->
        child.takeIf { it.visibility == View.VISIBLE && it.layoutParams.width > 0 && it.layoutParams.height > 0 } ?: design(child) }

    @Test
    fun mediumLargeAndXLargeWidgetsFillTheirCellWithTheWholeDesign() {
        // receiver, and the smallest size (sp) its design gives times and titles at its provider's size
        for ((receiver, sp) in listOf(
            tv.arte.plus7.mobile.widget.medium.MediumTeaserWidgetReceiver::class.java to 8,
            tv.arte.plus7.mobile.widget.large.LargeTeaserWidgetReceiver::class.java to 8,
            tv.arte.plus7.mobile.widget.xlarge.XLargeTeaserWidgetReceiver::class.java to 7,
        )) {
            val (id, _) = filledHighlightsWidget(receiver)
            val cell = manager.getAppWidgetInfo(id).let { android.graphics.Rect(0, 0, it.minWidth, it.minHeight) }
            val view = shadowOf(manager).getViewFor(id)
            view.measure(View.MeasureSpec.makeMeasureSpec(cell.width(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cell.height(), View.MeasureSpec.EXACTLY))
            view.layout(0, 0, cell.width(), cell.height())
            val drawn = design(view)!!.let { d ->
                val at = generateSequence(d) { it.parent as? View }.takeWhile { it != view }
                android.graphics.Rect(0, 0, d.width, d.height).apply { offset(at.sumOf { it.left }, at.sumOf { it.top }) }
            }
            // (the xlarge's portrait design, 746 x 728, is a little less tall than the square cell that takes it)
            assertTrue("${receiver.simpleName}: design $drawn in cell $cell",
                cell.contains(drawn) && drawn.width() >= 0.97 * cell.width() && drawn.height() >= 0.97 * cell.height())
            val timesAndTitles = stored(id).flatMap { listOfNotNull(it.upcomingTime, it.title) }
            val shown = textViews(view).filter { v -> timesAndTitles.any { shows(listOf(v.text.toString()), it) } }
            assertTrue("${receiver.simpleName} shows a time: ${texts(view)}", shown.any { v -> stored(id).any { it.upcomingTime == v.text.toString() } })
            for (text in shown) assertTrue("${receiver.simpleName} ${text.text}: ${text.textSize} px", text.textSize >= sp * app.resources.displayMetrics.scaledDensity)
        }
    }

    /** The innermost view with a click handler that holds the text [text]. */
    private fun clickableHolding(view: View, text: String): View? {
        if (!shows(texts(view), text)) return null
        val inner = (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickableHolding(group.getChildAt(it), text) } }
        return inner ?: view.takeIf { it.hasOnClickListeners() }
    }

    @Test
    fun tapOnTheWidgetsTeaserOpensItThroughTheAppsScheme() {
        val (id, first) = filledHighlightsWidget()
        while (shadowOf(app).nextStartedActivity != null) Unit

        val teaser = clickableHolding(shadowOf(manager).getViewFor(id), first.title)
        assertTrue("the teaser can be tapped", teaser != null)
        teaser!!.performClick()

        var opened: Intent? = null
        await({ "the tap opens the app: " + logs() }) {
            opened = shadowOf(app).nextStartedActivity ?: opened
            opened?.action == Intent.ACTION_VIEW
        }
        val expected = when {
            first.live -> "mediaapp://live"
            first.isCollection -> "mediaapp://collection/${first.id}"
            else -> "mediaapp://program/${first.id}"
        }
        assertEquals(expected, opened!!.data.toString().substringBefore('?'))
        // the app's own screen takes its scheme
        assertEquals(
            tv.arte.plus7.mobile.presentation.home.HomeActivityMobile::class.java.name,
            app.packageManager.resolveActivity(opened!!, 0)!!.activityInfo.name,
        )
    }

    @Test
    fun favouritesWidgetIsFilledWithTheSignedInUsersFavourites() {
        accessToken = signIn()
        val programId = ObjectMapper().readTree(
            http.newCall(Request.Builder().url("${server.baseUrl}/api/emac/v3/de/app/pages/WIDGETS").build()).execute().use { it.body!!.string() }
        ).findValues("programId").first().asText()
        http.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites/de").header("Authorization", "Bearer $accessToken")
                .put("""{"programId":"$programId"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { assertEquals(204, it.code) }

        val id = place(provider(tv.arte.plus7.mobile.widget.medium.MediumTeaserWidgetReceiver::class.java))
        choose(configure(id), R.string.widget_watchlist)

        await({ "the favourites worker stores the widget's teasers: " + works("MY_ARTE_WIDGET_WORKER_TAG") + "\n" + logs() }) { stored(id).isNotEmpty() }
        assertEquals(listOf(programId), stored(id).map { it.id })
        assertTrue(stored(id).single().isFavorite)
    }
}

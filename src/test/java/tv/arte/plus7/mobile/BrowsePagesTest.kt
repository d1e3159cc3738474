/*
 * Opens the phone app's browse screens the way the app does and checks what they show from the
 * content server. open() lets a StandardNavigator start an activity from a bare FragmentActivity,
 * reads the Intent Robolectric recorded, then builds and resumes the named activity with it. Each
 * test then finds the page's single fragment of the expected type and waits through awaitMain
 * until its view model or views hold the expected data. Some tests draw the window at a phone's
 * screen size to check layout; a few sign in or pull with the server down to check account calls
 * and error states.
 */
package tv.arte.plus7.mobile

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import app.favourite.ContentState
import app.favourite.NoResultsState
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import tvguide.PageState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortItem
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel
import org.robolectric.RuntimeEnvironment
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNotNull
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosAction
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.ListCallback
import tv.arte.plus7.mobile.presentation.dialog.languageswitch.LanguageSwitchDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareBottomSheetDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareContextData
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareOptionClickHandler
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import android.app.SearchManager
import android.widget.FrameLayout
import android.widget.TextView
import tv.arte.plus7.mobile.presentation.search.SearchFragment
import tv.arte.plus7.mobile.presentation.search.SearchSuggestionsAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.teaser.TeaserUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import tv.arte.plus7.mobile.presentation.base.grid.GridViewModel
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode

/**
 * The browse pages open as the program opens them: the home page's navigator builds the Intent,
 * and the started activity (its phone twin) shows what the stand-in content API serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class BrowsePagesTest : PhoneAppFixture() {

    /** Lets the home page's navigator start a page, then starts the activity its Intent names. */
    private fun open(visible: Boolean = false, navigate: (ActivityNavigator) -> Unit): Pair<Intent, FragmentActivity> {
        // This activity only gives the navigator a context to start from. Robolectric records the
        // Intent it starts instead of running it.
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigate(StandardNavigator(from))
        // nextStartedActivity is null if the navigator started nothing, and intent.component!!
        // then fails.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // Created and resumed but (unless [visible]) not made visible: the teaser rows' layouts are not laid out then.
        val page = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().apply { if (visible) visible() }.get()
        // Runs the work the page posted while resuming, before the caller looks at its fragments.
        shadowOf(Looper.getMainLooper()).idle()
        return intent to page
    }

    /**
     * Depth-first walk: the view itself first, then each child's subtree in child order, so a
     * matching ViewGroup comes before its matching descendants.
     */
    private fun <T : android.view.View> android.view.View.all(type: Class<T>): List<T> = buildList {
        if (type.isInstance(this@all)) add(type.cast(this@all))
        if (this@all is android.view.ViewGroup) for (i in 0 until childCount) addAll(getChildAt(i).all(type))
    }

    /**
     * single() fails if the activity holds no fragment of type F or more than one, which pins the
     * exact screen opened.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun categoryPage() {
        val (intent, activity) = open { it.openCategory("DOR", null, false, null) }
        // The page code travels in the Intent's PAGE_CODE_EXTRA extra.
        assertEquals("DOR", intent.getStringExtra("PAGE_CODE_EXTRA"))
        val page = activity.page<tv.arte.plus7.mobile.presentation.home.CategoryFragment>()
        // Only checks that zones arrive; their contents are not compared.
        assertTrue(awaitMain { page.viewModel.zones.value?.zones?.isNotEmpty() == true })
    }

    @Test
    fun withTheContentServerDownAPullOnACategoryPageShowsTheErrorAloneAndAPullOnItShowsTheZonesOnceItIsBack() {
        val page = open(visible = true) { it.openCategory("DOR", null, false, null) }.second.page<tv.arte.plus7.mobile.presentation.home.CategoryFragment>()
        val list = page.contentContainer.list
        // list.isShown needs an attached, visible window, which is why this page is opened with
        // visible = true.
        assertTrue("the zones show", awaitMain { page.adapter.zones.isNotEmpty() && list.isShown })
        assertTrue("the error shows, the old zones hidden", pullWithTheServerDown(page.contentContainer.refreshLayout) { page.errorView.isShown && !list.isShown })
        // The second pull starts on the error message, the view shown while the error is up.
        pullDown(page.errorMessageView, page.contentContainer.refreshLayout)
        assertTrue("the zones show again", awaitMain { list.isShown && list.childCount > 0 && !page.errorView.isShown })
    }

    @Test
    fun concertGenres() {
        val (_, activity) = open { it.openConcertGenres("MOST_VIEWED", null, false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment>()
        // Kotlin evaluates the message before awaitMain runs, so on failure it shows the state
        // from before the wait.
        assertTrue(
            "the most viewed concerts arrive: ${page.viewModel.uiState.value}",
            awaitMain { (page.viewModel.pageSource.value?.teasers?.size ?: 0) >= 2 },
        )
    }

    /** Once the genres and concerts have come, the page shows its teaser grid and no spinner. */
    @Test
    fun concertGenresShowTheirGridOnceLoaded() {
        val (_, activity) = open { it.openConcertGenres("MOST_VIEWED", null, false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment>()
        // Both the content state and the page source are awaited before the visibilities are read.
        assertTrue(awaitMain { page.viewModel.uiState.value == ContentState && page.viewModel.pageSource.value != null })
        assertEquals(android.view.View.VISIBLE, page.contentView.visibility)
        assertEquals(android.view.View.VISIBLE, page.binding.rvTeasersGridRecycler.visibility)
        assertEquals(android.view.View.GONE, page.loadingView.visibility)
    }

    /** The concert home is started by the app's concert shortcut, with the concert page code. */
    @Test
    fun concertHome() {
        // Built from the app shortcut's own Intent rather than the navigator, so the activity and
        // extras are those the shortcut sends.
        val intent = ShortcutHelper.AppShortcutInfo.createIntent(ShortcutHelper.AppShortcutInfo.CONCERT, RuntimeEnvironment.getApplication())
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get()
        val page = activity.page<concerthome.ConcertHomeFragment>()
        // The programIds of all zones' ralsaNo teasers, zone by zone; a missing zone list or
        // ralsaNo counts as empty.
        fun shown() = page.viewModel.zones.value?.zones.orEmpty().flatMap { it.ralsaNo.orEmpty() }.map { it.programId }
        assertTrue("the concert zones: ${shown()}", awaitMain { shown().size >= 2 })
        // Order matters: the ids must come in the order the zones list them.
        assertEquals(listOf("100003-000-A", "100004-000-A"), shown())
    }

    /** A concert deep link naming a genre opens the concert list narrowed to it. */
    @Test
    fun concertGenresNarrowedToTheChosenGenre() {
        // The second argument names a genre. concertGenres passes null and gets at least two
        // concerts.
        val (_, activity) = open { it.openConcertGenres("MOST_VIEWED", "JAZZ", false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment>()
        fun shown() = page.viewModel.pageSource.value?.teasers.orEmpty().map { it.programId }
        assertTrue("the jazz concerts arrive: ${shown()}", awaitMain { shown().isNotEmpty() })
        // Only one concert is left, so the genre did narrow the list.
        assertEquals(listOf("100004-000-A"), shown())
    }

    /**
     * The concert guide lists its concerts, each under a header naming the month it is broadcast in;
     * on a phone's screen each concert shows its time and title below its image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun concertGuide() {
        // French is set before opening, so the month headers can be checked against French month
        // names below.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "fr")
        // openWatchlist is the navigator call that leads to ConcertGuideFragment here, as the page
        // lookup below requires.
        val (_, activity) = open(visible = true) { it.openWatchlist(false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment>()
        assertTrue(awaitMain { page.viewModel.state.value?.ralsaNo?.isNotEmpty() == true })
        val listed = page.viewModel.state.value!!.ralsaNo!!
        // Only LISTING_CONCERT teasers are concerts; the list also holds SUBHEADER rows used as
        // headers.
        val concerts = listed.filter { it.layoutType == TeaserLayoutType.LISTING_CONCERT }
        assertEquals(setOf("100003-000-A", "100004-000-A"), concerts.map { it.programId }.toSet())
        // Each concert's header: the month of its broadcast, in the app's language.
        for (concert in concerts) {
            // The header is the nearest SUBHEADER above the concert. last() fails if a concert has
            // none before it.
            val header = listed.take(listed.indexOf(concert)).last { it.layoutType == TeaserLayoutType.SUBHEADER }
            val month = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.FRENCH)
                .format(OffsetDateTime.parse(concert.beginsAt).atZoneSameInstant(ZoneId.systemDefault()))
            // French month names are lower case, so the first letter is capitalised to match the
            // header, e.g. "janvier …" becomes "Janvier …".
            assertEquals(month.replaceFirstChar { it.uppercase() }, header.title)
        }
        // The screen shows them, each concert with its time and title whole on it.
        val list = page.binding.guidesList.recyclerList
        // A text counts as on screen only if it is shown, not blank and wholly visible.
        // getGlobalVisibleRect clips to the window, so a partly hidden text gets a smaller width
        // or height.
        fun onScreen(v: TextView) = v.isShown && v.text.isNotBlank() && android.graphics.Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height }
        // The texts of all list rows that pass onScreen, in row order.
        fun shown() = (0 until list.childCount).flatMap { i -> list.getChildAt(i).all(TextView::class.java) }.filter(::onScreen).map { it.text.toString() }
        fun cards() = list.all(tv.arte.plus7.mobile.presentation.teaser.TeaserTVGuideViewImpl::class.java)
        // Once the concerts' images are in and laid out.
        val drawn = awaitMain(frames = true) {
            // Waits until every concert card has its image and no pending layout, and every listed
            // title, headers included, is wholly on screen.
            cards().count { it.imageView.drawable != null && !it.isLayoutRequested } == concerts.size && shown().containsAll(listed.map { it.title })
        }
        assertTrue("shown: ${shown()}", drawn)
        // Each concert's time must be whole on screen. The card is found by its title, and
        // single() fails if two cards share one.
        for (concert in concerts) assertTrue("${concert.title}'s time", onScreen(cards().single { it.titleText.text.toString() == concert.title }.dateText))
    }

    @Test
    fun grid() {
        // The grid is given a full zone URL on the local server's base URL.
        val (_, activity) = open { it.openGrid(GridType.DEFAULT, false, server.baseUrl + "/api/emac/v4/fr/app/zones/DOR:documentaries/content?page=1&limit=20", null, null) }
        // Only checks that the grid screen opens with its fragment; its contents are not awaited.
        activity.page<tv.arte.plus7.mobile.presentation.base.grid.GridFragment>()
    }

    /** The grid shows a page of the zone, reaching its end loads the page its next link names, and a refresh shows the first again. */
    @Test
    fun gridPagesOnToTheNextPage() {
        // limit=1 gives each page one teaser, so reaching the end of the first page must load the
        // second.
        val url = server.baseUrl + "/api/emac/v4/fr/app/zones/DOR:documentaries/content?page=1&limit=1"
        val (_, activity) = open { it.openGrid(GridType.DEFAULT, false, url, null, null) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.base.grid.GridFragment>()
        val grid = ViewModelProvider(page)[GridViewModel::class.java]
        // The grid's pages as a list shows them.
        val shown = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<TeaserUiModel>() {
                override fun areItemsTheSame(oldItem: TeaserUiModel, newItem: TeaserUiModel) = oldItem.uniqueId == newItem.uniqueId
                override fun areContentsTheSame(oldItem: TeaserUiModel, newItem: TeaserUiModel) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = Unit
                override fun onRemoved(position: Int, count: Int) = Unit
                override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
                override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
            },
            Dispatchers.Main,
            Dispatchers.Main,
        )
        // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
        page.lifecycleScope.launch { grid.teasers.collectLatest { shown.submitData(it) } }
        fun ids() = shown.snapshot().items.map { it.programId }
        assertTrue("first page: ${ids()}", awaitMain { shown.itemCount > 0 })
        assertEquals(listOf("100001-000-A"), ids())
        // Reading the last item through getItem is what tells paging that the end was reached and
        // starts the next page's load; snapshot() does not.
        shown.getItem(shown.itemCount - 1)
        assertTrue("next page: ${ids()}", awaitMain { ids().size == 2 })
        assertEquals(listOf("100001-000-A", "100002-000-A"), ids())
        // A refresh loads the first page again and shows it, though its teaser was shown before.
        val states = mutableListOf<Boolean>()
        // Records whether each load-state update shows a refresh in progress, so the check below
        // can see a refresh start and end.
        shown.addLoadStateListener { states += it.refresh is androidx.paging.LoadState.Loading }
        shown.refresh()
        // true in states shows that the refresh started, !states.last() that it ended, and the
        // first id that page one is shown again.
        assertTrue("the refreshed grid shows its first page", awaitMain { true in states && !states.last() && ids().firstOrNull() == "100001-000-A" })
    }

    @Test
    fun collection() {
        val (_, activity) = open { it.openCatalog("RC-000001", null, false, null, false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment>()
        assertTrue(
            "the collection and its episodes arrive: ${page.viewModel.uiState.value}",
            awaitMain {
                (page.viewModel.uiState.value as? CollectionDetailState.SuccessState)?.esiZones?.isNotEmpty() == true
            },
        )
    }

    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication
    private val http = OkHttpClient()
    /**
     * Set by the tests that sign in, and sent as the bearer token of the favourites request.
     */
    private var accessToken: String? = null

    /** The collection page the navigator opens for [id], once its collection has arrived. */
    private fun collectionPage(id: String, visible: Boolean = false): Pair<FragmentActivity, CollectionDetailFragment> {
        // German is set before opening, so the collection is asked for in German; RC-000003 relies
        // on this to miss the app's language.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val (_, activity) = open(visible) { it.openCatalog(id, null, false, null, false) }
        val page = activity.page<CollectionDetailFragment>()
        // Waits only for loading to end, so the state may be success or error; callers check
        // which.
        assertTrue("${page.viewModel.uiState.value}", awaitMain { page.viewModel.uiState.value !is CollectionDetailState.LoadingState })
        return activity to page
    }

    /**
     * Null unless the page reached its success state, so callers can await values inside it.
     */
    private val CollectionDetailFragment.loaded get() = viewModel.uiState.value as? CollectionDetailState.SuccessState

    /**
     * On a phone's screen, each episode card of the collection shows the episode's title under its
     * image, both across the card, and the whole subtitle.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun collectionEpisodeCardsShowTheirTitlesUnderTheirImages() {
        val screen = collectionPage("RC-000001", visible = true).first.window.decorView
        // Every descendant of a semantics node, depth first.
        fun inside(node: SemanticsNode): List<SemanticsNode> = node.children.flatMap { listOf(it) + inside(it) }
        // A card is the first clickable node whose subtree holds the title; firstOrNull gives null
        // until that card is composed.
        fun card(title: String) = composeNodes(screen)
            .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && inside(n).any { title in composeTexts(it) } }
        val subtitles = mapOf("Mountains of the North" to "A year in the high valleys", "The River Delta" to "Where fresh water meets the sea")
        val titles = subtitles.keys.toList()
        // The window is drawn as the display draws it: the page's Compose content is laid out as it draws.
        val display = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.width, screen.height, android.graphics.Bitmap.Config.ARGB_8888))
        assertTrue("shown: ${shownTexts(screen)}", awaitMain(frames = true) {
            screen.draw(display)
            // Each title's text node must be placed; a card not yet composed gives null and counts
            // as not ready.
            titles.all { title -> card(title)?.let { c -> inside(c).firstOrNull { title in composeTexts(it) } }?.layoutInfo?.isPlaced == true }
        })
        // How far the card's bottom lies below the window's bottom, in pixels. For a card ending
        // at 1900 in a 1780-pixel-high window this is 120; zero or less means the card's bottom is
        // inside.
        fun below(title: String) = card(title)!!.let { it.positionInWindow.y + it.size.height - screen.height }
        for (title in titles) {
            // The user scrolls the card onto the screen.
            composeNodes(screen).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!(0f, maxOf(0f, below(title)))
            assertTrue("$title on the screen", awaitMain(frames = true) { screen.draw(display); below(title) <= 0 })
            val parts = inside(card(title)!!)
            val image = parts.first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }.boundsInWindow
            val text = parts.first { title in composeTexts(it) }.boundsInWindow
            // The title must have a size and lie below the image or to its right.
            assertTrue("$title: image $image, title $text", text.width > 0 && text.height > 0 && (text.top >= image.bottom || text.left >= image.right))
            val card = card(title)!!.boundsInWindow
            val subtitle = parts.first { subtitles.getValue(title) in composeTexts(it) }
            // GetTextLayoutResult fills the list with the subtitle's text layout; single() expects
            // exactly one.
            val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { subtitle.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            assertTrue("$title: subtitle ${subtitle.boundsInWindow} in card $card, laid out ${layout.size}, cut ${layout.didOverflowHeight}",
                !layout.didOverflowHeight && !layout.isLineEllipsized(layout.lineCount - 1) && subtitle.boundsInWindow.height >= layout.size.height - 1 && subtitle.boundsInWindow.bottom <= card.bottom)
            // The image must span the card's width, within one pixel.
            assertTrue("$title: card $card, image $image", image.width >= card.width - 1)
        }
    }

    @Test
    fun collectionOffersItsNextEpisode() {
        // The token is kept so the favourites request below can use it.
        accessToken = signIn()
        val (_, page) = collectionPage("RC-000001")
        // The account API's next episode (asked for on the first resume) becomes the play button.
        assertTrue("${page.loaded?.playerButtonInfo}", awaitMain { page.loaded?.playerButtonInfo != null })
        // The play button must point to the collection's first episode id and carry a label.
        assertEquals("100001-000-A", page.loaded!!.playerButtonInfo!!.programId)
        assertTrue(page.loaded!!.playerButtonInfo!!.label.isNotBlank())
    }

    @Test
    fun collectionFavouriteButtonAddsTheCollectionToTheAccount() {
        accessToken = signIn()
        val (_, page) = collectionPage("RC-000001")
        fun status() = page.loaded?.collectionButtonInfo?.favouriteReminderStatus?.favouriteStatus
        // Checked before the click, so the change to FAVOURED is shown to come from it.
        assertEquals(FavouriteStatus.NOT_FAVOURED, status())
        // The favourite button's click, as the screen wires it.
        MyVideosAction(page, 1).invoke()
        assertTrue("shown as favourite: ${status()}", awaitMain { status() == FavouriteStatus.FAVOURED })
        // The favourites are read from the server with the same bearer token, so the check covers
        // the account's stored state and not just the page.
        val favourites = http.newCall(
            Request.Builder().url("${server.baseUrl}/api/sso/v3/favorites/de").header("Authorization", "Bearer $accessToken").build()
        ).execute().use { it.body!!.string() }
        // The body is fetched once, before awaitMain, so the wait re-checks the same text: the
        // collection must already be in it.
        assertTrue(favourites, awaitMain { "RC-000001" in favourites })
    }

    @Test
    fun collectionBarShowsItsTitleAndAShareItemThatOpensTheShareChooserWithItsLink() {
        val (activity, page) = collectionPage("RC-000001", visible = true)
        // The bar: the collection's title on the row of its share item.
        val share = activity.getString(R.string.action__share)
        val title = page.loaded!!.program.title!!
        fun places(text: String) = composeNodes(activity.window.decorView).filter { text in composeTexts(it) ||
            text in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.map { it.boundsInWindow }
        assertTrue("the bar shows the title beside the share item", awaitMain(frames = true) {
            // The title and the share item share a row when their vertical ranges overlap, each
            // one's top lying above the other's bottom.
            places(share).any { item -> item.width > 0 && places(title).any { it.width > 0 && it.top < item.bottom && item.top < it.bottom } }
        })

        tap(activity, share)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its fragment tag; the cast gives null if there is none, which
        // assertNotNull reports.
        val sheet = activity.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialog") as ShareBottomSheetDialog?
        assertNotNull("the share sheet is shown", sheet)
        @Suppress("DEPRECATION")
        val data = sheet!!.requireArguments().getParcelable<ShareContextData>("SHARE_CONTEXT_DATA_KEY")!!
        assertEquals("RC-000001", data.programId)
        assertTrue(data.programUrl!!.endsWith("/videos/RC-000001/"))
        // Its link row opens the share chooser with the collection's link.
        val viewModel = ViewModelProvider(sheet)[ShareDialogViewModel::class.java]
        // Calls the link option's handler directly with the sheet view model's single ShareLink
        // item.
        ShareOptionClickHandler(viewModel)(viewModel.shareItems.filterIsInstance<ShareDialogViewModel.ShareItem.ShareLink>().single())
        var chooser: Intent? = null
        // Each check in the wait takes the next recorded Intent, so the chooser must be the first
        // Intent started after the click.
        assertTrue("the share chooser opens", awaitMain { chooser = shadowOf(activity).nextStartedActivity; chooser != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val text = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must begin with the program URL; anything after it is allowed.
        assertTrue(text, text.startsWith(data.programUrl!!))
    }

    @Test
    fun collectionMissingInTheAppLanguageOffersTheLanguagesItHas() {
        // Served in French only, while the app speaks German.
        val (activity, page) = collectionPage("RC-000003")
        // The cast throws if the page did not end in an error state, which fails the test.
        val error = page.viewModel.uiState.value as CollectionDetailState.ErrorState
        assertEquals(listOf(RequestParamValues.Lang.FRENCH), error.availableLanguages)
        // The change-language button, as the screen wires it, opens the language switch with them.
        ListCallback(page, 0).invoke(error.availableLanguages)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("StandAloneLanguageSelectionDialog") as LanguageSwitchDialog?
        assertNotNull("the language switch is shown", dialog)
        @Suppress("DEPRECATION")
        assertEquals(arrayListOf(RequestParamValues.Lang.FRENCH), dialog!!.requireArguments().getSerializable("LANG_LIST_KEY"))
    }

    @Test
    fun tvGuide() {
        // openSettings is the navigator call that opens TvGuideFragmentMobile here, as the page
        // lookup requires.
        val (_, activity) = open { it.openSettings(false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile>()
        val guide = page.viewModelMobile
        assertEquals("the guide opens on today", guide.getTodayIndex(), guide.selectedIndexFlow.value)
        // The day's programmes, loaded as the guide's day pages load them.
        var day: PageState? = null
        // getStateForIndex suspends, so it runs in the page's scope, and its result is read once
        // awaitMain sees it set.
        page.lifecycleScope.launch { day = guide.getStateForIndex(guide.selectedIndexFlow.value) }
        assertTrue(awaitMain { day != null })
        // Passes only for a success state with at least two programmes; any other state is printed
        // in the message.
        assertTrue("$day", ((day as? PageState.SuccessState)?.data?.programs?.size ?: 0) >= 2)
    }

    @Test
    fun shorts() {
        val (intent, activity) = open { ActivityNavigator.openShortsSimple(it, null, false) }
        // With true as the default, this passes only if the extra is present and false.
        assertTrue(intent.getBooleanExtra("STACKED_INSTANCE_WITH_BACK_NAVIGATION", true).not())
        val page = activity.page<tv.arte.plus7.mobile.presentation.shorts.ShortsFragment>()
        // Without a source the activity hands the fragment the main feed, and its view model is built for it.
        assertEquals(ShortsSource.MainFeedSource(null), page.viewModel.entryMode)
    }

    @Test
    fun shortsFeed() {
        (RuntimeEnvironment.getApplication() as ArteMobileApplication)
            .preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        val (_, activity) = open { ActivityNavigator.openShortsSimple(it, null, false) }
        val page = activity.page<tv.arte.plus7.mobile.presentation.shorts.ShortsFragment>()
        // Subscribed as the shorts screen subscribes: the first subscriber starts the feed's load.
        var state: ShortsViewModel.ShortsState? = null
        // Collects for the page's lifetime, keeping the last state seen.
        page.lifecycleScope.launch { page.viewModel.shortState.collect { state = it } }
        assertTrue(awaitMain { state is ShortsViewModel.ShortsState.Success })
        // The player API's shorts playlist, then the end marker, as no next page is named.
        val items = (state as ShortsViewModel.ShortsState.Success).data
        // Only the ShortMetadata items are compared by programId; the end marker is checked on its
        // own below.
        assertEquals(listOf("100008-000-A", "100009-000-A"), items.filterIsInstance<ShortItem.ShortMetadata>().map { it.programId })
        assertEquals(ShortItem.EndShort, items.last())
    }

    @Test
    fun tvGuideTabJumpsBackToToday() {
        // One navigator serves both calls, so the second openSettings comes from the same activity
        // as the first.
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigator = StandardNavigator(from)
        navigator.openSettings(false)
        val first = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(first.component!!.className) as Class<FragmentActivity>, first)
            .create().start().postCreate(null).resume()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = controller.get().page<tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile>().viewModelMobile
        // Moves the guide one day back, so the jump to today can be seen.
        guide.setSelectedIndex(guide.getTodayIndex() - 1)

        // The TV tab pressed again asks the open guide to go to today.
        navigator.openSettings(true)
        // newIntent hands the second Intent to the activity already running instead of building a
        // new one.
        controller.newIntent(shadowOf(from).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(guide.getTodayIndex(), guide.selectedIndexFlow.value)
    }

    /**
     * Another day of the guide loads that day's programmes (the stand-in's broadcasts run from
     * 15 to 18 December 2026); a day with none shows the empty page.
     */
    @Test
    fun tvGuideDayShowsThatDaysProgrammes() {
        val (_, activity) = open { it.openSettings(false) }
        val guide = activity.page<tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile>().viewModelMobile
        val pages = mutableMapOf<Int, PageState>()
        // Tomorrow is counted from the guide's today index; index 0 is the guide's first day,
        // which is expected to have no programmes.
        val tomorrow = guide.getTodayIndex() + 1
        // Both loads run one after the other in one coroutine, so pages.size reaching 2 means both
        // have finished.
        activity.lifecycleScope.launch {
            pages[tomorrow] = guide.getStateForIndex(tomorrow)
            pages[0] = guide.getStateForIndex(0)
        }
        assertTrue(awaitMain { pages.size == 2 })
        assertEquals(
            listOf("100004-000-A", "100006-000-A", "100005-000-A"),
            (pages[tomorrow] as PageState.SuccessState).data.programs.map { it.programId },
        )
        // An empty day is an ErrorState with EMPTY_PAGE, not a success with no programmes.
        assertEquals(errors.AuthError.EMPTY_PAGE, (pages[0] as PageState.ErrorState).errorType)
    }

    /**
     * Before anything is typed, the search field offers the queries searched before (from the
     * app's suggestions provider), and its clear-history row empties them.
     */
    @Test
    @Config(shadows = [SearchableActivities::class])
    fun searchOffersRecentQueriesAndClearsThem() {
        val (_, activity) = open { it.openMainMenu() }
        val search = activity.page<SearchFragment>().binding.searchView
        // Submitting the query records it as a recent search; clearing the field without
        // submitting leaves the empty-query suggestions to check.
        search.setQuery("mountains", true)
        search.setQuery("", false)
        val suggestions = search.suggestionsAdapter as SearchSuggestionsAdapter
        val parent = FrameLayout(activity)
        // What the field's drop-down shows for the empty query: the recent queries, then the clear row, each in its words.
        fun rows(): List<String> {
            // Runs the suggestion query directly and swaps in the new cursor, closing the old one,
            // so each call sees the current history.
            suggestions.changeCursor(suggestions.runQueryOnBackgroundThread(""))
            return (0 until suggestions.count).map { suggestions.getView(it, null, parent) }.map {
                // The clear row is told apart by its view tag, and its text is read from the clear
                // button; every other row shows its title.
                val text = if (it.tag == tv.arte.plus7.R.layout.suggestion_clear) tv.arte.plus7.R.id.clear_history_btn else tv.arte.plus7.R.id.title
                it.findViewById<TextView>(text).text.toString()
            }
        }
        val clear = activity.getString(tv.arte.plus7.R.string.settings_delete_header)
        assertTrue("offered: ${rows()}", awaitMain { rows() == listOf("mountains", clear) })
        // Index 1 is the clear row, after the single recent query.
        suggestions.getView(1, null, parent).findViewById<android.view.View>(tv.arte.plus7.R.id.clear_history_btn).performClick()
        assertTrue("offered: ${rows()}", awaitMain { rows().isEmpty() })
    }

    /** A second search shows only its own results, and one without hits leaves none of the last ones. */
    @Test
    fun searchesInARowEachShowOnlyTheirOwnResults() {
        val (_, activity) = open { it.openMainMenu() }
        val page = activity.page<SearchFragment>()
        val grid = page.binding.refreshList.list
        // The grid's current teaser ids, empty while its adapter is not a TeaserAdapter.
        fun shown() = (grid.adapter as? tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter)?.currentList.orEmpty().map { it.programId }
        fun search(query: String, results: List<String>) {
            page.binding.searchView.setQuery(query, true)
            // Equality rather than containment, so results left over from the previous query would
            // fail the check.
            val shownAlone = awaitMain { shown() == results }
            assertTrue("results of \"$query\": ${shown()}", shownAlone)
        }
        search("kitchens", listOf("100006-000-A", "100007-000-A"))
        search("river", listOf("100002-000-A"))
        page.binding.searchView.setQuery("zzqx", true)
        assertTrue("no results", awaitMain { page.viewModel.uiState.value == NoResultsState })
        assertEquals(emptyList<String>(), shown())
    }

    /** Search's error, with the stand-in stopped, shows alone; with the stand-in back, a finger's pull down the error brings the results back. */
    @Test
    fun aPullOnSearchsErrorBringsTheResultsBack() {
        val (_, activity) = open(visible = true) { it.openMainMenu() }
        val page = activity.page<SearchFragment>()
        val (grid, home) = page.binding.refreshList.list to page.binding.searchEmacList
        fun shown() = (grid.adapter as? tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter)?.currentList.orEmpty().map { it.programId }
        // The search home must be showing first, so the error check can see it hide.
        assertTrue("the search home shows", awaitMain { home.adapter != null && home.isShown })
        page.binding.searchView.setQuery("kitchens", true)
        assertTrue("results: ${shown()}", awaitMain { shown().isNotEmpty() })
        assertTrue("the error shows alone", pullWithTheServerDown(page.binding.refreshList.refreshLayout) { page.errorView.isShown && !grid.isShown && !home.isShown })
        pullDown(page.errorMessageView, page.binding.refreshList.refreshLayout)
        assertTrue("results: ${shown()}", awaitMain { shown() == listOf("100006-000-A", "100007-000-A") && grid.isShown && !page.errorView.isShown })
    }

    @Test
    fun searchResults() {
        // The bottom bar's search tab (its main-menu action) opens the search screen.
        val (_, activity) = open { it.openMainMenu() }
        val page = activity.page<tv.arte.plus7.mobile.presentation.search.SearchFragment>()
        // A broad query expected to match several teasers, the first of them 100001-000-A.
        page.binding.searchView.setQuery("the", true)
        val grid = page.binding.refreshList.list
        fun shown() = (grid.adapter as? tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter)?.currentList.orEmpty().map { it.programId }
        val ok = awaitMain { shown().size >= 2 }
        assertTrue("results: ${shown()}", ok)
        assertEquals("100001-000-A", shown().first())
    }
}

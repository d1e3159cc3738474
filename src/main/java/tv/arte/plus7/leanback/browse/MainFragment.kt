/*
 * Builds the TV main browse screen: a leanback BrowseSupportFragment whose header column lists
 * menu entries as PageRows, with each page created on demand by MenuFragmentFactory, plus a
 * secondary ListView menu next to the headers. Launch arguments are copied into companion statics,
 * which the factory reads when it builds a page; it clears the query and app-start flag
 * afterwards, so only the next page created gets them. The menu provider is fetched in onCreate
 * and is needed by onViewCreated and selectMenuItem. selectMenuItem keeps the header selection and
 * the secondary menu selection in step, with the secondary position one lower. On the headers, the
 * back and left keys open or close the secondary menu through the ItemSelectedListener that
 * onViewCreated installs.
 */
package tv.arte.plus7.leanback.browse

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.ListRowPresenter

import injection.TvComponent

import menu.ArteLogoItem
import menu.ItemSelectedListener
import menu.MenuItemRow
import menu.MenuItemsProvider
import menu.RowSelectedListener
import menu.SecondaryMenuAdapter
import menu.WidthUpdateListener

import tv.arte.plus7.R
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.databinding.LbBrowseFragmentBinding
import tv.arte.plus7.leanback.presentation.category.landing.CategoryLandingFragment
import tv.arte.plus7.compose.detail.live.LiveFragmentTv
import tv.arte.plus7.leanback.presentation.guide.TvGuideFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.compose.myvideos.MyVideosFragmentTv
import tv.arte.plus7.leanback.presentation.search.SearchFragmentTv
import tv.arte.plus7.leanback.presentation.settings.SettingsFragmentTv
import tv.arte.plus7.presentation.autoCleared

class MainFragment : BrowseSupportFragment() {

    /**
     * Target width of the secondary menu in pixels, read from resources on first use.
     */
    private val secondaryMenuWidth by lazy { resources.getDimension(R.dimen.secondary_menu_width).toInt() }
    private var binding by autoCleared<LbBrowseFragmentBinding>()
    /**
     * Page to open on a fresh start; replaced by the argument in onCreate and used only when there
     * is no saved state.
     */
    private var menuItem: MenuItem = MenuItem.HOME
    private var viewInflated: Boolean = false

    private lateinit var menuItemsProvider: MenuItemsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHeadersState(HEADERS_HIDDEN)

        // Registered for PageRow, the row type added in onViewCreated, so every menu row gets its
        // page from MenuFragmentFactory.
        mainFragmentRegistry.registerFragment(PageRow::class.java, MenuFragmentFactory())

        // Arguments are expected from newInstance, which always sets the menu item; the non-null
        // cast throws if that extra is missing. The values go to companion statics, where
        // MenuFragmentFactory reads them.
        arguments?.let {
            menuItem = it.getSerializable(MAIN_FRAGMENT_MENU_ITEM_EXTRA) as MenuItem
            searchQuery = it.getString(MAIN_FRAGMENT_SEARCH_QUERY_EXTRA)
            appStart = it.getBoolean(MAIN_FRAGMENT_APPSTART_EXTRA)
            onBoardingShowed = it.getBoolean(MAIN_FRAGMENT_ON_BOARDING_SHOWED_EXTRA)
        }

        // The host must be MainActivity and its component a TvComponent; either cast throws
        // otherwise.
        menuItemsProvider = ((activity as MainActivity).component as TvComponent).menuItemsProviderProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewInflated = true
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Binds to the root of the view tree that holds the returned view, so secondaryMenu
            // can be found through the binding; the !! assumes super always returns a view.
            binding = LbBrowseFragmentBinding.bind(it!!.rootView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the secondary menu selection so onViewCreated can restore it; the cast assumes
        // onViewCreated has already set a SecondaryMenuAdapter.
        val secondaryMenuAdapter = secondaryMenu.adapter as SecondaryMenuAdapter
        val position = secondaryMenuAdapter.selectedPosition
        outState.putInt(MAIN_FRAGMENT_SECONDARY_MENU_POSITION, position)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // BACK consumes the key only when it closes an open secondary menu; otherwise it opens the
        // menu and still passes the key on. LEFT opens the menu without consuming the key. The
        // listener cast relies on onViewCreated, which runs before onStart.
        headersSupportFragment.verticalGridView.setOnKeyInterceptListener { event ->
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            if ((onItemViewSelectedListener as ItemSelectedListener).isSecondMenuShown()) {
                                (onItemViewSelectedListener as ItemSelectedListener).hideSecondMenu(requireActivity())
                                return@setOnKeyInterceptListener true
                            } else {
                                (onItemViewSelectedListener as ItemSelectedListener).showSecondMenu()
                            }
                        }

                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            (onItemViewSelectedListener as ItemSelectedListener).showSecondMenu()
                        }
                    }
                }
            }
            // Not consuming the key lets the header grid handle it as usual.
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ListRowPresenter()
        // Rows are added in provider order, so a row's position equals its item's index in
        // getMenuItems(true); selectMenuItem relies on that match.
        val rowsAdapter = ArrayObjectAdapter(adapter)
        this.adapter = rowsAdapter

        val menuItems = menuItemsProvider.getMenuItems(true)

        // The logo gets an ArteLogoItem header and each other entry a MenuItemRow; all are
        // PageRows, so the registered factory builds their pages.
        menuItems.forEach { menuItem ->
            if (menuItem == MenuItem.ARTE_LOGO) {
                rowsAdapter.add(
                    rowsAdapter.size(), PageRow(
                        ArteLogoItem(menuItem)
                    )
                )
            } else {
                rowsAdapter.add(
                    rowsAdapter.size(), PageRow(
                        MenuItemRow(menuItem, resources)
                    )
                )
            }
        }

        // Header selection changes go to RowSelectedListener.
        val rowSelectedListener = RowSelectedListener(this)
        this.headersSupportFragment?.setOnHeaderViewSelectedListener(rowSelectedListener)

        activity?.let {
            val brandColor = ContextCompat.getColor(
                it, R.color.prim_main_nav_tab_bar
            )
            // The brand colour is given to the browse fragment and painted on the header view and
            // its grid.
            this@MainFragment.brandColor = brandColor
            headersSupportFragment?.run {
                this.view?.setBackgroundColor(brandColor)
                verticalGridView?.let { gridView ->
                    gridView.setBackgroundColor(brandColor)
                }
            }
            val menuItems = menuItemsProvider.getMenuItems(false)
            // The secondary menu lists getMenuItems(false), which can differ from the header list.
            secondaryMenu.adapter = SecondaryMenuAdapter(it, menuItems)
            // The content description is only set for the amazonTV flavour
            if ("playTV" == "amazonTV") {
                secondaryMenu.contentDescription =
                    secondaryMenu.context.getString(R.string.accessibility__secondary_menu_focused)
            }
            // Sets the secondary menu to its full width right away.
            animateSecondaryMenuWidth()

            savedInstanceState?.let {

                // A value of -1 means no position was saved, so nothing is restored.
                val selectedPosition = it.getInt(MAIN_FRAGMENT_SECONDARY_MENU_POSITION, -1)
                if (selectedPosition >= 0) {
                    val secondaryMenuAdapter = secondaryMenu.adapter as SecondaryMenuAdapter
                    secondaryMenuAdapter.selectedPosition = selectedPosition
                    secondaryMenuAdapter.notifyDataSetChanged()
                }

                // Runs the width animation again if the restored menu still has zero width.
                if (secondaryMenu.width == 0) {
                    animateSecondaryMenuWidth()
                }
            }
        }
        // Installed before the transition listener and the key handler in onStart, which both cast
        // to ItemSelectedListener.
        onItemViewSelectedListener = ItemSelectedListener(this)
        // The secondary menu goes and comes back with the headers, leaving the focus where it moved.
        secondaryMenu.visibility = if (isShowingHeaders) View.VISIBLE else View.GONE
        // Showing the headers also shows the secondary menu through the listener; hiding them
        // hides the menu.
        setBrowseTransitionListener(object : BrowseTransitionListener() {
            override fun onHeadersTransitionStart(withHeaders: Boolean) {
                if (withHeaders) (onItemViewSelectedListener as ItemSelectedListener).showSecondMenu() else secondaryMenu.visibility = View.GONE
            }
        })

        // Selects the launch item without animation only on a fresh start; after a restore, the
        // framework's saved selection is kept.
        savedInstanceState ?: selectMenuItem(this, menuItem, animated = false)
    }

    /**
     * With zero duration the animator jumps from 0 to secondaryMenuWidth, so WidthUpdateListener
     * gets the final width without a visible animation.
     */
    fun animateSecondaryMenuWidth() {
        ValueAnimator.ofInt(
            0,
            secondaryMenuWidth
        ).apply {
            addUpdateListener(WidthUpdateListener(this@MainFragment))
        }.setDuration(0).start()
    }

    private val secondaryMenu: ListView
        /**
         * Valid only while the view exists, since binding is set in onCreateView.
         */
        get () = binding.secondaryMenu

    class MenuFragmentFactory : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any): Fragment {
            // Picks the entry whose id equals the row's header id; first throws if no entry
            // matches.
            val model = rowObj as Row
            // Snapshots the statics before clearing them. The query and app-start flag reach only
            // this page, while onBoardingShowed is left as is for later pages.
            val query = searchQuery
            val isAppStart = appStart
            val isOnBoardingShowed = onBoardingShowed
            searchQuery = null
            appStart = false
            // For example, a header id of 3 gives CONCERT, a home page opened with the
            // ARTE_CONCERT page code. Entries with no branch, such as ARTE_LOGO, get a plain home
            // page.
            return when (MenuItem.values().first { it.id == model.headerItem.id }) {
                MenuItem.SEARCH -> SearchFragmentTv().apply {
                    arguments = Bundle().apply {
                        putString(
                            "SEARCH_QUERY",
                            query
                        )
                    }
                }

                MenuItem.HOME -> HomeFragmentTv().apply {
                    arguments = Bundle().apply {
                        putBoolean("APPSTART_TAG", isAppStart)
                        putBoolean("ON_BOARDING_SHOWED_KEY", isOnBoardingShowed)
                    }
                }

                MenuItem.CONCERT -> HomeFragmentTv().apply {
                    arguments = Bundle().apply {
                        putString("PAGE_CODE_EXTRA", "ARTE_CONCERT")
                    }
                }

                MenuItem.CATEGORIES -> CategoryLandingFragment()
                MenuItem.LIVE -> LiveFragmentTv()
                MenuItem.GUIDE -> TvGuideFragmentTv()
                MenuItem.MY_ARTE -> MyVideosFragmentTv()
                MenuItem.SETTINGS -> SettingsFragmentTv()
                else -> HomeFragmentTv()
            }

        }
    }

    companion object {

        private const val MAIN_FRAGMENT_MENU_ITEM_EXTRA = "MAIN_FRAGMENT_MENU_ITEM_EXTRA"
        private const val MAIN_FRAGMENT_SEARCH_QUERY_EXTRA = "MAIN_FRAGMENT_SEARCH_QUERY_EXTRA"
        private const val MAIN_FRAGMENT_APPSTART_EXTRA = "MAIN_FRAGMENT_APPSTART_EXTRA"
        private const val MAIN_FRAGMENT_ON_BOARDING_SHOWED_EXTRA = "MAIN_FRAGMENT_ON_BOARDING_SHOWED_EXTRA"
        private const val MAIN_FRAGMENT_SECONDARY_MENU_POSITION = "MAIN_FRAGMENT_SECONDARY_MENU_POSITION"

        /**
         * Companion state is shared by every MainFragment in the process, not stored per instance.
         */
        var searchQuery: String? = null
        var appStart: Boolean = false

        //specifies if onboarding has ever been shown before off not
        var onBoardingShowed: Boolean = true

        @JvmStatic
        fun newInstance(
            menuItem: MenuItem, searchQuery: String?, appStart: Boolean, onboardingShown: Boolean
        ) = MainFragment().apply {
            arguments = Bundle().apply {
                putSerializable(MAIN_FRAGMENT_MENU_ITEM_EXTRA, menuItem)
                putString(MAIN_FRAGMENT_SEARCH_QUERY_EXTRA, searchQuery)
                putBoolean(MAIN_FRAGMENT_APPSTART_EXTRA, appStart)
                putBoolean(MAIN_FRAGMENT_ON_BOARDING_SHOWED_EXTRA, onboardingShown)
            }
        }

        @JvmStatic
        fun selectMenuItem(
            mainFragment: MainFragment,
            menuItem: MenuItem,
            animated: Boolean = true,
            searchQuery: String? = null
        ) {
            // Index in the full header list, which matches the row positions built in
            // onViewCreated; -1 if the item is not listed.
            val menuItemIndex = mainFragment.menuItemsProvider.getMenuItems(true).indexOf(menuItem)
            // If we are already on SearchFragment that's a special case
            val currentFragment =
                mainFragment.childFragmentManager.fragments.firstOrNull { it is SearchFragmentTv }

            // An open search page takes the query directly; otherwise the query is stored for the
            // factory to hand to the next search page it creates.
            if (currentFragment != null) {
                (currentFragment as SearchFragmentTv).setSearchQuery(searchQuery, true)
            } else {
                this.searchQuery = searchQuery
            }

            // Index 0 and -1 are skipped, as is a fragment without a view. If the list began
            // ARTE_LOGO, SEARCH, HOME, selecting HOME would choose header 2 and secondary position
            // 1.
            if (menuItemIndex > 0 && mainFragment.view != null) {
                mainFragment.setSelectedPosition(menuItemIndex, animated)
                with(mainFragment.secondaryMenu.adapter as SecondaryMenuAdapter) {
                    selectedPosition = (menuItemIndex - 1)
                    notifyDataSetChanged()
                }
            }
        }
    }
}

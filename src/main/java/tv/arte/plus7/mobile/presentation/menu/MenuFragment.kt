/*
 * Shows the side menu as an expandable list of top-level categories built from JSON, either as a
 * dialog or inside MenuActivity. onCreate takes analytics, preferences and the deep-link resolver
 * from the application's shared injector and reads the concert flag. onCreateView then loads the
 * menu model, either from a bundled concert asset or from a stored preference string with a
 * bundled asset as fallback, and wraps each item in a MenuCategory for MenuAdapter. Each
 * MenuCategory's expanded flag drives its row styling and is saved and restored across recreation,
 * alongside the adapter's BooleanArray. openDeepLink resolves a URL, closes the menu and hands the
 * result to a region-specific navigator.
 */
package tv.arte.plus7.mobile.presentation.menu

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import kotlinx.coroutines.Job
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.c0_2
import androidx.compose.ui.input.pointer.m_2
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.ObjectMapper
import injection.MobileComponent
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import t5.c_2
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.injection.ArteSharedInjector
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.navigation.EuropeNavigator
import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.navigation.NavigationPath
import tv.arte.plus7.presentation.views.ScreenUtils
import tv.arte.plus7.service.api.emac.model.MenuJsonItem
import tv.arte.plus7.service.api.emac.model.MenuJsonModel

/**
 * Side-menu implementation, for both for phone & tablet
 */
class MenuFragment : DialogFragment(), ld.b_2 {
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Members
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    lateinit var menuRecycler: RecyclerView
    /**
     * Bound in onCreateView together with menuRecycler; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeButton: AppCompatImageView
    /**
     * Assigned in onCreate, together with preferenceFactory and deeplinkResolver, so onCreateView
     * can already use them.
     */
    lateinit var analytics: Analytics
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var deeplinkResolver: DeepLinkResolver
    /**
     * Filled at the end of onCreateView from the context; stays null if there was no context.
     */
    var packageManager: PackageManager? = null

    /**
     * Created in onCreateView; every use is null-checked, so code that runs earlier finds nothing
     * to do.
     */
    var menuAdapter: MenuAdapter? = null
    /**
     * Set in onAttach only when the host implements MenuFragmentListener, and cleared in onDetach.
     */
    var listener: MenuFragmentListener? = null
    lateinit var language: String
    var isConcertMenu: Boolean = false

    /**
     * Marks the given group expanded and restyles its row, then runs the toggle below on every
     * other group still flagged expanded; the filter excludes the group passed in.
     */
    override fun m0(group: md.a_2<*>) {
        // Assumes every group comes from the MenuCategory list built in onCreateView; any other
        // md.a_2 throws ClassCastException.
        val menuCategory = group as MenuCategory
        menuCategory.expanded = true
        menuCategory.label?.let { menuCategory.applyExpandedState(it) }

        val groups = menuAdapter?.b() ?: emptyList()
        groups.filter { it != group }.forEach {
            val itemCategory = (it as MenuCategory)
            if (itemCategory.expanded) {
                menuAdapter?.let { adapter ->
                    // Toggle the group: find its first flat position, then collapse or expand it
                    val controller = adapter.f
                    val expandableList = controller.b as c_2
                    // indexOf gives -1 for an absent group, so the loop adds nothing and
                    // flatPosition stays 0.
                    val groupIndex = (expandableList.a as List<*>).indexOf(it)
                    var flatPosition = 0
                    for (index in 0 until groupIndex) {
                        // Sums expandableList.b over all earlier groups; for example, groupIndex 2
                        // with b(0) = 4 and b(1) = 1 gives 5.
                        flatPosition += expandableList.b(index)
                    }
                    val listPosition = expandableList.a(flatPosition)
                    // The branch depends only on the stored boolean at listPosition.a, not on the
                    // MenuCategory expanded flag checked above.
                    if (((controller.b as c_2).b as BooleanArray)[listPosition.a]) {
                        controller.b(listPosition)
                    } else {
                        controller.c(listPosition)
                    }
                }
            }
        }
    }

    /**
     * Counterpart of m0 for one group: clears its flag and restyles its row without touching any
     * other group.
     */
    override fun M(group: md.a_2<*>) {
        val menuCategory = group as MenuCategory
        menuCategory.expanded = false
        menuCategory.label?.let { menuCategory.applyExpandedState(it) }
    }

    // endregion
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Lifecycle
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? leaves listener null for hosts that do not implement the interface; MenuActivity
        // does implement it.
        listener = context as? MenuFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs an attached activity whose application is ArteMobileApplication with a
        // MobileComponent, or the casts throw. Must run before onCreateView, which reads
        // preferenceFactory.
        val graph: ArteSharedInjector =
            ((activity?.application as ArteMobileApplication).appComponent() as MobileComponent).sharedInjector

        val exposedAnalytics = graph.exposeAnalytics()
        m_2.l(exposedAnalytics)
        analytics = exposedAnalytics
        val exposedPreferenceFactory = graph.exposePreferenceFactory()
        m_2.l(exposedPreferenceFactory)
        preferenceFactory = exposedPreferenceFactory
        val exposedDeeplinkResolver = graph.exposeDeeplinkResolver()
        m_2.l(exposedDeeplinkResolver)
        deeplinkResolver = exposedDeeplinkResolver

        // Saved state takes priority over arguments. onSaveInstanceState writes the flag under the
        // same key, so the concert choice survives recreation; with neither bundle the flag stays
        // false.
        val bundle = savedInstanceState ?: arguments
        bundle?.let {
            isConcertMenu = it.getBoolean(ARG_IS_CONCERT_MENU, false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to come before the dialog gets any content, which is why it is called
        // here.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_menu, container, false)
        menuRecycler = view.findViewById(R.id.menu_recycler)
        closeButton = view.findViewById(R.id.menu_close)
        val logo = view.findViewById<ImageView>(R.id.menu_arte_logo)

        if (isConcertMenu) {
            // INVISIBLE keeps the logo's space in the layout.
            logo.visibility = View.INVISIBLE
        }

        closeButton.setOnClickListener { closeMenu() }

        language = c0_2.b(preferenceFactory)

        val mLayoutManager = LinearLayoutManager(context)

        // Get all top level categories from the json file
        val topCategories = mutableListOf<MenuCategory>()
        // With no context nothing is read and topCategories stays empty, so the adapter starts
        // with no groups.
        context?.let {context ->
            var menuModel: MenuJsonModel? = null
            if (isConcertMenu) {
                // Concert menus come only from the bundled asset, e.g.
                // concert_menu/arte_concert_menu_fr.json when the value is fr; no stored copy is
                // checked.
                val fileName = "concert_menu/${"arte_concert_menu_${c0_2.b(preferenceFactory)}.json"}"
                // Jackson's parse errors are IOExceptions too, so a missing or malformed file is
                // logged and leaves menuModel null, which gives an empty menu.
                try {
                    val jsonStream = context.assets.open(fileName)
                    menuModel = ObjectMapper().readValue(jsonStream, MenuJsonModel::class.java)
                } catch (e: IOException) {
                    dj.a_2.a.a(e, e.message ?: "")
                }
            } else {
                val language = c0_2.b(preferenceFactory)
                val fileName = "app_menu/${"menu_$language.json"}"

                val sharedPrefs = preferenceFactory.appPreferences()
                val menuPreferenceName = "menu.emac_menu_$language"
                // A string stored under menu.emac_menu_<value>, e.g. menu.emac_menu_fr, takes
                // priority; app_menu/menu_fr.json is opened only when that string is absent.
                val jsonString = sharedPrefs.store.getString(menuPreferenceName, null)

                try {
                    val inputStream: InputStream  = if (jsonString == null) {
                        context.assets.open(fileName)
                    } else {
                        // The stored JSON is encoded as UTF-8 bytes so that one readValue call
                        // parses either source.
                        ByteArrayInputStream(jsonString.toByteArray(StandardCharsets.UTF_8))
                    }

                    // If a stored string fails to parse, menuModel stays null; the asset is not
                    // tried as a second source.
                    menuModel= ObjectMapper().readValue(inputStream, MenuJsonModel::class.java)
                } catch (exception: IOException) {
                    dj.a_2.a.a(exception, exception.message ?: "")
                }
            }

            // Each top-level item becomes one MenuCategory, in file order.
            menuModel?.menuItems()?.forEach { category ->
                topCategories.add( MenuCategory(category))
            }
        }

        // Initialize the adapter used by the recycler view
        menuAdapter = MenuAdapter(this, topCategories, language, isConcertMenu)

        menuRecycler.apply {

            // Initialize the RecyclerView
            layoutManager = mLayoutManager
            adapter = menuAdapter
        }

        // The fragment, which implements ld.b_2 through m0 and M, is also stored in the adapter's
        // g field.
        menuAdapter?.g = this

        // Restores the array written by onSaveInstanceState into e.b, then rebinds every row.
        if (null != menuAdapter && savedInstanceState!=null && savedInstanceState.containsKey(EXPAND_STATE_MAP_TAG)) {
            menuAdapter!!.e.b = savedInstanceState.getBooleanArray(EXPAND_STATE_MAP_TAG)
            menuAdapter!!.notifyDataSetChanged()
        }

        //Restore Expanded Groups
        savedInstanceState?.let {
            val expandedCategories = it.getStringArrayList(EXPANDED_MENU_CATEGORIES_KEY)

            if (expandedCategories != null && expandedCategories.size > 0) {
                val groups = menuAdapter?.b() ?: emptyList()

                groups.filter {
                    expandedCategories.contains(it.a)
                }.forEach {
                    val menuCategory = it as MenuCategory
                    menuCategory.expanded = true
                    menuCategory.label?.let { menuCategory.applyExpandedState(it) }
                }
            }
        }

        packageManager = context?.packageManager

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The resolver comes from the shared injector. Its job is cancelled to stop pending
        // resolves, then replaced, because a cancelled Job cannot start new children for later
        // callers.
        deeplinkResolver.job.cancel(null)
        deeplinkResolver.job = Job()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Only tablets reposition and resize the window; without a dialog window the run block is
        // skipped.
        if (resources.getBoolean(R.bool.isTablet)) {
            activity?.findViewById<View>(R.id.appbar)?.let {
                // Update position
                val appBarLocation = IntArray(2)
                it.getLocationOnScreen(appBarLocation)
                // Only the app bar's x is used, so the menu's left edge lines up with the app bar
                // while y is pinned to the top.
                val startPoint = appBarLocation[0]
                val menuWindow = dialog?.window
                menuWindow?.run {
                    setGravity(Gravity.TOP or Gravity.START)

                    val lp = attributes
                    lp.x = startPoint
                    lp.y = 0
                    attributes = lp

                    // Update width
                    val width = ScreenUtils.getScreenWidth(windowManager)
                    val defaultHeight = ScreenUtils.getScreenHeight(windowManager)

                    val menuAdapter = menuAdapter

                    // With exactly one group, the item height is multiplied by that group's a();
                    // otherwise by the group count minus one. E.g. 5 groups, padding 16, item 48,
                    // first item 56: 16 + 48 * 4 + 56 + 2 = 266 px.
                    val dynamicHeight = if (menuAdapter?.b()?.size == 1) {
                        menuAdapter?.b()?.get(0)?.a()?.let {
                            resources.getDimension(R.dimen.app_menu_top_padding) + (resources.getDimension(R.dimen.app_menu_item_height) * it +
                                    resources.getDimension(R.dimen.app_menu_first_item_height) + 2)
                        }?.toInt()
                    } else {
                        menuAdapter?.b()?.size?.let { it ->
                            resources.getDimension(R.dimen.app_menu_top_padding) + (resources.getDimension(R.dimen.app_menu_item_height) * (it-1) +
                                    resources.getDimension(R.dimen.app_menu_first_item_height) + 2)
                        }?.toInt()
                    }
                    // The cap is a fixed dimension for concert menus and 90% of the screen height
                    // otherwise, e.g. 1080 px on a 1200 px screen.
                    val menuHeight = if (isConcertMenu)
                        resources.getDimensionPixelOffset(R.dimen.app_menu_concert_max_height)
                    else
                        (defaultHeight * 0.9).toInt()

                    val outValue = TypedValue()
                    // The fraction is read as a raw float; a width of 1600 with 0.4 gives 640 px.
                    resources.getValue(R.dimen.menu_width_part_of_screen, outValue, true)
                    val fraction = outValue.float
                    // Null when the adapter or its b() is null, and then the size is left
                    // unchanged; otherwise the smaller of the estimate and the cap is used.
                    if (dynamicHeight != null) {
                        setLayout((width * fraction).toInt(), if (dynamicHeight <= menuHeight) dynamicHeight else menuHeight)
                    }
                }
            }
        }

        // Runs on every device type: with exactly one group, adapter.f.d(0) is called on each
        // resume.
        val adapter = menuAdapter ?: return
        val menuCategories = adapter.b() ?: return

        if (menuCategories.size == 1) {
            adapter.f.d(0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (null != menuAdapter) {
            // Saves e.b, which may be null, for onCreateView to restore.
            outState.putBooleanArray(EXPAND_STATE_MAP_TAG, menuAdapter!!.e.b as BooleanArray?)
        }

        val expandedCategories = mutableListOf<String>()

        val groups = menuAdapter?.b() ?: emptyList()

        // Expanded groups are saved by their a, which is what onCreateView matches against.
        groups.forEach {
            if ((it as MenuCategory).expanded)
                expandedCategories.add(it.a)
        }

        outState.putStringArrayList(EXPANDED_MENU_CATEGORIES_KEY, ArrayList(expandedCategories))
        // Written under the arguments key so that onCreate finds it in the saved bundle first.
        outState.putBoolean(ARG_IS_CONCERT_MENU, isConcertMenu)
    }

    override fun onStart() {
        super.onStart()
        listener?.onMenuShown()
    }

    override fun onStop() {
        super.onStop()
        listener?.onMenuHidden()
    }
    // endregion
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Methods
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Closes the menu, no matter if is opened in fragment or in an activity.
     */
    fun closeMenu() {
        // Inside MenuActivity the whole activity finishes; anywhere else the fragment is dismissed
        // as a dialog.
        if (activity != null && activity is MenuActivity) {
            activity?.finish()
        } else {
            dismiss()
        }
    }

    fun createNavigator(): ActivityNavigator? {
        // The menu is closed before the navigator is built, so both navigating branches of
        // openDeepLink close it. Null is returned when no activity is attached.
        closeMenu()
        return activity?.let { activity ->
            val mobileActivity = activity as ArteActivity
            // The host must be an ArteActivity or the cast throws.
            if (mobileActivity.activityComponent().regionSettings().isEuropeVersion()) {
                EuropeNavigator(mobileActivity)
            } else {
                StandardNavigator(mobileActivity)
            }
        }
    }

    fun openDeepLink(url: String?) {
        // An unknown path shows an error toast and leaves the menu open. An unknown external path
        // opens the raw URL unless it is null or empty. Any other path navigates to the resolved
        // object.
        deeplinkResolver.resolve(url) { navigationObject ->
            val path = navigationObject.path

            when {
                path == NavigationPath.UNKNOWN -> {
                    context?.let {
                        Toast.makeText(it, R.string.error__general_error_title, Toast.LENGTH_SHORT).show()
                    }
                }

                path == NavigationPath.UNKNOWN_EXTERNAL -> {
                    if (!url.isNullOrEmpty()) {
                        val navigator = createNavigator()
                        navigator?.openExternalUrl(url)
                    }
                }

                else -> {
                    val navigator = createNavigator()
                    navigator?.let { nav ->
                        nav.navigate(navigationObject)
                    }
                }
            }
        }
    }

    fun trackCategoryClick(label: String?) {
        // Only these two exact, case-sensitive labels are tracked; any other label, or null, sends
        // nothing.
        when (label) {
            "ARTE INFO" -> {
                // Both name fields get the same value, the click type is Action and the last
                // argument is 1.
                analytics.trackClickEvent("Arte_Info", "Arte_Info", null, null, Analytics.ClickType.Action.trackingValue(), 1)
            }

            "arte360" -> {
                analytics.trackClickEvent("Arte_360", "Arte_360", null, null, Analytics.ClickType.Action.trackingValue(), 1)
            }
        }
    }
    //endregion
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Inner classes
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    interface MenuFragmentListener {
        /**
         * MenuActivity implements all three: showing and hiding do nothing, and onBackRequested
         * finishes with an animation and returns true.
         */
        fun onMenuShown()
        fun onMenuHidden()
        fun onBackRequested(): Boolean
    }

    /**
     * Wraps one top-level item and passes its label and subcategories to md.a_2. Being inner, it
     * holds the fragment. expanded is the fragment's own record, kept by m0, M and the restore in
     * onCreateView.
     */
    inner class MenuCategory(val categoryItem: MenuJsonItem) :
        md.a_2<MenuJsonItem>(categoryItem.label, categoryItem.subcategories) {
        val label: String? = categoryItem.label
        /**
         * Null until assigned; applyExpandedState does nothing without it.
         */
        var viewHolder: MenuAdapter.MenuViewHolder? = null
        var expanded = false

        /**
         * Expanded rows get the expanded colour selector and the selected chevron, tinted orange
         * and rotated 180 degrees. Collapsed rows get the normal selector and a white chevron at
         * 0. Both pass name to updateLabel; without a context nothing changes.
         */
        fun applyExpandedState(name: String) {
            val menuViewHolder = viewHolder ?: return
            val isExpanded = expanded
            val icon = menuViewHolder.chevron
            val title = menuViewHolder.title
            menuViewHolder.adapter.fragment.context?.let { context ->
                if (isExpanded) {
                    title.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.font_color_selector_menu_expanded))
                    icon.setImageResource(R.drawable.ic_chevron_selected)
                    t1.a_2.b_2.g(icon.drawable, androidx.core.content.ContextCompat.getColor(context, R.color.sec_arte_orange))
                    menuViewHolder.updateLabel(name)
                    icon.rotation = 180f
                } else {
                    title.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.font_color_selector_menu_normal))
                    icon.setImageResource(R.drawable.ic_chevron)
                    t1.a_2.b_2.g(icon.drawable, androidx.core.content.ContextCompat.getColor(context, android.R.color.white))
                    menuViewHolder.updateLabel(name)
                    icon.rotation = 0f
                }
            }
        }
    }
    // endregion
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region Configuration
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    companion object {
        const val DEFAULT_ID = 0
        /**
         * Saved names of expanded groups, read back in onCreateView.
         */
        private const val EXPANDED_MENU_CATEGORIES_KEY = "menu_expanded_categories"
        private const val EXPAND_STATE_MAP_TAG = "expandable_recyclerview_adapter_expand_state_map"
        /**
         * Must match the extra that MenuActivity puts into the fragment arguments; also reused for
         * saved state.
         */
        private const val ARG_IS_CONCERT_MENU = "EXTRA_FRAGMENT_IS_CONCERT_MENU"
    }
    //endregion
}

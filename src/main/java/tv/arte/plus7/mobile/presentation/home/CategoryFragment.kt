/*
 * Shows a category page as a HomeFragment subclass. onCreate takes the page code from saved state
 * or arguments, and onCreateView builds the view binding by hand. The overridden getters expose
 * the bound app bar, content container, scrollable content and status bar view. They all read
 * categoryBinding, so they work only after onCreateView has stored it. The page code is saved in
 * onSaveInstanceState under the same key it is read from. It is also reported as an extra pair and
 * decides whether the title is hidden.
 */
package tv.arte.plus7.mobile.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import tv.arte.plus7.core.model.emac.EmacUtils
import kotlin.Pair
import kotlin.LazyThreadSafetyMode
import tv.arte.plus7.core.ui.extensions.autoCleared
import tv.arte.plus7.mobile.R
import app.binding.AppBarBinding
import tv.arte.plus7.mobile.databinding.FragmentCategoryBinding
import app.binding.RefreshListBinding
import tv.arte.plus7.mobile.presentation.actionbar.ToolbarActionType

class CategoryFragment : HomeFragment() {
    /**
     * Always false, so this fragment reports back presses as not handled.
     */
    override val backHandled: Boolean
        get() = false
    override val appbar: AppBarBinding
        get() = categoryBinding.appbar
    override val contentContainer: RefreshListBinding
        get() = categoryBinding.contentContainer
    override val scrollableContent: LinearLayout
        get() = categoryBinding.scrollableContent
    override val statusBarBackgroundView: View
        get() = categoryBinding.statusBarBackgroundView
    /**
     * Reads pageCode once, at first access; a later change to pageCode is not reflected here.
     */
    override val shouldHideTitle: Boolean by lazy(LazyThreadSafetyMode.NONE) { EmacUtils.isConcertPage(pageCode) }
    override fun getScreenName(): String = "Category Page"
    override val toolbarActionType: ToolbarActionType
        get() = ToolbarActionType.SECOND_LEVEL

    /**
     * Sets the toolbar title through the appbar getter, passing null through unchanged, so it
     * needs a stored binding.
     */
    override fun onDeeplinkReceived(title: String?) {
        appbar.toolbarBinding.toolbar.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so a recreated fragment keeps its last page
        // code; with neither, pageCode is left untouched.
        val bundle = savedInstanceState ?: arguments
        bundle?.run {
            // Falls back to an empty string when the key is absent.
            pageCode = getString(CATEGORY_PAGE_CODE_EXTRA, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_category, container, false)
        // Binds the required child views; a missing one fails with its resource name.
        var id = R.id.appbar
        val appbarView = ViewBindings.findChildViewById<View>(view, id)
        if (appbarView != null) {
            val appbar = AppBarBinding.bind(appbarView)
            // id is reassigned before each lookup, so on failure it still holds the ID of the view
            // that was not found.
            id = R.id.contentContainer
            val contentContainerView = ViewBindings.findChildViewById<View>(view, id)
            if (contentContainerView != null) {
                val contentContainer = RefreshListBinding.bind(contentContainerView)
                id = R.id.coordinator
                // The coordinator is only checked for presence; it is not kept in the binding.
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
                    id = R.id.scrollableContent
                    val scrollableContent = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (scrollableContent != null) {
                        id = R.id.status_bar_background
                        val statusBarBackgroundView = ViewBindings.findChildViewById<View>(view, id)
                        if (statusBarBackgroundView != null) {
                            // Assumes the layout root is a FrameLayout; any other root type throws
                            // ClassCastException here.
                            val root = view as FrameLayout
                            val newBinding = FragmentCategoryBinding(
                                root, appbar, contentContainer, scrollableContent, statusBarBackgroundView
                            )
                            // Starts with an empty title; onDeeplinkReceived can replace it later.
                            setupToolbar(appbar.toolbarBinding.toolbar, "", true)
                            // Stored before returning so the overridden getters can reach the
                            // views.
                            categoryBinding = newBinding
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putString(CATEGORY_PAGE_CODE_EXTRA, pageCode)
            // The page code is put into outState before the superclass saves into the same bundle.
            super.onSaveInstanceState(this)
        }
    }

    /**
     * Reports a single pair keyed EmacPageCode with the current page code, which is empty when
     * none was supplied.
     */
    override fun getExtraPairs(): List<Pair<String, String>> =
        listOf("EmacPageCode" to pageCode)

    private var categoryBinding by autoCleared<FragmentCategoryBinding>()

    companion object {
        private const val CATEGORY_PAGE_CODE_EXTRA = "CATEGORY_PAGE_CODE_EXTRA"
    }
}

/*
 * Shows the teaser categories in a leanback grid and turns clicks on them into navigation. On
 * creation it injects dependencies and installs an adapter. Once the view exists it sets the
 * title, observes the view model's error events and category list, and starts a load. Loaded
 * categories replace the adapter's items and errors open an error dialog. Clicks are only handled
 * between onResume and onPause.
 */
package tv.arte.plus7.leanback.presentation.category.landing

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import javax.inject.Inject
import navigator.FragmentNavigation
import presenter.CategoryPresenter
import teaser.Teaser
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.leanback.presentation.grid.CustomTitleView
import tv.arte.plus7.leanback.presentation.alert.ErrorDialog
import tv.arte.plus7.leanback.presentation.grid.BaseGridFragment
import tv.arte.plus7.leanback.presentation.teaser.model.TeaserCategory
import tv.arte.plus7.presentation.autoCleared

/**
 * Main fragment to display all the teaser categories
 */
class CategoryLandingFragment : BaseGridFragment(), BrowseSupportFragment.MainFragmentAdapterProvider, OnItemViewClickedListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by viewModels<CategoryLandingViewModel> { viewModelFactory }
    private var arrayAdapter: ArrayObjectAdapter by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).component.inject(this)
        super.onCreate(savedInstanceState)
        arrayAdapter = ArrayObjectAdapter(CategoryPresenter(requireContext()))
        // The grid renders whatever this adapter holds, and the categories observer later swaps
        // its items, so this same instance must stay installed.
        adapter = arrayAdapter
    }

    /**
     * Click handling is detached on pause and reattached in onResume, so item clicks are ignored
     * while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        onItemViewClickedListener = null
    }

    override fun onResume() {
        super.onResume()
        onItemViewClickedListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (titleViewAdapter as? CustomTitleView.TitleHolder)?.let {
            (it.customTitleView.titleView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START
        }
        setTitle(getString(R.string.category__page_title))
        viewModel.mErrorViewModel.observe(viewLifecycleOwner) { event ->
            if (!event.isHandled) {
                // The event is marked handled before the dialog is shown, so a redelivered event,
                // for example when the observer is registered again for a new view, does not open
                // a second dialog. If newInstance returns null, nothing is shown.
                event.isHandled = true
                ErrorDialog.newInstance(this, event.peek())?.let {
                    (activity as? BaseActivity)?.showErrorDialog(it)
                }
            }
        }

        // setItems with a null DiffCallback replaces every row each time a new list arrives.
        viewModel.categories.observe(viewLifecycleOwner) { list ->
            arrayAdapter.setItems(list, null)
        }
        // This runs on every view creation, so recreating the view fetches the categories again.
        viewModel.load()
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<Fragment> {
        // It has no overrides, so the default MainFragmentAdapter behaviour applies.
        return object : BrowseSupportFragment.MainFragmentAdapter<Fragment>(this) {

        }
    }

    override fun loadCategories() {
        viewModel.load()
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        when {
            // isAdded guards each branch, so a click that arrives after the fragment is detached
            // neither tracks nor navigates. Item types other than these two are ignored. A
            // category is tracked as a navigation click before it is shown, while a teaser is
            // opened without tracking.
            item is TeaserCategory && isAdded -> {
                analytics.trackClick(
                    "CategoryFromCategories",
                    item.code,
                    null,
                    null,
                    1,
                    Analytics.ClickType.Navigation.value
                )
                FragmentNavigation.findNavigator(this)
                    ?.showCategory(item.code, false)
            }
            item is Teaser && isAdded -> {
                FragmentNavigation.findNavigator(this)
                    ?.showTeaser(item)
            }

        }
    }
}

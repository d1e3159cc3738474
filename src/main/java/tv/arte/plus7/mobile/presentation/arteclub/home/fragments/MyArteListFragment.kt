/*
 * Base fragment for a titled zone that shows a horizontal list of teasers, with an empty state
 * when the list has none. onCreateView inflates and binds the zone layout, onViewCreated sets the
 * title, spacing and empty adapter and then calls the onViewReady hook, and each onResume calls
 * onZoneVisible. Subclasses push data through showTeasers. Teaser clicks go to the hosting
 * activity, and tracking events go to a view model shared with the parent fragment.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.mobile.databinding.ViewEmacZoneBinding
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.ItemSpacingDecoration
import tv.arte.plus7.mobile.presentation.home.adapter.HomeAdapter
import tv.arte.plus7.mobile.presentation.home.adapter.HomeTeaserViewHolder
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.presentation.autoCleared
import tv.arte.plus7.presentation.teaser.TeaserClickListener
import tv.arte.plus7.presentation.teaser.TeaserTrackingListener
import tv.arte.plus7.presentation.views.ViewUtils
import tv.arte.plus7.util.RalsaNoFactory
import tv.arte.plus7.viewmodel.TeaserItem
import tv.arte.plus7.viewmodel.RalsaNo

/**
 * Subclasses must supply zoneTitle and onZoneMoreClicked. The remaining hooks and empty-state
 * settings have defaults.
 */
abstract class MyArteListFragment : Fragment(), TeaserClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * When there is a parent fragment the view model is scoped to it, so sibling zones under that
     * parent share one instance. Without a parent it is scoped to this fragment.
     */
    protected val sharedTrackingViewModel: MyArteFavouritesViewModel2 by viewModels(
        ownerProducer = { parentFragment as? ViewModelStoreOwner ?: this }
    )

    private var binding: ViewEmacZoneBinding by autoCleared()
    private var emptyAdapter by autoCleared<MyArteListEmptyAdapter>()

    /**
     * Stays null unless the parent fragment implements ZoneCallback.
     */
    internal var zoneCallback: ZoneCallback? = null

    protected abstract val zoneTitle: String
    /**
     * Both values are read once per view, when onViewCreated builds the empty adapter.
     */
    protected open val emptyIconRes: Int
        get() = R.drawable.ic_favourite_empty_white
    protected open val isEmptyStateEnabled: Boolean
        get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        zoneCallback = parentFragment as? ZoneCallback
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a detached fragment keeps no reference to its former parent.
        zoneCallback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.view_emac_zone, container, false)
        binding = ViewEmacZoneBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emacTitle.text = zoneTitle
        // Index -1 appends the decoration after any already added.
        binding.emacPager.addItemDecoration(ItemSpacingDecoration.create(resources), -1)
        // Must be set before onViewReady, because a subclass may call showTeasers from that hook
        // and the empty branch reads emptyAdapter.
        emptyAdapter = MyArteListEmptyAdapter(emptyIconRes, isEmptyStateEnabled)
        onViewReady()
    }

    protected open fun onZoneVisible() {}
    protected open fun onViewReady() {}
    protected abstract fun onZoneMoreClicked()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        onZoneVisible()
    }

    /**
     * If the activity is not an ArteActivity, the click is dropped.
     */
    override fun onTeaserClicked(view: View, teaserItem: TeaserItem?) {
        (activity as? ArteActivity)?.onTeaserClicked(view, teaserItem)
    }

    /**
     * Chooses among three paths: an empty list shows the empty adapter, a pager already holding
     * another adapter only gets the new list when that adapter is a TeaserAdapter, and otherwise
     * the zone is built from scratch. After an empty list the empty adapter is in place, so the
     * next non-empty list takes the build path again.
     */
    protected fun showTeasers(ralsaNo: List<TeaserItem>) {
        binding.apply {
            if (ralsaNo.isEmpty()) {
                emacPager.apply {
                    layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                        override fun o(): Boolean = false
                    }
                    with(emacSubtitle) {
                        text = null
                        ViewUtils.setVisible(this, false)
                    }
                    adapter = emptyAdapter
                    // In the empty state the title is not clickable and the chevron is hidden.
                    emacTitle.setOnClickListener(null)
                    ViewUtils.hide(zoneTitleChevron)
                }
            } else if (emacPager.adapter !is MyArteListEmptyAdapter && emacPager.adapter != null) {
                if (emacPager.adapter is TeaserAdapter) {
                    (emacPager.adapter as? TeaserAdapter)?.submitList(ralsaNo)
                }
            } else {
                // The list is copied into a mutable list, so the factory never holds the caller's
                // list.
                val model = binding.run {
                    RalsaNoFactory.create(
                        ralsaNo.toMutableList(), zoneTitle, R.color.c01white, 80
                    )
                }
                // Binds onto this fragment's root view. Of the callback methods, only
                // onMoreClicked acts, forwarding to onZoneMoreClicked.
                HomeTeaserViewHolder(
                    binding.root, viewType = 5, clickListener = this@MyArteListFragment, teaserListener = teaserListener,
                    callback = object : HomeAdapter.Callback {
                        override fun onTitleClicked(title: String?) {
                        }

                        override fun onTeaserItemClicked(
                            tag: String?, position: Int, isLongClick: Boolean, layout: EmacDisplayOptions
                        ) {

                        }

                        override fun onMoreClicked(ralsaNo: RalsaNo) {
                            onZoneMoreClicked()
                        }

                        override fun onTeaserPositionChanged(ralsaNo: RalsaNo, position: Int) {
                        }

                    }
                ).bind(model)
            }
        }
    }

    private val teaserListener = object : TeaserTrackingListener {
        override fun onTeaserTracked(tag: String?) {
            val trackingDelegate = sharedTrackingViewModel.trackingDelegate
            // Tracks only when the shared delegate has stats and the tag is non-null.
            trackingDelegate.stats?.let { stats ->
                tag?.let { trackingDelegate.tracker.track(stats, it) }
            }
        }
    }

    /**
     * Implemented by a parent fragment that can refresh its zones.
     */
    internal interface ZoneCallback {
        fun onZoneRefreshRequested()
    }

    companion object
}

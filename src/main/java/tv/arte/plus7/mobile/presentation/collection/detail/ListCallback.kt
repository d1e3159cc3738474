/*
 * Adapts an untyped one-argument callback for two fragments, with mode choosing how both the
 * argument and owner are cast. One branch hands a language list to the host ArteActivity's switch
 * dialog. The other rebuilds the search fragment's result list with a fresh layout manager and
 * adapter. The owner, argument type and mode must agree, or the casts throw.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import app.ralsano.ZoneAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.CustomLinearLayoutManager
import tv.arte.plus7.mobile.presentation.search.SearchFragment

/**
 * List callback shared by two screens: mode 0 opens the language dialog of the collection detail,
 * any other mode fills the search result list.
 */
class ListCallback(
    val owner: Fragment,
    val mode: Int,
) : Function1<Any?, Unit> {
    /**
     * The generic casts check only that the value is a List, not its element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val languages = p1 as List<Lang>
                // requireActivity throws if the fragment is not attached, and the host must be an
                // ArteActivity.
                val activity = (owner as CollectionDetailFragment).requireActivity() as ArteActivity
                activity.showLanguageSwitchDialog(languages)
            }
            else -> {
                val zones = p1 as List<Zone>?
                val fragment = owner as SearchFragment
                val listFrame = fragment.binding.searchEmacList
                // Fails early when the fragment is no longer attached.
                fragment.requireContext()
                // Each call creates a new layout manager and adapter and stores the adapter on the
                // fragment, replacing the previous ones.
                val layoutManager = CustomLinearLayoutManager(RecyclerView.VERTICAL)
                fragment.searchEmacAdapter = ZoneAdapter(
                    fragment,
                    fragment.trackingHelper,
                    TeaserContextMenuListener { teaser, _ -> fragment.openTeaser(teaser, fragment.viewModel.trackingStats) }
                )
                listFrame.layoutManager = layoutManager
                listFrame.adapter = fragment.searchEmacAdapter
                // Only bottom padding is set, replacing any padding the list had before.
                listFrame.setPadding(
                    0,
                    0,
                    0,
                    listFrame.resources.getDimensionPixelOffset(R.dimen.spacing_mid_small)
                )
                // Zones are set after the adapter is attached; a null list throws here.
                fragment.searchEmacAdapter.setZones(zones!!)
            }
        }
    }
}

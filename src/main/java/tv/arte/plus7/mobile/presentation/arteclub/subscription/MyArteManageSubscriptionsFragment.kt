/*
 * Grid fragment for picking which subscriptions to keep, with selectable teasers and a save
 * action. The save item is shown only when the grid state has items. Tapping it sends the
 * adapter's current list to gridViewModel.saveSubscriptions. The saved LiveData then either tells
 * the host activity through SubscriptionSavedListener or shows a toast.
 */
package tv.arte.plus7.mobile.presentation.arteclub.subscription

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.arteclub.MyArteGridFragment
import tv.arte.plus7.mobile.presentation.teaser.TeaserAdapter
import tv.arte.plus7.presentation.base.grid.GridState
import tv.arte.plus7.presentation.teaser.TeaserClickInfo
import tv.arte.plus7.presentation.teaser.TeaserListener
import tv.arte.plus7.viewmodel.TeaserInterface
import util.ToastHelper

class MyArteManageSubscriptionsFragment : MyArteGridFragment(), TeaserListener {

  interface SubscriptionSavedListener {
    fun onSubscriptionSaved()
  }

  private var listener: SubscriptionSavedListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The safe cast leaves the listener null if the host does not implement the interface, and
    // save callbacks are then skipped.
    listener = context as? SubscriptionSavedListener
  }

  override fun onDetach() {
    super.onDetach()
    // Clearing it keeps the fragment from holding on to a detached activity.
    listener = null
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.item_save, menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    // A null state or an empty item list hides the save item.
    val gridState = gridViewModel.state.value as GridState?
    val isEnabled = !gridState?.items.isNullOrEmpty()
    menu.findItem(R.id.actionbar_menu_save).isVisible = isEnabled
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    gridViewModel.saved.observe(viewLifecycleOwner) {
      if (it) {
        listener?.onSubscriptionSaved()
      } else {
        // Context is null once the fragment is detached, and the toast is then skipped.
        context?.let { ctx ->
          ToastHelper.show(ctx, "")
        }
      }
    }

    (requireActivity() as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    var result = true
    when (item.itemId) {
      // If the adapter is not a TeaserAdapter, nothing is saved, but the item still counts as
      // handled.
      R.id.actionbar_menu_save ->
        ((binding.content.recyclerView as RecyclerView).adapter as? TeaserAdapter)?.currentList?.let {
          gridViewModel.saveSubscriptions(it)
        }
      else -> result = super.onOptionsItemSelected(item)
    }
    return result
  }

  override fun getEmptyText(): String?
    = null

  override fun onTeaserClicked(teaser: TeaserInterface, clickInfo: TeaserClickInfo) {
    //no-op
  }

  override fun isTeaserSelectable(): Boolean
    = true

  override fun getTeaserListener(): TeaserListener
    = this

  override fun refreshTeaser(
    teaser: TeaserInterface,
    teaserAndView: Pair<View, TeaserInterface>
  ) {
    val adapter = (binding.content.recyclerView as RecyclerView).adapter as? TeaserAdapter?
    adapter?.updateTeaser(teaser, true)
  }
}

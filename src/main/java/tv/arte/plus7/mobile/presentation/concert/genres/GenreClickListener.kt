/*
 * Handles a tap on one genre chip. It updates the chip's selected state and `selectedCodes`,
 * clears the highlight on the other visible chips, and falls back to highlighting "all" when
 * nothing is left. It then announces the selection and tells the listener. In single-select mode
 * the listener hears only real changes and the whole list is rebound; in multi-select mode it gets
 * the joined codes after every tap.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.view.View

class GenreClickListener(
    private val adapter: GenreAdapter,
    private val holder: GenreAdapter.GenreViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // In single-select mode, tapping a chip that is already selected keeps it selected; in
        // multi-select mode the tap toggles it.
        if (!adapter.multiSelect) view.setSelected(true)
        else view.setSelected(!view.isSelected)

        holder.code = adapter.genres[position].code
        if (view.isSelected) {
            if (holder.code == "ALL_GENRES") {
                // Tapping "all" again when it is already active sends no null, so the listener is
                // not called twice for the same choice.
                if (!adapter.multiSelect && adapter.selectedCodes.size > 0) {
                    adapter.listener.onGenreSelected(null)
                }

                adapter.selectedCodes.clear()
                for (i in adapter.genres.indices) {
                    if (i != 0) {
                        holder.deselect(i)
                    }
                }
            } else {
                // Tapping the genre that is already chosen does not notify the listener again.
                if (!adapter.multiSelect && !adapter.selectedCodes.contains(holder.code)) {
                    adapter.listener.onGenreSelected(holder.code)
                }

                if (!adapter.multiSelect) {
                    adapter.selectedCodes.clear()
                }

                if (!adapter.multiSelect) {
                    adapter.selectedCodes.clear()
                    for (i in adapter.genres.indices) {
                        if (i != position) {
                            holder.deselect(i)
                        }
                    }
                } else {
                    // In multi-select mode, choosing any genre removes the highlight from "all" at
                    // position 0.
                    holder.deselect(0)
                }

                adapter.selectedCodes.add(holder.code)
            }
            if (!adapter.multiSelect) {
                // A full rebind also fixes rows off screen that `deselect` could not reach.
                adapter.notifyDataSetChanged()
            }
        } else {
            if (adapter.multiSelect) {
                adapter.selectedCodes.remove(holder.code)
            }
        }

        // Nothing selected any more: fall back to highlighting the first item
        if (adapter.selectedCodes.isEmpty()) {
            // Only a laid-out first row can be highlighted here; otherwise the next bind does it,
            // because `selectedCodes` is empty.
            adapter.recyclerView?.let { recyclerView ->
                recyclerView.findViewHolderForAdapterPosition(0)?.let {
                    if (it is GenreAdapter.GenreViewHolder) {
                        it.binding.genreView.setSelected(true)
                    }
                }
            }
        }
        adapter.announceSelection()

        // For example, multi-select with ["rock", "jazz"] gives "rock,jazz", and an empty
        // selection gives "".
        val selectedCodeKey =
            if (adapter.multiSelect) adapter.selectedCodes.joinToString(",")
            else adapter.selectedCodes.firstOrNull()

        if (adapter.multiSelect) {
            adapter.listener.onGenreSelected(selectedCodeKey)
        }
    }
}

/*
 * Shows genre chips in a RecyclerView, with an extra "all genres" entry that is always at position
 * 0. The selected codes live in `selectedCodes`, where an empty list means "all genres".
 * `GenreClickListener` changes that list, deselects other chips through
 * `GenreViewHolder.deselect`, and then calls `announceSelection`. The adapter stores its
 * RecyclerView when attached so that visible rows can be updated without a full rebind.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.recyclerview.widget.RecyclerView

import tv.arte.plus7.core.model.emac.EmacSubCategory
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.databinding.ItemGenreBinding

class GenreAdapter(
    private val context: Context,
    var title: String?,
    val listener: GenresAdapterListener,
    val multiSelect: Boolean
) : RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {

    /**
     * Single-select mode passes one code or null for "all"; multi-select mode passes the selected
     * codes joined with commas.
     */
    interface GenresAdapterListener {
        fun onGenreSelected(selectedGenres: String?)
    }

    /**
     * `GenreClickListener` recognises this entry only by its "ALL_GENRES" code; its label comes
     * from the string resources.
     */
    private val allGenres = EmacSubCategory(
        "ALL_GENRES",
        "",
        context.getString(R.string.eac_all_genres),
        "",
        "",
        "",
        0
    )
    /**
     * Stays null until the adapter is attached, and `deselect` does nothing while it is null.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Starts with only the "all" entry, so position 0 exists before any genres arrive.
     */
    var genres: List<EmacSubCategory> = listOf(allGenres)

    /**
     * In single-select mode a click leaves at most one code here.
     */
    var selectedCodes = ArrayList<String?>()

    /**
     * The "all genres" chip always comes first, followed by the received genres; the list is
     * rebound only when it changed.
     */
    fun updateAndNotifyIfChanged(newGenres: List<EmacSubCategory>?) {
        // A null input gives just the "all" entry, which equals the initial list, so nothing is
        // rebound; the comparison goes element by element with each element's `equals`.
        val updated = listOf(allGenres) + newGenres.orEmpty()
        if (updated != genres) {
            genres = updated
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreAdapter.GenreViewHolder {
        return GenreViewHolder(ItemGenreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GenreAdapter.GenreViewHolder, position: Int) {
        with(holder.binding.genreView) {
            val code = genres[position].code
            text = genres[position].label
            tag = code

            // Default first selected to be "all"
            isSelected =
                (position == 0 && selectedCodes.isEmpty()) || selectedCodes.contains(code)
            // A new listener is created on every bind and captures this bind's position; full
            // rebinds keep that position current.
            setOnClickListener(GenreClickListener(this@GenreAdapter, holder, position))
        }
    }

    override fun getItemCount(): Int {
        return genres.size
    }

    inner class GenreViewHolder(val binding: ItemGenreBinding) : RecyclerView.ViewHolder(binding.root) {
        var code = ""

        /**
         * This only changes rows that are currently laid out; rows off screen take their state
         * from `selectedCodes` on their next bind.
         */
        fun deselect(position: Int) {
            val recyclerView = recyclerView?: return
            (recyclerView.findViewHolderForAdapterPosition(position) as? GenreViewHolder)?.binding?.genreView?.setSelected(false)
        }
    }

    fun announceSelection() {
        val selectedGenresText = if (selectedCodes.isEmpty()) {
            context.getString(R.string.eac_all_genres)
        } else {

            // Labels follow list order, not click order: with codes [b, a] selected it reads "a,
            // b".
            genres.filter { it.code in selectedCodes }.joinToString(", ") {
                it.label.orEmpty()
            }
        }

        val message = context.getString(
            R.string.plus7_concert_selected_genre_announcement,
            selectedGenresText,
            title
        )

        // The announcement is sent only while touch exploration is on; otherwise the method builds
        // the message and drops it.
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (null != accessibilityManager && accessibilityManager.isTouchExplorationEnabled()) {
            val accessibilityEvent = AccessibilityEvent.obtain()
            accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            accessibilityEvent.className = context.javaClass.name
            accessibilityEvent.packageName = context.packageName
            accessibilityEvent.text.add(message)
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }
}

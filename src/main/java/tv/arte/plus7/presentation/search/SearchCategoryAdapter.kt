/*
 * Shows search categories as rows in a RecyclerView. The category list depends on the language and
 * is built lazily, once. onCreateViewHolder inflates a row and wraps it in a CategoryViewHolder.
 * onBindViewHolder then sets that row's title, background color and click listener from the
 * category at the row's position.
 */
package tv.arte.plus7.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import categoryclick.CategoryItemClickListener
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues

class SearchCategoryAdapter(
    internal val clickListener: CategoryClickListener,
    internal val language: RequestParamValues.Lang
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lazy, so the list is built on first access and then reused; language is a val, so the result
     * can never go stale.
     */
    private val items = lazy {
        // German and French get all five categories; any other language gets four, with
        // AUDIO_DESCRIPTION left out.
        when (language) {
            // only German and French get all categories of the search tab
            RequestParamValues.Lang.GERMAN, RequestParamValues.Lang.FRENCH -> SearchCategory.values().toList()
            else -> listOf(SearchCategory.MOST_VIEWED, SearchCategory.NEWEST, SearchCategory.LAST_CHANCE, SearchCategory.ONLY_MAGAZINES)
        }
    }

    val itemsList get() = items.value

    /**
     * Reads the lazy list, so the first count query is what builds it.
     */
    override fun getItemCount() = itemsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder, whatever
        // the viewType.
        val viewHolder = holder as CategoryViewHolder
        val category = itemsList[adapterPosition]
        // holder.titleView compiles through the smart cast from the line above.
        holder.titleView.setText(category.getTitleResource())

        viewHolder.layout.setBackgroundResource(category.getColorResource())
        // A new listener is built on every bind, so a recycled row always carries the category now
        // shown at its position.
        viewHolder.layout.setOnClickListener(CategoryItemClickListener(viewHolder, category))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_search_video_list, viewGroup, false)

        return CategoryViewHolder(view, clickListener)
    }

    interface CategoryClickListener {
        fun onCategorySelected(category: SearchCategory)
    }

    /**
     * Keeps the root layout so the bind step can set its background and click listener directly.
     */
    class CategoryViewHolder(val layout: View, var clickListener: CategoryClickListener) :
        RecyclerView.ViewHolder(layout) {

        companion object {
            const val DEFAULT_INDEX = 0
        }

        /**
         * Looked up once per holder and reused across rebinds.
         */
        val titleView: TextView = layout.findViewById(R.id.search_video_list_title)
    }
}

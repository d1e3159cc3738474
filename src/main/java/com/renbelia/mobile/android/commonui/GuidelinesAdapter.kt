/*
 * Shows a list of guideline rows in a RecyclerView, each with an icon, an optional title and an
 * optional description. The compact flag is fixed at construction and picks the item layout and
 * holder type that onCreateViewHolder builds for every row. onBindViewHolder then fills that
 * holder's three views from the item at the bound position. The title and description are hidden
 * when absent, so a recycled row never keeps text from an earlier item.
 */
package com.renbelia.mobile.android.commonui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class GuidelinesAdapter(
    private val items: ArrayList<GuidelinesItem>,
    private val compact: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder. A position past the end
        // of the list makes getOrNull return null, so nothing is bound.
        with(holder as GuidelinesViewHolder) {
            items.getOrNull(position)?.let { item ->

                icon.setImageResource(item.icon)
                // The outer let yields null only when the item has no title, and then the elvis
                // branch sets the title view to GONE.
                let {
                    item.title?.let {
                        title.visibility = View.VISIBLE
                        title.setText(it)
                    }
                } ?: run { title.visibility = View.GONE }

                let {
                    // The description is hidden when the item has none, and also when converting
                    // it with the view's context yields null.
                    item.description?.let {
                        val descriptionSpanned = it.toCharSequence(icon.context)
                        description.let { textView ->
                            descriptionSpanned?.let { span ->
                                textView.visibility = View.VISIBLE
                                textView.text = span
                            } ?: { textView.visibility = View.GONE }()
                        }
                    }
                } ?: run { description.visibility = View.GONE }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both layouts must contain the same three IDs and have a ConstraintLayout root. Otherwise
        // findRequiredView throws NullPointerException or the cast throws ClassCastException.
        return if (compact) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.yds_guidelines_item_alt, parent, false)
            val title = view.findRequiredView<TextView>(R.id.ydsTitleGuidelinesItem)
            val icon = view.findRequiredView<ImageView>(R.id.ydsIconGuidelinesItem)
            val description = view.findRequiredView<TextView>(R.id.ydsDescriptionGuidelinesItem)
            // Compact rows pair the alternate layout with GuidelinesViewHolderAlt.
            GuidelinesViewHolderAlt(
                view as ConstraintLayout,
                icon,
                title,
                description
            )
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.yds_guidelines_item, parent, false)
            val title = view.findRequiredView<TextView>(R.id.ydsTitleGuidelinesItem)
            val icon = view.findRequiredView<ImageView>(R.id.ydsIconGuidelinesItem)
            val description = view.findRequiredView<TextView>(R.id.ydsDescriptionGuidelinesItem)
            GuidelinesViewHolderDefault(
                view as ConstraintLayout,
                icon,
                title,
                description
            )
        }
    }

    // Looks up a view of the inflated item layout, failing when the layout does not contain it
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}

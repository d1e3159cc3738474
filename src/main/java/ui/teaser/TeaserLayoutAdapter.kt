/*
 * Shows a fixed row of four preview items, each drawing one background resource either as is or
 * tinted. The item width comes from TeaserWidths for the landscape layout and the list's measured
 * width. It is computed when the adapter is attached (at once, or after the first layout) and
 * again as each view holder is created.
 */
package ui.teaser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.settings2.TeaserWidths

import tv.arte.plus7.R
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

class TeaserLayoutAdapter(
    private val backgroundRes: Int,
    private val tinted: Boolean
): RecyclerView.Adapter<TeaserLayoutAdapter.ViewHolder>() {
    /**
     * While this is 0, new items keep the width given in their layout file.
     */
    private var itemWidth = 0
    /**
     * Keeps only the first value returned for the landscape type; notifyChanged makes every item
     * bind again.
     */
    private fun updateItemWidth(context: Context, measuredWidth: Int, notifyChanged: Boolean) {
        itemWidth = TeaserWidths.getTeaserWidth(context, TeaserLayoutType.LANDSCAPE, measuredWidth).first
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * The count is fixed and binding ignores position, so all four items look alike.
     */
    override fun getItemCount(): Int = 4

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Compute the item width now if the RecyclerView is already measured, else after its next layout.
        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            updateItemWidth(recyclerView.context, recyclerView.measuredWidth, true)
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the width is set on one layout pass
                    // only.
                    view.removeOnLayoutChangeListener(this)
                    updateItemWidth(view.context, view.measuredWidth, true)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Untinted items use item_background; tinted ones put a pink-tinted copy of the drawable
        // on item_background_tinted.
        if (!tinted) {
            with (holder.itemView.findViewById<ImageView>(R.id.item_background)) {
                setBackgroundResource(backgroundRes)
            }
        } else {
            val drawable = ContextCompat.getDrawable(holder.itemView.context, backgroundRes)
            // If the resource gives no drawable, the tinted view is left as it is.
            drawable?.let {
                it.setTint(ContextCompat.getColor(holder.itemView.context, R.color.tv_fair_pink_60P))
                with (holder.itemView.findViewById<ImageView>(R.id.item_background_tinted)) {
                    background = it
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_teaser_layout, parent, false)
        // Passes false so no full refresh is asked for while a holder is being built.
        updateItemWidth(parent.context, parent.measuredWidth,false)
        if (itemWidth != 0) {
            val layoutParams = itemView.layoutParams
            layoutParams.width = itemWidth
        }
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

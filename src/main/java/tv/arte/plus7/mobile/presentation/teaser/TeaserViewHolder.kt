/*
 * Keeps a list item's teaser view and divider together with the list type, language and click and
 * long-click listeners given to it, so binding code can read them from the holder.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ItemTransitionListener
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserElementType
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener

/**
 * Wrapper for [TeaserViewImplMobile]
 */
internal class TeaserViewHolder(view: View,
                                val listType: TeaserElementType,
                                val language: RequestParamValues.Lang,
                                val teaserActionListener: ItemTransitionListener?,
                                val teaserLongClickListener: TeaserContextMenuListener?) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up by id in the item layout. It is null when the layout has no view with that id, so
     * callers must handle that case.
     */
    val teaserView: View? = view.findViewById(R.id.teaser_view_impl_mobile)

    /**
     * The line under the item; null when the layout has none.
     */
    val divider: View? = view.findViewById(R.id.divider)
}

/*
 * Holds the icon, title and description views of one guideline row, so binding does not repeat the
 * view lookups. The adapter pairs each subclass with its own layout.
 */
package com.renbelia.mobile.android.commonui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class GuidelinesViewHolder(
        root: ConstraintLayout,
        itemIcon: ImageView,
        itemTitle: TextView,
        itemDescription: TextView
) : RecyclerView.ViewHolder(root) {

    val icon = itemIcon
    val title = itemTitle
    val description = itemDescription
}

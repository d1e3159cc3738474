/*
 * The holder type the adapter creates for compact rows. It passes its four views unchanged to the
 * base holder and adds no members.
 */
package com.renbelia.mobile.android.commonui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class GuidelinesViewHolderAlt(
        root: ConstraintLayout,
        itemIcon: ImageView,
        itemTitle: TextView,
        itemDescription: TextView
) : GuidelinesViewHolder(root, itemIcon, itemTitle, itemDescription)

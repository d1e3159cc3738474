/*
 * Subclasses GuidelinesViewHolder without additions, passing all four views straight to its
 * constructor.
 */
package com.renbelia.mobile.android.commonui

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class MessageLayoutHolder(layout: ConstraintLayout, icon: ImageView, title: TextView, description: TextView) :
    GuidelinesViewHolder(layout, icon, title, description) {
}

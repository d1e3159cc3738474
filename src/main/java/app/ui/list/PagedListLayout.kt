/*
 * Abstract LinearLayout base holding a list, a title and a more-button, plus paging state. The
 * lateinit views must be assigned before they are read, or access throws.
 */
package app.ui.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ItemTransitionListener

internal abstract class PagedListLayout : LinearLayout {
    lateinit var recyclerList: RecyclerView
    lateinit var title: TextView
    lateinit var moreButton: TextView

    var navigationHelper: ItemTransitionListener? = null
    var nextPageUrl: String? = null

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle,
    )
}

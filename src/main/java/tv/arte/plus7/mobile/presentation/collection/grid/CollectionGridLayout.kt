/*
 * Shows collection items as a vertical grid with the title hidden; the column count comes from the
 * grid_with integer resource. All setup runs in the init block, which calls initViews before title
 * and recyclerList are touched.
 */
package tv.arte.plus7.mobile.presentation.collection.grid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import layout.TitledRecyclerLayout
import logging.Logger
import logtext.LogMessages
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.decoration.GridSpacingDecoration

//LEAVE DEFAULT_STYLE VALUE AS IS
@SuppressLint("ViewConstructor")
class CollectionGridLayout(context: Context, attrs: AttributeSet?) :
    TitledRecyclerLayout(context, attrs, DEFAULT_STYLE) {
    companion object {
        /**
         * Passed as the superclass's third constructor argument.
         */
        const val DEFAULT_STYLE = 0
    }

    init {
        super.setOrientation(LinearLayout.VERTICAL)
        super.initViews(context)
        //HIDE TITLE
        title.visibility = GONE
        //ADAPT GRID LAYOUT FOR COLLECTION SCREEN
        val layoutCollectionGrid =
            GridLayoutManager(context, context.resources.getInteger(R.integer.grid_with))
        val res = resources
        recyclerList.layoutManager = layoutCollectionGrid
        // Index -1 appends the spacing decoration after any already added.
        recyclerList.addItemDecoration(GridSpacingDecoration.create(res), -1)
        // Keeps the grid from taking part in nested scrolling with a scrolling parent.
        recyclerList.isNestedScrollingEnabled = false
        Logger.instance.debug(
            LogMessages.withClass(
                CollectionGridLayout::class.java,
                "ViewLifeCycle: Constructor Init - "
            )
        )
    }
}

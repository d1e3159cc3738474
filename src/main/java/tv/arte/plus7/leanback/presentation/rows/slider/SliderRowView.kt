package tv.arte.plus7.leanback.presentation.rows.slider

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.leanback.widget.HorizontalGridView
import tv.arte.plus7.R

/** A row that slides its teasers sideways: a horizontal grid (R.id.row_content) across the row. */
class SliderRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        addView(
            HorizontalGridView(context).apply { id = R.id.row_content },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }
}

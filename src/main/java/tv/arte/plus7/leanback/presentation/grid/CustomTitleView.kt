/*
 * Provides a leanback title bar that shows a text title and no search view. Construction inflates
 * the layout into this frame and keeps its title TextView; the inner adapter returned to leanback
 * writes titles there.
 */
package tv.arte.plus7.leanback.presentation.grid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.leanback.widget.TitleViewAdapter
import tv.arte.plus7.leanback.R

class CustomTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), TitleViewAdapter.Provider {

    override fun getTitleViewAdapter(): TitleViewAdapter {
        return adapter
    }

    /** A title adapter that tells the title view it adapts. */
    interface TitleHolder {
        val customTitleView: CustomTitleView
    }

    /** The view showing the title text. */
    val titleView: TextView
        get() = titleText

    /**
     * One adapter per view, so leanback always gets the same instance.
     */
    private val adapter = TitleAdapter()
    private val titleText: TextView

    inner class TitleAdapter  : TitleViewAdapter(), TitleHolder {

        override val customTitleView: CustomTitleView
            get() = this@CustomTitleView

        override fun updateComponentsVisibility(flags: Int) {    }
        fun c() {    }
        override fun getSearchAffordanceView(): View? = null
        /**
         * A null title is ignored, leaving the previous text showing.
         */
        override fun setTitle(s: CharSequence?) {
            s?.run {
                titleText.text = s
            }
        }
    }

    init {
        // Inflating with this as root attaches the layout's views directly to this frame.
        val root = LayoutInflater.from(context).inflate(R.layout.custom_title_view, this)
        titleText = root.findViewById(R.id.title)
    }
}

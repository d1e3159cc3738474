/*
 * Shows a horizontally scrolling strip of tabs kept in sync with a ViewPager. setViewPager builds
 * one tab per adapter page and registers the page-change listener; from then on the pager drives
 * the strip. While pages scroll, the listener stores currentPosition and currentPositionOffset,
 * scrolls the strip toward the active tab and invalidates. onDraw then blends the indicator
 * between the current and next tab. The kind of tab depends on the adapter: an icon button, a
 * multi-line TextView tagged with a TvGuideTabElement, or a centered one-line title.
 */
package tv.arte.plus7.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import java.util.Locale
import tv.arte.plus7.R
import tv.arte.plus7.presentation.tvguide.TvGuideTabElement

class PagerSlidingTabStrip : HorizontalScrollView {
    var pager: ViewPager? = null
    /**
     * The page count from the last setViewPager call. The loops over tab children use it rather
     * than the container's child count.
     */
    private var tabCount = 0
    /**
     * The page at the left of the current swipe. With currentPositionOffset, the fraction from 0
     * to 1 toward the next page, it places the indicator.
     */
    var currentPosition = 0
    var currentPositionOffset = 0f
    private val indicatorPaint: Paint
    private var underlinePaint: Paint
    private var dividerColor = 0x1a000000
    var shouldExpand = false
    var textAllCaps = true

    /**
     * These defaults are in dp and are replaced by pixel values in the constructor.
     */
    private var scrollOffset = 52
    private var indicatorHeight = 8
    private var underlineHeight = 2
    private var dividerPadding = 12
    private var tabPaddingHorizontal = 24
    private var tabPaddingTop = 0

    /**
     * Pixel size; assigning it restyles existing tabs. In the constructor tabCount is still 0, so
     * the restyle loop does nothing and the value is only stored.
     */
    var textSize = 12
        set(value) {
            field = value
            updateTabStyles()
        }

    var textColor = -0xdadadb
        set(value) {
            field = value
            updateTabStyles()
        }

    /**
     * The color setters only invalidate, because onDraw reads these colors on every draw.
     */
    var indicatorColor = -0x5b7e4
        set(value) {
            field = value
            invalidate()
        }

    var underlineColor = 0x1a000000
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The last scroll position set by scrollToChild, used to skip repeated scrollTo calls.
     */
    private var lastScrollX = 0
    private var tabBackgroundResId = R.drawable.bg_tab

    private val pageChangeListener = PageChangeListener()
    /**
     * Kept so a later setViewPager can remove the old listener before it adds a new one.
     */
    private var tabsLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    lateinit var tabsContainer: LinearLayout
    private val tabLayoutParams: LinearLayout.LayoutParams
    private val expandedTabLayoutParams: LinearLayout.LayoutParams
    /**
     * Set once onMeasure has decided whether to expand the tabs. updateTabStyles and setViewPager
     * reset it so the decision is made again.
     */
    private var tabsLaidOut = false
    private var locale: Locale? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Fill viewport lets the tab container stretch to the strip's width. setWillNotDraw(false)
        // is needed for onDraw to run on this ViewGroup.
        isFillViewport = true
        setWillNotDraw(false)

        val tabsHorizontalScrollViewParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        tabsContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = tabsHorizontalScrollViewParams
        }
        addView(tabsContainer)

        val dm = resources.displayMetrics
        // default values
        scrollOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, dm).toInt()
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, dm).toInt()
        underlineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm).toInt()
        dividerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, dm).toInt()
        tabPaddingHorizontal =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, dm).toInt()

        // Stroke width of the divider lines; it is used only to configure underlinePaint.
        val underlineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm).toInt()

        textSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), dm).toInt()

        // The generic textSize attribute is read first. The styleable value read next overrides it
        // when present.
        var typedArray = context.obtainStyledAttributes(attrs, ATTRS)
        textSize = typedArray.getDimensionPixelSize(0, textSize)
        typedArray.recycle()

        // indices into R.styleable.PagerSlidingTabStrip
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip)
        indicatorColor = typedArray.getColor(1, indicatorColor)
        underlineColor = typedArray.getColor(12, underlineColor)
        textSize = typedArray.getDimensionPixelSize(11, textSize)
        textColor = typedArray.getColor(10, textColor)
        dividerColor = typedArray.getColor(0, dividerColor)

        indicatorHeight = typedArray.getDimensionPixelSize(2, indicatorHeight)
        underlineHeight = typedArray.getDimensionPixelSize(13, underlineHeight)
        dividerPadding = typedArray.getDimensionPixelSize(4, dividerPadding)
        tabPaddingHorizontal = typedArray.getDimensionPixelSize(9, tabPaddingHorizontal)
        tabBackgroundResId = typedArray.getResourceId(8, R.drawable.bg_tab)
        shouldExpand = typedArray.getBoolean(7, shouldExpand)
        scrollOffset = typedArray.getDimensionPixelSize(6, scrollOffset)
        textAllCaps = typedArray.getBoolean(5, true)
        typedArray.recycle()

        indicatorPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        underlinePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = underlineThickness.toFloat()
        }

        // Natural-width tabs versus equally weighted tabs. One shared params instance is assigned
        // to every tab.
        tabLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        expandedTabLayoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1.0f
        )

        if (locale == null) {
            locale = @Suppress("DEPRECATION") resources.configuration.locales[0]
        }
    }

    /**
     * Resets every tab to natural width with the configured background and padding, so onMeasure
     * must decide expansion again. Text styling applies only to TextView tabs when the adapter is
     * not a TabSource. It reads pager with !!, so setViewPager must have run whenever tabs exist.
     */
    private fun updateTabStyles() {
        tabsLaidOut = false
        for (i in 0 until tabCount) {
            val tab = tabsContainer.getChildAt(i)

            tab?.layoutParams = tabLayoutParams
            tab?.setBackgroundResource(tabBackgroundResId)

            // Expanded tabs get no padding because their width comes from weights.
            if (shouldExpand) {
                tab?.setPadding(0, 0, 0, 0)
            } else {
                tab?.setPadding(
                    tabPaddingHorizontal,
                    tabPaddingTop,
                    tabPaddingHorizontal,
                    tabPaddingTop
                )
            }

            if (tab is TextView && pager!!.adapter !is TabSource) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                tab.setTextColor(textColor)

                if (textAllCaps) {
                    tab.isAllCaps = true
                }
            }
        }
    }

    /**
     * Draws in this order: the selection indicator, then a full-width underline over its bottom,
     * then dividers between tabs.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isInEditMode || tabCount == 0) {
            return
        }

        val height = height
        indicatorPaint.color = indicatorColor

        var lineLeft: Float? = null
        var lineRight: Float? = null

        tabsContainer.getChildAt(currentPosition)?.let { currentTab ->
            lineLeft = currentTab.left.toFloat()
            lineRight = currentTab.right.toFloat()

            // While swiping toward the next tab, both edges are blended linearly. Example: the
            // current tab spans 0..100 and the next 100..250; offset 0.4 gives left 40 and right
            // 160.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                tabsContainer.getChildAt(currentPosition + 1).let { nextTab ->
                    lineLeft = currentPositionOffset * nextTab.left + (1f - currentPositionOffset) * lineLeft!!
                    lineRight = currentPositionOffset * nextTab.right + (1f - currentPositionOffset) * lineRight!!
                }
            }
        }

        if (lineLeft != null && lineRight != null) {
            canvas.drawRect(
                lineLeft as Float,
                (height - indicatorHeight).toFloat(),
                lineRight as Float,
                height.toFloat(),
                indicatorPaint
            )
        }

        // Reuses indicatorPaint with the underline color; the indicator color is set again at the
        // start of each draw.
        indicatorPaint.color = underlineColor
        canvas.drawRect(
            0f,
            (height - underlineHeight).toFloat(),
            tabsContainer.width.toFloat(),
            height.toFloat(),
            indicatorPaint
        )

        underlinePaint.apply {
            color = dividerColor
        }

        // Dividers sit at the right edge of every tab except the last, inset top and bottom by
        // dividerPadding.
        for (i in 0 until tabCount - 1) {
            tabsContainer.getChildAt(i)?.let { tab ->
                canvas.drawLine(
                    tab.right.toFloat(),
                    dividerPadding.toFloat(),
                    tab.right.toFloat(),
                    (height - dividerPadding).toFloat(),
                    underlinePaint
                )
            }
        }
    }

    /**
     * With shouldExpand and a constrained width, tabs get equal weighted widths only if their
     * natural widths fit the strip; otherwise they keep natural widths and the strip scrolls.
     * tabsLaidOut limits this to one decision per restyle, and the new params apply on a later
     * layout pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // An UNSPECIFIED width mode gives no width to fill, so tabs keep their natural size.
        if (!shouldExpand || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return
        }

        val width = measuredWidth
        var totalWidth = 0

        for (i in 0 until tabCount) {
            tabsContainer.getChildAt(i)?.let { tab ->
                totalWidth += tab.measuredWidth
            }
        }

        if (!tabsLaidOut && totalWidth > 0 && width > 0) {
            if (totalWidth <= width) {
                for (i in 0 until tabCount) {
                    tabsContainer.getChildAt(i)?.layoutParams = expandedTabLayoutParams
                }
            }

            tabsLaidOut = true
        }
    }

    /**
     * Unregisters from any previous pager, then rebuilds all tabs from the new adapter. It throws
     * IllegalStateException if the pager has no adapter, but pager has already been replaced by
     * then.
     */
    fun setViewPager(pager: ViewPager) {
        this.pager?.removeOnPageChangeListener(pageChangeListener)
        this.pager = pager

        if (this.pager?.adapter == null) {
            throw IllegalStateException("ViewPager does not have adapter instance.")
        }

        this.pager?.addOnPageChangeListener(pageChangeListener)

        // Reset here so only a TabSource adapter sets a top padding.
        tabPaddingTop = 0
        tabsContainer.removeAllViews()

        this.pager?.adapter?.let { adapter ->
            this.tabCount = adapter.count

            for (i in 0 until tabCount) {
                // TabIconProvider is checked first, so an adapter that implements both interfaces
                // gets icon tabs. getIconResId takes no position, so every icon tab shows the same
                // image.
                when (adapter) {
                    is TabIconProvider -> {
                        val iconResId = adapter.getIconResId()

                        val button = ImageButton(context).apply {
                            this.isFocusable = true
                            this.setImageResource(iconResId)
                            this.setOnClickListener {
                                pager.currentItem = i
                            }
                        }
                        tabsContainer.addView(button)
                    }
                    is TabSource -> {
                        // The tag carries the element that onPageSelected uses to relabel the
                        // tabs.
                        val title = adapter.getPageTitle(i)
                        val tabElement = adapter.getTabElement(i)
                        val button = TextView(context, null).apply {
                            this.text = title
                            this.isFocusable = true
                            this.gravity = Gravity.START
                            this.isSingleLine = false
                            this.setOnClickListener {
                                pager.currentItem = i
                            }
                            this.tag = tabElement
                        }

                        // Assigned again on each loop pass with the same dimension;
                        // updateTabStyles reads it.
                        tabPaddingTop = context.resources.getDimensionPixelSize(R.dimen.tab_padding_top_tvguide)

                        tabsContainer.addView(button)
                    }
                    else -> {
                        val title = adapter.getPageTitle(i).toString()
                        val button = TextView(context, null).apply {
                            this.text = title
                            this.isFocusable = true
                            this.gravity = Gravity.CENTER
                            this.setSingleLine()
                            this.setOnClickListener {
                                pager.currentItem = i
                            }
                        }
                        tabsContainer.addView(button)
                    }
                }
            }
        }

        // Applies padding and background once all tabs exist. For a TabSource adapter the text
        // styling step is skipped.
        updateTabStyles()
        tabsLaidOut = false
        this.tabsLayoutListener?.let { this.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // After each global layout, any tab with zero width or not visible is set to GONE. It
        // stays hidden until setViewPager rebuilds the tabs.
        this.tabsLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                for (tabIndex in 0 until tabCount) {
                    val tab = tabsContainer.getChildAt(tabIndex)
                    if (tab.width == 0 || tab.isInvisible || !tab.isVisible) {
                        tab.visibility = GONE
                    }
                }
            }
        }
        this.viewTreeObserver.addOnGlobalLayoutListener(this.tabsLayoutListener)
    }

    /**
     * Scrolls so that the tab at position, plus offset pixels into it, sits scrollOffset from the
     * left edge. The first tab at rest is aligned to 0 instead. Example: tab left 300, offset 40
     * and scrollOffset 52 give scrollX 288.
     */
    private fun scrollToChild(position: Int, offset: Int) {
        if (tabCount == 0 || tabCount <= position) {
            return
        }

        var newScrollX = tabsContainer.getChildAt(position)?.let { tab ->
            val newOffsetXNotCompensated = offset + tab.left
            val compensationOffset = if (position > 0 || offset > 0) scrollOffset else 0
            newOffsetXNotCompensated - compensationOffset
        }

        // Skips the scroll when the tab is missing or the target equals the last applied value.
        if (newScrollX != lastScrollX && newScrollX != null) {
            lastScrollX = newScrollX
            scrollTo(newScrollX, 0)
        }
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {

        /**
         * Starts at 0, so the first relabel treats tab 0 as the previous tab.
         */
        var previousSelectedPosition: Int = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPosition = position
            currentPositionOffset = positionOffset

            if (tabsContainer.getChildAt(position) != null) {
                // Scales the current tab's width by the swipe fraction, so the strip moves in step
                // with the pager.
                val scrollAmount = (positionOffset * tabsContainer.getChildAt(position).width).toInt()

                scrollToChild(position, scrollAmount)

                invalidate()
            }
        }

        /**
         * When scrolling settles, the strip snaps to the selected tab with no offset.
         */
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                pager?.currentItem?.let { scrollToChild(it, 0) }
            }
        }

        /**
         * Labels change only for TabSource strips. The new tab's label is built with true and the
         * previous tab's with false, and then previousSelectedPosition moves to the new position.
         */
        override fun onPageSelected(position: Int) {
            val currentTab = tabsContainer.getChildAt(position) as? TextView ?: return

            if (currentTab.tag != null && pager?.adapter is TabSource) {
                val previousTab = tabsContainer.getChildAt(previousSelectedPosition) as TextView

                val currentTabElement = currentTab.tag as TvGuideTabElement
                val previousTabElement = previousTab.tag as TvGuideTabElement

                previousSelectedPosition = position
                currentTab.text = currentTabElement.getLabel(getContext(), true)
                previousTab.text = previousTabElement.getLabel(getContext(), false)
            }
        }
    }

    /**
     * An adapter implementing this gets image tabs; one resource is shown on every tab.
     */
    interface TabIconProvider {
        fun getIconResId(): Int
    }

    /**
     * An adapter implementing this gets multi-line TextView tabs, each tagged with the element for
     * its position.
     */
    interface TabSource {
        fun getTabElement(position: Int): TvGuideTabElement
    }

    companion object {
        /**
         * The attributes resolve in this order, so index 0 read in the constructor is textSize.
         */
        private val ATTRS = intArrayOf(
            R.attr.textSize,
            R.attr.textColor
        )
    }
}

/*
 * Draws a custom toggle: a track, a sliding thumb and an on/off label beside the CompoundButton's
 * own text. The init block reads styled attributes into drawables, padding values and a text
 * paint. onMeasure builds the two label layouts and sizes the switch from them. onLayout puts the
 * switch rectangle against the right padding edge and snaps the thumb to the checked state. onDraw
 * paints track, thumb and label from thumbPosition. onTouchEvent moves thumbPosition during a drag
 * and settles the result through setChecked. paddingRect is shared scratch space that many methods
 * overwrite, so it must be refilled before each read.
 */
package tv.arte.plus7.presentation.views.switchcompat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.CompoundButton
import switchclick.SwitchClickListener
import transform.AllCapsTransformer
import transform.TextTransformer
import tv.arte.plus7.R

class Switch(context: Context, attrs: AttributeSet?) :
        CompoundButton(context, attrs, R.attr.switchStyle) {

    // Touch modes
    private var touchMode: Int = 0
    /**
     * Last x and y of a touch that moved the thumb, used to get per-event drag deltas.
     */
    private var lastTouchX: Float = 0.toFloat()
    private var lastTouchY: Float = 0.toFloat()
    /**
     * Thumb offset in pixels from the track's inner left edge, from 0 up to thumbScrollRange.
     */
    private var thumbPosition: Float = 0.toFloat()

    // Layout values (computed when measured)
    private var thumbWidth: Int = 0
    /**
     * Set in onMeasure and read by onLayout to place the switch vertically.
     */
    private var switchHeight: Int = 0
    private var thumbHalfWidth: Int = 0

    // Computed when onLayout() is called
    private var switchLeft: Int = 0
    private var switchTop: Int = 0
    private var switchRight: Int = 0
    private var switchBottom: Int = 0

    /**
     * Cached label layouts, built on first measure and reused afterwards.
     */
    private var textOnLayout: Layout? = null
    private var textOffLayout: Layout? = null

    /**
     * Collects every touch event so the drag release can work out fling velocity.
     */
    private val velocityTracker = VelocityTracker.obtain()
    private var textPaint: TextPaint? = null

    // Receives the padding of the thumb/track drawables
    private val paddingRect = Rect()

    private var thumbDrawable: Drawable? = null
    private var trackDrawable: Drawable? = null

    // These are set via XML
    private var textOn: CharSequence
    private var textOff: CharSequence

    // These are set via XML
    private var switchPadding: Int = 0
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    private var textPadding: Int = 0
    private var textColors: ColorStateList? = null
    private var transformer: TextTransformer? = null

    // These are set by the OS
    private var touchSlop: Int = 0
    private var minFlingVelocity: Int = 0

    /**
     * True once the thumb is at or past the middle of its range; with a range of 46, that means
     * from position 23 on.
     */
    private val targetCheckedState: Boolean
        get() = thumbPosition >= thumbScrollRange / 2

    /**
     * Example: a measured switch width of 100 with track padding 4 and 4 gives thumbHalfWidth
     * 50-4=46, so the range is 100-46-4-4=46.
     */
    private val thumbScrollRange: Int
        get() {
            // Without a track there is no range, so the thumb stays at 0.
            val trackDrawable = this.trackDrawable ?: return 0
            trackDrawable.getPadding(paddingRect)
            return thumbWidth - thumbHalfWidth - paddingRect.left - paddingRect.right
        }

    init {
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

        val res = resources
        // Matches the paint to screen density so sizes given in pixels render correctly.
        textPaint!!.density = res.displayMetrics.density

        val a =
            context.obtainStyledAttributes(attrs, R.styleable.Switch, R.attr.switchStyle, 0)

        // Raw indices into R.styleable.Switch
        thumbDrawable = a.getDrawable(6)
        trackDrawable = a.getDrawable(8)
        textOn = a.getText(R.styleable.Switch_arte_textOn)
        textOff = a.getText(R.styleable.Switch_arte_textOff)
        switchPadding = a.getDimensionPixelSize(7, 0)
        minWidth = a.getDimensionPixelSize(1, 0)
        minHeight = a.getDimensionPixelSize(0, 0)
        textPadding = a.getDimensionPixelSize(2, 0)

        // A zero id means no text appearance was set, and the label then keeps the paint's default
        // color, size and typeface.
        val appearanceId = a.getResourceId(3, 0)
        if (appearanceId != 0) {
            // Raw indices into R.styleable.TextAppearanceSwitch
            val ta = context.obtainStyledAttributes(appearanceId, R.styleable.TextAppearanceSwitch)
            val textColor = ta.getColorStateList(1)
            // Falls back to the button's own text colors when the appearance gives none.
            textColors = textColor ?: getTextColors()
            val textSize =
                ta.getDimensionPixelSize(5, 0)
            // The size is only applied when it is non-zero and differs, and the size change
            // re-runs layout.
            if (textSize != 0 && textSize.toFloat() != textPaint!!.textSize) {
                textPaint!!.textSize = textSize.toFloat()
                requestLayout()
            }

            // -1 means unset, and then no typeface family is chosen below.
            val typefaceIndex = ta.getInt(7, -1)
            val styleIndex = ta.getInt(6, -1)

            var tf: Typeface? = null
            when (typefaceIndex) {
                1 -> tf = Typeface.SANS_SERIF
                2 -> tf = Typeface.SERIF
                3 -> tf = Typeface.MONOSPACE
            }

            // A positive style is combined with the chosen family, or with the default family when
            // none was picked.
            if (styleIndex > 0) {
                if (tf == null) {
                    tf = Typeface.defaultFromStyle(styleIndex)
                } else {
                    tf = Typeface.create(tf, styleIndex)
                }
                setSwitchTypeface(tf)

                val typefaceStyle = tf?.style ?: 0
                // Style bits the typeface could not supply. Example: styleIndex 3 (bold and
                // italic) on a typeface that is only bold leaves 2, so italic is faked with a
                // skew.
                val need = styleIndex and typefaceStyle.inv()
                textPaint!!.isFakeBoldText = need and Typeface.BOLD != 0
                textPaint!!.textSkewX = (if (need and Typeface.ITALIC != 0) -0.25f else 0f)
            } else {
                // With no style requested, any earlier fake bold or skew is cleared.
                textPaint!!.isFakeBoldText = false
                textPaint!!.textSkewX = 0f
                if (tf != null) {
                    setSwitchTypeface(tf)
                }
            }

            // All-caps installs a transformer that createLayout applies before measuring the text;
            // otherwise the labels are used as given.
            val allCaps = ta.getBoolean(0, false)
            if (allCaps) {
                val allCapsTransformer = AllCapsTransformer(getContext())
                transformer = allCapsTransformer
                allCapsTransformer.setEnabled(true)
            } else {
                transformer = null
            }
            // Both typed arrays are recycled once read, as TypedArray requires.
            ta.recycle()
        }

        a.recycle()

        val config = ViewConfiguration.get(context)
        // Scaled values for the current density: the move distance that counts as a drag, and the
        // speed that counts as a fling.
        touchSlop = config.scaledTouchSlop
        minFlingVelocity = config.scaledMinimumFlingVelocity

        // Refresh display with current params
        refreshDrawableState()
        // Places the thumb for the initial state; onLayout places it again once sizes are known.
        setChecked(isChecked)
        setOnClickListener(SwitchClickListener)
    }

    private fun setThumbPosition(checked: Boolean) {
        // The thumb sits at the far end of its range when checked and at 0 when not.
        thumbPosition = (if (checked) thumbScrollRange else 0).toFloat()
    }

    private fun createLayout(text: CharSequence): Layout {
        var workingText = text
        if (transformer != null) {
            workingText = transformer!!.transform(workingText)
        }
        // The width is rounded up so the one-line label fits its layout without wrapping.
        val maxWidth = Math.ceil(Layout.getDesiredWidth(workingText, textPaint!!).toDouble()).toInt()
        return StaticLayout(workingText, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true)

    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // The state built by onCreateDrawableState, including checked when it applies.
        val myDrawableState = drawableState

        // Set the state of the Drawable
        thumbDrawable?.state = myDrawableState
        trackDrawable?.state = myDrawableState
        // The drawables may look different in the new state, so the view is redrawn.
        invalidate()
    }

    override fun getCompoundPaddingRight(): Int {
        // Reserves the full switch width on the right so the button's own text does not run under
        // the switch.
        var padding = super.getCompoundPaddingRight() + thumbWidth
        // The gap between text and switch is only added when there is text.
        if (text.isNotEmpty()) {
            padding += textPadding
        }
        return padding
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so the checked state can be merged in without overflowing
        // the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val switchLeft = this.switchLeft
        val switchTop = this.switchTop
        val switchRight = this.switchRight
        val switchBottom = this.switchBottom

        // The track fills the whole switch rectangle laid out in onLayout.
        trackDrawable?.setBounds(switchLeft, switchTop, switchRight, switchBottom)
        trackDrawable?.draw(canvas)

        // save and restore keep the clip and the label translation from leaking into later
        // drawing.
        canvas.save()

        // The inner rectangle is the track bounds minus the track padding; the thumb slides inside
        // it.
        trackDrawable?.getPadding(paddingRect)
        val switchInnerLeft = switchLeft + paddingRect.left
        val switchInnerTop = switchTop + paddingRect.top
        val switchInnerRight = switchRight - paddingRect.right
        val switchInnerBottom = switchBottom - paddingRect.bottom
        // Clips horizontally only, so the thumb cannot be drawn past the track's inner edges.
        canvas.clipRect(switchInnerLeft, switchTop, switchInnerRight,
                        switchBottom)

        thumbDrawable?.getPadding(paddingRect)
        // Rounds to the nearest pixel; for example 12.6 becomes 13.
        val thumbPos = (thumbPosition + 0.5f).toInt()

        // The thumb's own padding is pushed outside the slide position, so its visible part lines
        // up with the inner track.
        val thumbLeft = switchInnerLeft - paddingRect.left + thumbPos
        val thumbRight = switchInnerLeft + thumbPos + thumbHalfWidth + paddingRect.right

        thumbDrawable?.setBounds(thumbLeft, switchTop, thumbRight, switchBottom)
        thumbDrawable?.draw(canvas)
        val textColors = this.textColors
        if (textColors != null) {
            // Picks the label color for the current state, such as checked or pressed.
            textPaint!!.color = textColors.getColorForState(drawableState, textColors.defaultColor)
        }
        textPaint!!.drawableState = drawableState
        // The label follows where the thumb would settle, not the committed checked state, so it
        // flips mid-drag once the thumb passes the middle.
        val layout = if (targetCheckedState) textOnLayout else textOffLayout
        if (layout != null) {
            // Centers the label on the thumb horizontally and on the inner track vertically.
            val cX = (thumbLeft + thumbRight) / 2 - layout.width / 2
            val cY = (switchInnerTop + switchInnerBottom) / 2 - layout.height / 2
            canvas.translate(cX.toFloat(), cY.toFloat())
            layout.draw(canvas)
        }

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Sizes may have changed, so the thumb is snapped to the end that matches the checked
        // state.
        setThumbPosition(isChecked)

        // The switch is always flush with the right padding edge, and its width is the measured
        // switch width.
        val switchRight = width - paddingRight
        val switchLeft = switchRight - thumbWidth

        var switchTop: Int
        var switchBottom: Int
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.CENTER_VERTICAL -> {
                // Centers within the padded height. Example: height 48, no padding and
                // switchHeight 32 give top 24-16=8 and bottom 40.
                switchTop = (paddingTop + height - paddingBottom) / 2 - switchHeight / 2
                switchBottom = switchTop + switchHeight
            }

            Gravity.BOTTOM -> {
                switchBottom = height - paddingBottom
                switchTop = switchBottom - switchHeight
            }

            else -> {
                // Any vertical gravity other than center or bottom aligns the switch with the top
                // padding.
                switchTop = paddingTop
                switchBottom = switchTop + switchHeight
            }
        }

        this.switchLeft = switchLeft
        this.switchTop = switchTop
        this.switchBottom = switchBottom
        this.switchRight = switchRight
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (textOnLayout == null) {
            textOnLayout = createLayout(textOn)
        }
        if (textOffLayout == null) {
            textOffLayout = createLayout(textOff)
        }

        // Fills paddingRect with the track padding for the size sums below.
        trackDrawable?.getPadding(paddingRect)

        val maxTextWidth = Math.max(textOnLayout!!.width, textOffLayout!!.width)
        val maxTextHeight = Math.max(textOnLayout!!.height, textOffLayout!!.height)

        // Room for two labels side by side plus padding. Example: labels 30 and 40 wide,
        // switchPadding 2 and track padding 4 and 4 give max(minWidth, 80+8+8=96).
        val switchWidth = Math.max(
                minWidth, maxTextWidth * 2 + switchPadding * 4 + paddingRect.left + paddingRect.right)
        val switchHeight = Math.max(minHeight, maxTextHeight + switchPadding * 2 + paddingRect.top + paddingRect.bottom)

        // Half the switch width minus the left track padding, which feeds thumbScrollRange and the
        // thumb bounds.
        thumbHalfWidth = switchWidth / 2 - paddingRect.left
        thumbWidth = switchWidth

        this.switchHeight = switchHeight

        // thumbWidth is set before this call, so the superclass measure already uses the widened
        // right padding from getCompoundPaddingRight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Only the height is raised to fit the switch; width is already covered by the compound
        // padding.
        if (measuredHeight < switchHeight) {
            setMeasuredDimension(measuredWidth, switchHeight)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Every event is recorded, including ones the drag logic ignores, so velocity covers the
        // whole gesture.
        velocityTracker.addMovement(ev)
        val action = ev.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val x = ev.x
                val y = ev.y
                // A disabled switch never starts a drag, but the event still reaches the
                // superclass below.
                if (isEnabled) {
                    thumbDrawable?.getPadding(paddingRect)

                    val switchTop = this.switchTop

                    val thumbOffset = (thumbPosition + 0.5f).toInt()
                    // The thumb's hit area is its drawn span widened by touchSlop on every side,
                    // so slightly off-target presses still grab it.
                    val thumbLeft = switchLeft + thumbOffset - touchSlop

                    val thumbRight =
                        thumbLeft + thumbHalfWidth + paddingRect.left + paddingRect.right + touchSlop

                    val switchBottom = this.switchBottom + touchSlop
                    // Only a press inside the thumb's hit area arms a drag; elsewhere the mode
                    // stays unchanged and only the superclass handles the press.
                    if (x > thumbLeft && x < thumbRight && y > switchTop - touchSlop && y < switchBottom) {
                        touchMode = TOUCH_MODE_DOWN
                        lastTouchX = x
                        lastTouchY = y
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> when (touchMode) {
                TOUCH_MODE_DOWN -> {
                    val x = ev.x
                    val y = ev.y
                    // Movement past touchSlop on either axis turns a press into a drag.
                    if (Math.abs(x - lastTouchX) > touchSlop || Math.abs(y - lastTouchY) > touchSlop) {
                        touchMode = TOUCH_MODE_DRAGGING
                        // Keeps scrolling parents from taking over the gesture while the thumb is
                        // dragged.
                        parent.requestDisallowInterceptTouchEvent(true)
                        lastTouchX = x
                        lastTouchY = y
                        return true
                    }
                }

                TOUCH_MODE_DRAGGING -> {
                    val x = ev.x
                    val dx = x - lastTouchX
                    // Clamps the new position to the range 0 to thumbScrollRange, so the thumb
                    // can't leave the track.
                    val newThumbPos = Math.max(0f, Math.min(thumbPosition + dx, thumbScrollRange.toFloat()))
                    // lastTouchX only advances when the thumb moves, so movement lost to clamping
                    // is kept and not re-applied later.
                    if (newThumbPos != thumbPosition) {
                        this.thumbPosition = newThumbPos
                        lastTouchX = x
                        invalidate()
                    }
                    return true
                }
            }

            // Only a drag in progress ends here; any other release resets the state and passes the
            // event to the superclass.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (touchMode == TOUCH_MODE_DRAGGING) {
                touchMode = TOUCH_MODE_IDLE
                // Cancel events and a switch disabled during the drag both discard the drag.
                val commitChange = ev.action == MotionEvent.ACTION_UP && isEnabled

                // Let the superclass see the gesture as cancelled
                val cancel = MotionEvent.obtain(ev)
                cancel.action = MotionEvent.ACTION_CANCEL
                // The superclass sees a cancel rather than an up, so it does not also treat the
                // drag as a click that toggles the state.
                super.onTouchEvent(cancel)
                cancel.recycle()

                // Commit the change if the event is up and not canceled and the switch
                // has not been disabled during the drag
                if (commitChange) {
                    var newState: Boolean
                    // Velocity in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000)
                    val xVel = velocityTracker.xVelocity
                    // A fast enough horizontal fling decides by direction, right meaning checked;
                    // a slow release decides by which half the thumb is in.
                    if (Math.abs(xVel) > minFlingVelocity) {
                        newState = xVel > 0
                    } else {
                        newState = targetCheckedState
                    }
                    setChecked(newState)
                } else {
                    // Re-applying the current state snaps the thumb back to its end.
                    setChecked(isChecked)
                }
                return true
            } else {
                touchMode = TOUCH_MODE_IDLE
                // Clears recorded movement so the next gesture's velocity is not skewed by this
                // one.
                velocityTracker.clear()
            }
        }

        // Presses and moves that do not start or continue a drag fall through, so normal click
        // handling still works.
        return super.onTouchEvent(ev)
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        // Uses isChecked rather than the argument, so the thumb matches whatever state the
        // superclass kept.
        setThumbPosition(isChecked)
        invalidate()
    }

    /**
     * Sets the typeface used for the on/off text.
     */
    fun setSwitchTypeface(tf: Typeface) {
        // Layout and redraw only happen when the typeface really changes.
        if (textPaint!!.typeface != tf) {
            textPaint!!.typeface = tf
            requestLayout()
            invalidate()
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Marks the thumb and track as this view's drawables, so their invalidation requests reach
        // this view.
        return super.verifyDrawable(who) || who === thumbDrawable || who === trackDrawable
    }

    companion object {
        /**
         * Merged into the drawable state while checked, letting the drawables show the checked
         * look.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        /**
         * A gesture moves from idle to down when the thumb is pressed, then to dragging once it
         * passes touchSlop, and back to idle on release or cancel.
         */
        private val TOUCH_MODE_IDLE = 0
        private val TOUCH_MODE_DOWN = 1
        private val TOUCH_MODE_DRAGGING = 2
    }
}

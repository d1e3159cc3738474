package app.detail

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

/**
 * After the first layout of [text] (days left or time range), stacks the time-range container
 * vertically when the text wraps onto more than one line.
 */
class TimeRangeWrapListener(
    private val view: ProgramDetailView,
    private val text: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        text.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (text.lineCount > 1) {
            ProgramDetailView.getTimeRangeContainer(view).orientation = LinearLayout.VERTICAL
        }
    }
}

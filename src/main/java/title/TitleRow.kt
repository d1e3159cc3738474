package title

import androidx.annotation.ColorRes

/** A page title row drawn in [color]; [isHeading] marks it as the page's heading for accessibility. */
class TitleRow(title: String?, @ColorRes val color: Int, val isHeading: Boolean) : titlerow.TitleRow(title, 0)

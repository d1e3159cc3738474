package app.text

import android.text.Layout

object TextAlignments {
    // Looked up by name; falls back to ALIGN_NORMAL when the constant is absent.
    val leftAlignment = Layout.Alignment.values().findLast { it.name == "ALIGN_LEFT" } ?: Layout.Alignment.ALIGN_NORMAL
    /**
     * Uses the same name lookup as leftAlignment, and its fallback is also ALIGN_NORMAL.
     */
    val rightAlignment = Layout.Alignment.values().findLast { it.name == "ALIGN_RIGHT" } ?: Layout.Alignment.ALIGN_NORMAL
}

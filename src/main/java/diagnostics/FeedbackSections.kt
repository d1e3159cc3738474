package diagnostics

import app.ui.helpers.FeedbackEmailSection
import java.util.Locale
import java.util.TimeZone

/**
 * Adds the sections every error report carries before the screen's own: the device's locale and
 * time zone, which the fixed part of the feedback mail does not hold.
 */
fun addDefaultFeedbackSections(sections: MutableList<FeedbackEmailSection>) {
    sections.add(
        FeedbackEmailSection(
            "Environment",
            listOf(
                "Locale" to Locale.getDefault().toLanguageTag(),
                "Time zone" to TimeZone.getDefault().id,
            ),
        ),
    )
}

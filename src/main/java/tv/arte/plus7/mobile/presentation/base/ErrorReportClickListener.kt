/*
 * On click, builds a feedback email about an error shown on a ContentStateFragment and hands it to
 * the screen's controller. The default sections come first, followed by an Error information
 * section with the screen name, the error code and any pairs from getExtraPairs().
 */
package tv.arte.plus7.mobile.presentation.base

import android.view.View
import app.settings.FeedbackIntent
import diagnostics.addDefaultFeedbackSections
import tv.arte.plus7.core.model.result.ErrorResponse
import app.ui.helpers.FeedbackEmailSection

class ErrorReportClickListener(private val screen: ContentStateFragment, private val error: ErrorResponse) : View.OnClickListener {
    override fun onClick(v: View?) {
        val info = screen.run {
            buildList<FeedbackEmailSection> {
                addDefaultFeedbackSections(this)
                add(
                    FeedbackEmailSection("Error information",
                        items = listOf(
                            Pair("Screen name", getScreenName()),
                            Pair("Error code", "${error.code}"),
                            *getExtraPairs().toTypedArray()
                        )
                    )
                )
            }
        }

        val intent = FeedbackIntent.Helper.createIntent(screen.requireContext(), screen.preferenceFactory, info)

        // If arteController is null, the intent is built but the click does nothing more.
        screen.arteController?.let { controller ->
            controller.startIntent(intent = intent)
        }
    }

}

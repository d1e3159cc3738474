/*
 * Adjusts how many lines a teaser subtitle may use once the title's real line count is known after
 * layout. It removes itself on its first global layout callback. It then picks a rule by the
 * ordinal of the teaser's layout type. Ordinals 0 and 14 give the subtitle whatever lines the
 * title leaves free, or hide it. Ordinal 16 switches both texts to the chapter styles. Any other
 * ordinal allows one extra subtitle line when the title fits on one line.
 */
package tv.arte.plus7.presentation.teaser

import android.view.ViewTreeObserver
import android.widget.TextView

import tv.arte.plus7.R
import tv.arte.plus7.presentation.views.gone
import tv.arte.plus7.viewmodel.Teaser

class SubtitleLayoutListener(
    private val view: TextView,
    private val teaser: Teaser,
    private val impl: TeaserViewImpl
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first makes the adjustment run once per registration; otherwise every
        // later layout pass would repeat it.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // layout types are matched by their position in the enum
        when (teaser.layoutType().ordinal) {
            0, 14 -> {
                // lineCount is only valid after the title is laid out, which is why this runs in a
                // layout callback; a null title falls to the else branches and hides the subtitle.
                val numberOfLinesInTitle = impl.title?.lineCount
                val subtitleView = impl.subtitle

                // Title and subtitle share four lines on tablets and three on phones, e.g. a
                // two-line title on a phone leaves one subtitle line.
                if (impl.isTablet) {
                    when (numberOfLinesInTitle) {
                        1 -> {
                            subtitleView?.maxLines = 3
                        }
                        2 -> {
                            subtitleView?.maxLines = 2
                        }
                        3 -> {
                            subtitleView?.maxLines = 1
                        }
                        else -> {
                            subtitleView?.gone()
                        }
                    }
                } else {
                    when (numberOfLinesInTitle) {
                        1 -> {
                            subtitleView?.maxLines = 2
                        }
                        2 -> {
                            subtitleView?.maxLines = 1
                        }
                        else -> {
                            subtitleView?.gone()
                        }
                    }
                }
            }
            16 -> {
                view.setTextAppearance(R.style.Chapter_Title)
                impl.subtitle?.setTextAppearance(R.style.Chapter_SubTitle)
            }
            else -> {
                // E.g. with subtitleMaxLines 1, a one-line title lets the subtitle take 2 lines.
                if (impl.title?.lineCount == 1) {
                    impl.subtitle?.maxLines = impl.subtitleMaxLines.plus(1)
                }
            }
        }
    }
}

package tv.arte.plus7.mobile.widget.xlarge.landscape

import T7.f_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.a_2
import androidx.glance.c_2
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.i_2
import androidx.glance.layout.n_2
import tv.arte.plus7.mobile.widget.ArteLogo
import tv.arte.plus7.mobile.widget.ErrorMessageWithIcon
import tv.arte.plus7.mobile.widget.FavoriteContainer
import tv.arte.plus7.mobile.widget.Footer
import tv.arte.plus7.mobile.widget.ImagePlaceHolder
import tv.arte.plus7.mobile.widget.LiveSticker
import tv.arte.plus7.mobile.widget.ProgressIndicator
import tv.arte.plus7.mobile.widget.Teaser
import tv.arte.plus7.mobile.widget.TeaserClickAction
import tv.arte.plus7.mobile.widget.TeaserSubtitle
import tv.arte.plus7.mobile.widget.TeaserTitle
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.large.LargeMainTeaserImage
import tv.arte.plus7.mobile.widget.large.UpcomingTeaserContainer

@Composable
fun MainTeaserXLargeWidgetContainerLandscape(teaser: Teaser, widgetStyle: WidgetStyle) {
    Box(
        modifier = G1.a_2.k(
            n_2.c(n_2.e(GlanceModifier, widgetStyle.mainTeaserWidth), widgetStyle.mainTeaserHeight),
            TeaserClickAction.forTeaser(teaser)
        )
    ) {
        // An empty teaser gets a placeholder with the main image's width and height, so the widget
        // keeps its size; the stickers, title and progress are skipped.
        if (teaser.isEmpty()) {
            ImagePlaceHolder(
                widgetStyle.mainTeaserWidth,
                widgetStyle.mainTeaserHeight,
            )
        } else {
            LargeMainTeaserImage(teaser)
            // Children of a Box stack in declaration order, so the stickers and the text below are
            // drawn over the teaser image.
            Box(modifier = f_2.g(n_2.a(GlanceModifier), 14f)) {
                // Live and favorite markers are checked separately, so both can show at once.
                if (teaser.isLive) {
                    LiveSticker(widgetStyle)
                }
                if (teaser.isFavorite) {
                    FavoriteContainer(
                        backgroundColor = widgetStyle.favoriteBackgroundColor,
                    )
                }
            }

            Box(
                modifier = f_2.h(n_2.a(GlanceModifier), 18f, 14f),
                contentAlignment = Alignment.g
            ) {
                Column {
                    TeaserTitle(
                        teaser = teaser,
                        style = widgetStyle.titleTextStyle,
                        maxLines = widgetStyle.titleMaxLines,
                    )
                    TeaserSubtitle(
                        style = widgetStyle.subtitleTextStyle,
                        teaser = teaser,
                        maxLines = widgetStyle.subtitleMaxLines,
                        titleMaxLines = widgetStyle.titleMaxLines,
                    )
                    Spacer(modifier = n_2.d(5f))
                    ProgressIndicator(
                        teaser = teaser,
                        progressBackgroundColor = widgetStyle.progressBackgroundColor,
                        progressColorIndicator = widgetStyle.progressIndicatorColor,
                    )
                }
            }
        }
        // Logo is shown for placeholders and loaded teasers alike
        Box(
            modifier = f_2.i(n_2.a(GlanceModifier), 4f, 0f, 0f, 0f, 14),
            contentAlignment = Alignment(Alignment.Start, Alignment.CenterVertically),
        ) {
            // The logo is declared last, so it sits above the image or placeholder.
            ArteLogo(widgetStyle.logoWidth, widgetStyle.logoHeight, 4.dp)
        }
    }
}

@Composable
fun XLargeUpcomingTeasersContainerLandscape(
    firstTeaser: Teaser,
    secondTeaser: Teaser,
    thirdTeaser: Teaser,
    widgetStyle: WidgetStyle
) {
    Column(
        modifier = f_2.g(GlanceModifier, 14f)
            .then(i_2(s1.c_2.c_3.a)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpcomingTeaserContainer(
            teaser = firstTeaser,
            widgetStyle = widgetStyle
        )
        // The same gap separates each pair of upcoming teasers.
        Spacer(modifier = n_2.d(20f))
        UpcomingTeaserContainer(
            teaser = secondTeaser,
            widgetStyle = widgetStyle
        )
        Spacer(modifier = n_2.d(20f))
        UpcomingTeaserContainer(
            teaser = thirdTeaser,
            widgetStyle = widgetStyle
        )
    }
}

@Composable
fun XLargeWidgetContainerLandscape(
    firstTeaser: Teaser,
    secondTeaser: Teaser,
    thirdTeaser: Teaser,
    fourthTeaser: Teaser,
    error: WidgetError,
    footerText: String,
    widgetStyle: WidgetStyle
) {
    Row(
        modifier = c_2.a(
            n_2.c(n_2.e(GlanceModifier, widgetStyle.widgetWidth), widgetStyle.widgetHeight),
            a_2(2131231812)
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Any error other than NONE replaces the whole teaser layout with the error message, so
        // none of the four teasers is drawn.
        if (error == WidgetError.NONE) {

            // The first teaser is the main one, and the second to fourth fill the upcoming column
            // in that order.
            MainTeaserXLargeWidgetContainerLandscape(firstTeaser, widgetStyle)
            Box(modifier = n_2.a(GlanceModifier)) {
                Row(
                    modifier = n_2.b(f_2.i(GlanceModifier, 0f, 16f, 16f, 0f, 9)),
                    horizontalAlignment = Alignment.End
                ) {
                }

                XLargeUpcomingTeasersContainerLandscape(
                    secondTeaser,
                    thirdTeaser,
                    fourthTeaser,
                    widgetStyle
                )
                // The footer shares this Box with the upcoming column, so it overlays the column
                // instead of following it.
                Footer(
                    footerText = footerText,
                    footerTextStyle = widgetStyle.footerTextStyle,
                )
            }
        } else {
            ErrorMessageWithIcon(error, widgetStyle)
        }
    }
}

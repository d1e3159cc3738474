/*
 * Supplies teaser styling pieces: the badge setting, image quality and several CardStyling
 * variants. The card, clip and title getters share the same LandscapeWithTitleContainerStyling
 * type.
 */
package app.teaser2;

import tv.arte.plus7.core.ui.compose.theme.styling.ImageQuality;

public interface TeaserStyleProvider {

    BadgeConfig getBadgeConfig();

    CardStyling.LandscapeWithTitleContainerStyling getCardStyle();

    CardStyling.LandscapeWithTitleContainerStyling getClipConfig();

    ImageQuality getImageQuality();

    CardStyling.LandscapeNoTitleStyling getHeaderStyle();

    CardStyling.ShortsStyling getImageStyle();

    CardStyling.LandscapeWithTitleContainerStyling getTitleStyle();
}

package app.teaser2;

import tv.arte.plus7.core.ui.compose.theme.styling.ImageQuality;

/**
 * Supplies the badge, image quality and card stylings for teasers.
 */
public interface TeaserStyleProvider {

    BadgeConfig badgeConfig();

    CardStyling.LandscapeWithTitleContainerStyling cardStyle();

    CardStyling.PortraitStyling clipConfig();

    ImageQuality imageQuality();

    CardStyling.LandscapeNoTitleStyling headerStyle();

    CardStyling.ShortsStyling imageStyle();

    CardStyling.LandscapeWithTitleContainerStyling titleStyle();
}

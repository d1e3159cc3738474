/*
 * Draws the small overlays placed on top of a teaser image: availability or action labels,
 * editorial stickers, a title caption, live badges with a full-frame border, and a watch progress
 * bar. Each composable is an extension on BoxScope, so it must be called inside a Box that holds
 * the teaser, and it positions itself with align against that box's corners. Most of them return
 * early and emit nothing when their input is empty or not meant to show, so callers can invoke
 * them unconditionally. Backgrounds, colors and text styles come from the shared Colors and
 * Typography objects.
 */
package dorbetra

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emac2.EmacLabel
import app.teaser2.BadgeConfig
import teaserstyle.LocalTeaserStyle
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.teaserview.TeaserUtils

@Composable
fun BoxScope.TeaserLabel(
    stateContainer: EmacLabel,
    teaserLayoutType: TeaserLayoutType,
    text: String?,
    language: RequestParamValues.Lang,
    badgeConfig: BadgeConfig = LocalTeaserStyle.current.badgeConfig,
) {
    // An availability label whose state is NONE has nothing to show, so composition stops before
    // any state is remembered.
    if (stateContainer is EmacLabel.AvailabilityLabel && stateContainer.labelState == EmacLabelState.NONE) {
        return
    }
    // The holder is recreated with an empty string whenever text or stateContainer changes, and
    // its value is then assigned on every composition by the branches below.
    val labelText: MutableState<String> =
        remember(text, stateContainer) {
            mutableStateOf("")
        }

    // Sticker labels produce no output from this composable.
    val isStickerLabel = stateContainer is EmacLabel.StickerLabel
    if (isStickerLabel) {
        return
    }
    // VOD availability labels appear only on STAGE and TOPTEASER layouts; a VOD label on any other
    // layout type emits nothing.
    if (stateContainer is EmacLabel.AvailabilityLabel && stateContainer.labelState == EmacLabelState.VOD &&
        teaserLayoutType != TeaserLayoutType.STAGE && teaserLayoutType != TeaserLayoutType.TOPTEASER
    ) {
        return
    }

    // Badge length depends on the position of the layout type in TeaserLayoutType
    val badgeFormat = when (teaserLayoutType.ordinal) {
        // The match is on ordinal, so reordering or inserting TeaserLayoutType entries changes
        // which layouts get which format; for example ordinal 6 yields LONG, ordinal 4 or 13
        // yields MEDIUM, and ordinal 0 falls through to SMALL.
        4 -> TeaserUtils.BadgeFormat.MEDIUM
        5, 6, 7 -> TeaserUtils.BadgeFormat.LONG
        16 -> TeaserUtils.BadgeFormat.LONG
        13 -> TeaserUtils.BadgeFormat.MEDIUM
        else -> TeaserUtils.BadgeFormat.SMALL
    }

    // Availability text is built from the raw text, label state, language, chosen format and
    // remaining days, with a null text passed as an empty string; action labels use their own
    // label string unchanged.
    if (stateContainer is EmacLabel.AvailabilityLabel) {
        labelText.value = TeaserUtils.getBadgeText(
            LocalContext.current,
            text.orEmpty(),
            stateContainer.labelState,
            language,
            badgeFormat,
            stateContainer.remainingDays
        )
    } else if (stateContainer is EmacLabel.ActionLabel) {
        labelText.value = stateContainer.label
    } else {
        throw NoWhenBranchMatchedException()
    }

    // A blank result from either branch hides the whole badge, icon included.
    if (labelText.value.isBlank()) {
        return
    }

    // The state is read from whichever label subtype is present and supplies the icon resource and
    // its dimensions for the row below.
    val labelState = when (stateContainer) {
        is EmacLabel.StickerLabel -> stateContainer.labelState
        is EmacLabel.AvailabilityLabel -> stateContainer.labelState
        is EmacLabel.ActionLabel -> stateContainer.labelState
        else -> throw NoWhenBranchMatchedException()
    }

    val iconResource = labelState.iconResId
    val iconWidth = labelState.iconWidth
    val iconHeight = labelState.iconHeight

    // Modifier order matters here: the first padding is applied before the background, so it acts
    // as an 8dp margin from the box's top-left corner. The later 5dp horizontal and 1dp vertical
    // padding sits inside the colored area around the content.
    Row(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(start = 8.dp, top = 8.dp)
            .background(Colors.palette23)
            .padding(horizontal = 5.dp, vertical = 1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only states that have an icon show it; TV_LIVE never does
        if (iconResource > 0 && labelState != EmacLabelState.TV_LIVE) {
            Image(
                painter = painterResource(iconResource),
                contentDescription = "",
                modifier = Modifier
                    .width(iconWidth)
                    .height(iconHeight),
            )
            // The spacer separates icon from text and is added only when the icon is.
            Spacer(Modifier.size(5.dp))
        }
        Text(
            text = labelText.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.textStyle04.copy(color = Colors.palette13)
        )
    }
}

/**
 * Renders the given sticker string in the same top-left position, colors and text style as
 * TeaserLabel, but without an icon or any state checks, so it draws whatever string it receives.
 */
@Composable
fun BoxScope.EditorialStickerLabel(modifier: Modifier = Modifier, editorialStickerLabel: String) {
    Box(
        modifier = modifier
            .align(Alignment.TopStart)
            .padding(start = 8.dp, top = 8.dp)
            .background(Colors.palette23)
            .padding(horizontal = 5.dp, vertical = 1.dp)
    ) {
        Text(
            text = editorialStickerLabel,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.textStyle04.copy(color = Colors.palette13)
        )
    }
}

@Composable
fun BoxScope.TitleText(text: String?, labelDefaults: LabelDefaults = LabelDefaults()) {
    // Null or blank titles emit nothing; after this check the compiler treats text as non-null.
    if (text.isNullOrBlank()) return
    // The caption sits at the bottom-right corner, inset by the LabelDefaults margins, with 5dp
    // start and 4dp end padding inside its background.
    Text(
        text = text,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = labelDefaults.marginHorizontal.dp, bottom = labelDefaults.marginVertical.dp)
            .background(Colors.palette17)
            .padding(start = 5.dp, end = 4.dp),
        style = Typography.textStyle02.copy(
            color = Colors.palette03,
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    )
}

/**
 * Overlays the whole parent box with a 2dp border clipped to the given corner radius and puts a
 * speaker icon with the uppercased live string in the top-left corner; a radius of 0dp gives
 * square corners.
 */
@Composable
fun BoxScope.ConcertLiveBadge(
    radius: Dp = 0.dp,
    labelDefaults: LabelDefaults = LabelDefaults()
) {
    val roundedCornerShape = RoundedCornerShape(radius)
    Box(
        modifier = Modifier.matchParentSize().clip(roundedCornerShape)
            .border(
                width = 2.dp,
                color = Colors.palette08,
                shape = roundedCornerShape
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = labelDefaults.marginHorizontal.dp, top = labelDefaults.marginVertical.dp)
                .background(Colors.palette23)
                .padding(start = 5.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.live_concert_speaker),
                contentDescription = "acme_live_concert_speaker"
            )
            Spacer(Modifier.size(5.dp))
            Text(
                text = stringResource(id = R.string.tv_live_s).uppercase(),
                style = Typography.textStyle02.copy(
                    color = Colors.palette13,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * Uses the same layout as ConcertLiveBadge, differing only in the border color and in showing a
 * small colored dot instead of the speaker icon.
 */
@Composable
fun BoxScope.LiveBadge(
    radius: Dp = 0.dp,
    labelDefaults: LabelDefaults = LabelDefaults()
) {
    val roundedCornerShape = RoundedCornerShape(radius)
    Box(
        modifier = Modifier.matchParentSize().clip(roundedCornerShape)
            .border(
                width = 2.dp,
                color = Colors.palette02,
                shape = roundedCornerShape
            )
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = labelDefaults.marginHorizontal.dp, top = labelDefaults.marginVertical.dp)
                .background(Colors.palette23)
                .padding(start = 5.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 10dp corner radius on a 5dp square exceeds half its side, and Compose limits
            // corners to half the size, so the dot renders as a circle.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(Colors.palette02, RoundedCornerShape(10.dp))
            )
            Spacer(Modifier.size(5.dp))
            Text(
                text = stringResource(id = R.string.tv_live_s).uppercase(),
                style = Typography.textStyle02.copy(
                    color = Colors.palette13,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            )
        }
    }
}

/**
 * progressPercent is a lambda so that the indicator reads the value while drawing; it is also
 * invoked once here during composition for the visibility check.
 */
@Composable
fun BoxScope.WatchProgressBar(
    progressPercent: () -> Float,
    width: Dp,
    enabled: Boolean
) {
    // The bar shows only above 0.05 on the indicator's 0 to 1 scale: a value of 0.03 draws
    // nothing, while 0.4 draws a 4dp bar at the bottom center with the given width, colored by
    // enabled.
    if (progressPercent() > 0.05f)
        // The butt stroke cap, zero gap and empty stop indicator make the bar a flat filled
        // segment with no rounded ends or trailing marker.
        LinearProgressIndicator(
            progress = progressPercent,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .width(width)
                .height(4.dp),
            color = if (enabled) Colors.palette08 else Colors.palette02,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
}

/*
 * Renders an event zone: it gets a view model for the zone, starts loading, and shows nothing,
 * reports an error or fades in a teaser depending on the state it collects. The teaser goes
 * through a container that stacks image and details on compact widths and places them side by side
 * otherwise. Both layouts reuse the same overlay and details composables. The play callback and
 * logo loader are passed down through every layer, so the view model's click tracking and logo
 * loading are triggered from inside the teaser. The teaser theme read from the composition must be
 * a MobileTeaserTheme, or the casts throw ClassCastException.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.request.ImageRequest
import colors.ArteColors
import app.placeholder.PlaceholderTeaserFactory
import state.EventZoneState
import app.teaser2.TeaserDefaults.defaultTeaserState as LocalMobileTeaserTheme
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.compose.helpers.currentWindowWidthSizeClass
import tv.arte.plus7.core.ui.model.zone.EventZoneType
import tv.arte.plus7.mobile.presentation.compose.component.ArteButton
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.TeaserStyle
import zone.ZoneModel

val zeroIndex: Int = 0

private val previewTeaser1 = PlaceholderTeaserFactory.createPlaceholderTeaser().copy(
    title = "Der Arte Newsletter",
    subtitle = "Programm jede Woche direkt in Ihrem Postfach!",
)

private val previewButtonIcon = EventTeaserUiModel.MainButtonIcon.PLAY

private val previewTeaser2 = PlaceholderTeaserFactory.createPlaceholderTeaser().copy(
    title = "Wir sind dann wohl die angehoerigen | Von Hans-Christian Schmid mit einem sehr sehr langen title",
    subtitle = "Drama ueber Reemtsma-Entfuehrung aber mit noch viel viel laengerem subtitle text nur um zu schauen ob da dann was kaputt geht",
)

/**
 * Event teaser laid out as a column: image area on top, details below.
 */
@Composable
fun EventTeaser(
    model: EventTeaserUiModel,
    style: TeaserStyle,
    onPlay: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    loadLogo: suspend (String) -> Unit,
) {
    // The event background is drawn behind the whole column, so the spacers between overlay and
    // details show the same colour.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ArteColors.eventBackground),
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            // A fraction of 1f hands the title and logo their full, unscaled value.
            EventTeaserOverlay(
                model = model,
                fraction = 1f,
                style = style,
                loadLogo = loadLogo,
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Passing false only hides the additional info text; the secondary button still follows
        // model.showSecondaryButton.
        EventTeaserDetails(
            model = model,
            onPrimary = onPlay,
            onSecondary = onDismiss,
            showSecondary = false,
        )

        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Composable for event teaser details content: title, subtitle, optional additional info and the action buttons.
 */
@Composable
fun EventTeaserDetails(
    model: EventTeaserUiModel,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
    showSecondary: Boolean = true,
) {
    // With unbounded = true the column measures at its own height even when that is taller than
    // the incoming maximum, and it is placed aligned to the bottom of the space it gets.
    Column(
        modifier = modifier
            .wrapContentHeight(align = Alignment.Bottom, unbounded = true)
            .padding(start = 32.dp, end = 32.dp),
    ) {
        // The `as` cast throws ClassCastException if the provided teaser theme is not a
        // MobileTeaserTheme.
        val theme = LocalMobileTeaserTheme.current as MobileTeaserTheme
        Text(
            text = model.teaser.title,
            style = theme.eventStyle.titleStyle,
            modifier = Modifier,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis,
        )

        val subtitle = model.teaser.subtitle
        // A null, empty or whitespace-only subtitle skips both the spacer and the text, so no
        // stray 4dp gap is left under the title.
        if (!subtitle.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = subtitle,
                style = theme.eventStyle.subtitleStyle,
                modifier = Modifier,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // This flag gates only the additional info; the secondary button further down is
        // controlled by the model alone.
        if (showSecondary) {
            val additionalInfo = model.additionalInfo
            if (!additionalInfo.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = additionalInfo,
                    style = theme.eventStyle.descriptionStyle,
                    modifier = Modifier,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // This padding adds to the column's own 32dp side padding, so the buttons sit 64dp in from
        // each outer edge of the column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The countdown string is the fallback for both icon kinds whenever the model has no
            // button text.
            val ctaText = model.buttonText ?: stringResource(R.string.zone_event_teaser_cta_countdown)
            // COUNTDOWN puts the watchlist icon after the text, while PLAY puts the play icon
            // before it. Both buttons run the same primary callback.
            when (model.mainButtonIcon) {
                EventTeaserUiModel.MainButtonIcon.COUNTDOWN -> {
                    ArteButton(
                        onClick = onPrimary,
                        text = ctaText,
                        trailingIcon = painterResource(R.drawable.ic_watchlist),
                        iconSize = 20.dp,
                    )
                }
                EventTeaserUiModel.MainButtonIcon.PLAY -> {
                    ArteButton(
                        onClick = onPrimary,
                        text = ctaText,
                        leadingIcon = painterResource(R.drawable.ic_play),
                        iconSize = 20.dp,
                    )
                }
            }

            // The secondary button shows only an icon. Its bottom padding is 12dp against 10dp on
            // the other sides, and it sits 16dp to the right of the main button.
            if (model.showSecondaryButton) {
                Spacer(modifier = Modifier.width(16.dp))
                ArteButton(
                    onClick = onSecondary,
                    leadingIcon = painterResource(R.drawable.ic_timesignal),
                    iconSize = 20.dp,
                    contentPadding = PaddingValues(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 12.dp),
                )
            }
        }
    }
}

/**
 * Image area of an event teaser.
 *
 * Layout:
 * - Logo, or the title when there is no logo
 * - Top end: optional icon
 * - Top start: optional badge text
 */
@Composable
fun EventTeaserOverlay(
    model: EventTeaserUiModel,
    fraction: Float,
    style: TeaserStyle,
    modifier: Modifier = Modifier,
    loadLogo: suspend (String) -> Unit,
) {
    Box(
        modifier = modifier,
    ) {
        // Logo or title
        val context = LocalContext.current
        // Keyed on the logo URL, so the builder lambda is rebuilt only when the URL changes. The
        // callee supplies the size in pixels for each request.
        val logoRequest = remember(model.teaser.logoUrl) {
            { size: Int ->
                ImageRequest.Builder(context)
                    .data(model.teaser.logoUrl)
                    .size(size)
                    .build()
            }
        }
        val titleContent: @Composable () -> Unit = {
            EventTeaserTitle(model = model, fraction = fraction)
        }
        // The title composable is handed in as the fallback, so the logo composable can fall back
        // to the title itself.
        val logoContent: @Composable (String) -> Unit = { logoUrl ->
            EventTeaserLogo(
                logoUrl = logoUrl,
                fraction = fraction,
                loadLogo = loadLogo,
                logoRequest = logoRequest,
                fallback = titleContent,
            )
        }

        val logo = model.teaser.logoUrl
        // Only a null logo URL goes straight to the title; any non-null value takes the logo path.
        if (logo != null) {
            logoContent(logo)
        } else {
            titleContent()
        }

        // Top end icon
        model.iconRes?.let { icon ->
            Icon(
                modifier = modifier
                    .align(Alignment.TopEnd)
                    .padding(style.iconPadding),
                painter = painterResource(icon),
                contentDescription = null,
            )
        }

        // Top start badge
        model.badgeText?.let { badge ->
            Text(
                modifier = modifier
                    .align(Alignment.TopStart)
                    .padding(style.badgeMargin)
                    .background(ArteColors.badgeBackground)
                    .padding(style.badgePadding),
                text = badge,
                style = style.badgeStyle,
            )
        }
    }
}

/**
 * Image area and details side by side; [type] decides which of them comes first.
 */
@Composable
fun EventTeaserByType(
    model: EventTeaserUiModel,
    type: EventZoneType,
    style: TeaserStyle,
    onPlay: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    loadLogo: suspend (String) -> Unit,
) {
    // Image and details both get weight 1f, so each takes half the row's width regardless of the
    // order in which they are placed.
    val imageContent: @Composable RowScope.() -> Unit = {
        Box(modifier = Modifier.weight(1f)) {
            EventTeaserOverlay(
                model = model,
                fraction = 1f,
                style = style,
                loadLogo = loadLogo,
            )
        }
    }

    val detailsContent: @Composable RowScope.() -> Unit = {
        EventTeaserDetails(
            model = model,
            onPrimary = onPlay,
            onSecondary = onDismiss,
            modifier = Modifier.weight(1f),
        )
    }

    // The background is applied before the vertical padding, so the 32dp above and below is drawn
    // in the event colour.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ArteColors.eventBackground)
            .padding(vertical = 32.dp),
    ) {
        // TEXT_RIGHT places the image first (start side) and the details at the end; TEXT_LEFT
        // reverses the order.
        when (type) {
            EventZoneType.TEXT_RIGHT -> {
                imageContent()
                detailsContent()
            }
            EventZoneType.TEXT_LEFT -> {
                detailsContent()
                imageContent()
            }
        }
    }
}

/**
 * Entry point for an event zone: wires a per-zone view model to the teaser UI, forwards load
 * failures to onError, and maps play and dismiss to the item click and long-click callbacks.
 */
@Composable
fun EventZoneComposable(
    zone: ZoneModel.Zone,
    stats: Stats?,
    onError: (Throwable) -> Unit,
    onItemClick: (EventTeaserUiModel) -> Unit,
    onItemLongClick: (EventTeaserUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keying by zone.id gives each zone its own view model instance. The creation callback with
    // zone and stats runs only when no instance exists yet for that key.
    val zoneViewModel = hiltViewModel<EventZoneViewModel, EventZoneViewModel.Factory>(
        key = zone.id,
        creationCallback = { factory -> factory.create(zone, stats) },
    )

    // load runs on first composition and again only when zone.position changes. A change to other
    // zone fields keeps the same effect.
    LaunchedEffect(zone.position) {
        zoneViewModel.load(zone)
    }

    // Lifecycle-aware collection stops updating while the lifecycle is below STARTED.
    val uiState = zoneViewModel.state.collectAsStateWithLifecycle()
    val theme = LocalMobileTeaserTheme.current as MobileTeaserTheme
    // The minimum height keeps the row from collapsing while loading or after an error, when the
    // branches below emit no content.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = theme.eventStyle.minHeight)
            .fillMaxWidth(),
    ) {
        when (val state = uiState.value) {
            is EventZoneState.Loading -> {
            }
            is EventZoneState.ErrorLoading -> {
                // Keying on the state makes onError fire once per distinct error state instead of
                // on every recomposition.
                LaunchedEffect(state) {
                    onError(state.throwable)
                }
            }
            is EventZoneState.Ready -> {
                // Fades the teaser in once it is shown
                val targetAlpha = remember { mutableFloatStateOf(0f) }
                // targetAlpha starts at 0 and is set to 1 after the first composition, so the
                // alpha animates from 0 to 1 over 100 ms. Because it is remembered inside the
                // Ready branch, leaving Ready and returning starts the fade again from 0.
                LaunchedEffect(Unit) {
                    targetAlpha.floatValue = 1f
                }
                // The play callback records the click with the view model before forwarding the
                // model. The dismiss callback forwards the model to the long-click handler without
                // tracking.
                EventTeaserContainer(
                    modifier = Modifier.alpha(
                        animateFloatAsState(
                            targetValue = targetAlpha.floatValue,
                            animationSpec = tween(durationMillis = 100),
                        ).value,
                    ),
                    model = state.data,
                    type = zone.type,
                    onPlay = {
                        zoneViewModel.trackClick(state.data)
                        onItemClick(state.data)
                    },
                    onDismiss = { onItemLongClick(state.data) },
                    loadLogo = { logoUrl -> zoneViewModel.loadLogo(logoUrl) },
                )
            }
        }
    }
}

/**
 * Column layout on compact window widths, image and details side by side otherwise.
 */
@Composable
fun EventTeaserContainer(
    model: EventTeaserUiModel,
    type: EventZoneType,
    onPlay: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    loadLogo: suspend (String) -> Unit,
) {
    val theme = LocalMobileTeaserTheme.current as MobileTeaserTheme
    // A null size class is treated as Compact, so the stacked column layout is used when the width
    // cannot be determined.
    val widthSizeClass = currentWindowWidthSizeClass() ?: WindowWidthSizeClass.Compact
    Column(modifier = modifier.fillMaxWidth()) {
        if (widthSizeClass == WindowWidthSizeClass.Compact) {
            EventTeaser(
                model = model,
                style = theme.eventStyle,
                onPlay = onPlay,
                onDismiss = onDismiss,
                loadLogo = loadLogo,
            )
        } else {
            EventTeaserByType(
                model = model,
                type = type,
                style = theme.eventStyle,
                onPlay = onPlay,
                onDismiss = onDismiss,
                loadLogo = loadLogo,
            )
        }
    }
}

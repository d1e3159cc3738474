/*
 * Renders the collection detail screen with Compose. CollectionDetailScreen collects the view
 * model's uiState and isLoading flows and passes them, with the current tracking stats and the
 * callbacks, to CollectionDetailContent. That function picks a layout from the state: a
 * pull-to-refresh column with header and zones on success, a language-aware error view on error,
 * or a spinner while loading. The header computes one side padding from the screen width and
 * shares it with the action row and the description, so all three line up. Pull-to-refresh and the
 * error view's retry both call the view model's onRetryClicked.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.collection.button.CollectionButtonInformation
import app.collection.button.CollectionPlayButtonInformation
import image.BackgroundImage
import kotlin.Unit
import app.loading.ProgressIndicator
import tv.arte.plus7.mobile.presentation.compose.theme.BackgroundColor
import theme.BodyTextStyle
import theme.TextColor
import theme.TitleTextStyle
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.core.model.presentation.toDisplayString
import tasks.ErrorMessage
import tv.arte.plus7.mobile.presentation.compose.zone.ZoneRenderer
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.composebase.PullToRefreshBox
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState.ErrorState
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState.LoadingState
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState.SuccessState

/**
 * Lays out the action buttons in a FlowRow, which wraps them onto new rows when the width runs
 * out: 16 dp apart in a row and 8 dp between rows. padding is a plain dp count, the same value the
 * header uses for its text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CollectionDetailLayout(
    modifier: Modifier = Modifier,
    playerButtonInfo: CollectionPlayButtonInformation?,
    collectionButtonInfo: CollectionButtonInformation,
    onPlayClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onFavouriteClick: () -> Unit,
    padding:Float
) {
    FlowRow(
        modifier = modifier.fillMaxWidth().padding(vertical = 24.dp, horizontal = padding.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = CollectionDetailActionsContent(
            playerButtonInfo,
            collectionButtonInfo,
            onFavouriteClick,
            onPlayClick,
            onLinkClick
        )
    )
}
@Composable
fun CollectionDetailScreen(
    model: CollectionDetailViewModel,
    onPlayButtonClicked: (programId: String) -> Unit,
    onTrailerButtonClicked: (programId: String) -> Unit,
    onFavouriteButtonClicked: () -> Unit,
    onChangeLanguageClicked: (lang: List<Lang>) -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes this function through the delegated property.
    val state: CollectionDetailState by model.uiState.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()

    CollectionDetailContent(
        state = state,
        isLoading = isLoading,
        stats = model.serverSideTracking.currentStats(),
        onPlayButtonClicked = onPlayButtonClicked,
        onTrailerButtonClicked = onTrailerButtonClicked,
        onFavouriteButtonClicked = onFavouriteButtonClicked,
        onRetry = model::onRetryClicked,
        onChangeLanguageClicked = onChangeLanguageClicked,
    )
}

@Composable
fun CollectionDetailContent(
    modifier: Modifier = Modifier,
    state: CollectionDetailState,
    isLoading: Boolean,
    stats: Stats?,
    onPlayButtonClicked: (programId: String) -> Unit,
    onTrailerButtonClicked: (programId: String) -> Unit,
    onFavouriteButtonClicked: () -> Unit,
    onRetry: () -> Unit,
    onChangeLanguageClicked: (lang: List<Lang>) -> Unit,
) {
    when (state) {
        is SuccessState -> PullToRefreshBox(
            modifier.fillMaxSize(),
            Alignment.TopCenter,
            isLoading,
            onRetry
        ) {
            Column {
                CollectionDetailHeader(
                    header = state,
                    onPlayButtonClicked = onPlayButtonClicked,
                    onTrailerButtonClicked = onTrailerButtonClicked,
                    onFavouriteButtonClicked = onFavouriteButtonClicked
                )
                // The zones follow the header in the same Column, so the header and zones scroll
                // and refresh together; the state's loadId is passed along with the zones.
                ZoneRenderer.zones(state.esiZones, stats, state.loadId)
            }
        }

        is ErrorState -> LanguageSection(
            state,
            onRetry,
            onChangeLanguageClicked,
            modifier.fillMaxWidth().wrapContentHeight()
        )
        // LoadingState is matched as a single value, not with is, and fills the screen with a
        // spinner.
        LoadingState -> ProgressIndicator(modifier.fillMaxSize())
    }
}

@Composable
fun CollectionDetailHeader(
    modifier: Modifier = Modifier,
    header: SuccessState,
    onPlayButtonClicked: (programId: String) -> Unit,
    onTrailerButtonClicked: (programId: String) -> Unit,
    onFavouriteButtonClicked: () -> Unit,
) {
    // Reading LocalConfiguration makes the header recompose when the configuration changes, for
    // example on rotation.
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // Only expanded widths (840 dp and more) scale the side padding with the screen width.
    val padding = if (screenWidthDp < 840) {
        // A width of 839 dp gives 32 dp, while 840 dp gives 840 × 0.18 = 151.2 dp, so the padding
        // jumps at the threshold; 1000 dp gives 180 dp.
        32f
    } else {
        (screenWidthDp * 0.18f)
    }
    val program = header.program

    // The children stack in the Box: background image, then the gradient scrim, then the text
    // column pinned to the bottom start.
    Box(modifier = modifier.fillMaxWidth()) {
        BackgroundImage(imageUrl = program.imageUrl)
        // The scrim covers a 16:9 area from the top. It stays transparent for the upper half and
        // fades to the screen background at the bottom, so the title over the lower image stays
        // readable.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.5f to Color.Transparent,
                        1f to BackgroundColor
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding.dp)
                .align(Alignment.BottomStart)
        ) {
            // A null title becomes an empty string, so the one-line title slot is always emitted;
            // long titles are cut with an ellipsis.
            Text(
                text = program.title.orEmpty(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TitleTextStyle.copy(color = TextColor, fontSize = 32.sp)
            )
            val subtitle = program.subtitle
            // The subtitle is dropped entirely when it is null or empty.
            if (!subtitle.isNullOrEmpty()) Text(
                text = subtitle,
                maxLines = 2,
                style = BodyTextStyle.copy(color = TextColor, fontSize = 24.sp)
            )
        }
    }
    // The action row and description are emitted after the Box without a container of their own,
    // so they stack below it only because the caller places this header inside a Column.
    CollectionDetailLayout(
        playerButtonInfo = header.playerButtonInfo,
        collectionButtonInfo = header.collectionButtonInfo,
        onPlayClick = onPlayButtonClicked,
        onLinkClick = onTrailerButtonClicked,
        onFavouriteClick = onFavouriteButtonClicked,
        padding = padding
    )

    Text(
        text = program.shortDescription.orEmpty(),
        modifier = Modifier.padding(start = padding.dp, end = padding.dp, bottom = 24.dp),
        style = BodyTextStyle.copy(
            color = TextColor,
            fontSize = if (LocalContext.current.resources.getBoolean(R.bool.isTablet)) 20.sp else 16.sp
        )
    )
}


@Composable
fun LanguageSection(
    state: ErrorState,
    onRetry: () -> Unit,
    onLanguageSelect: (langs: List<Lang>) -> Unit,
    modifier: Modifier,
) {
    // Without a list of available languages only the error with retry is shown. With one, a
    // translation message and a button are added that pass the whole list to onLanguageSelect.
    val lang = state.availableLanguages
    val error = state.error
    if (lang == null) ErrorMessage(error, onRetry, modifier)
    else {
        val message =
            stringResource(
                R.string.collection_detail_translation_msg,
                lang.toDisplayString()
            )
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            // Here the caller's modifier goes to the wrapping Column instead of the ErrorMessage.
            ErrorMessage(error, onRetry)
            Text(text = message, style = BodyTextStyle.copy(color = TextColor))
            TextButton(onClick = { onLanguageSelect(lang) }) {
                Text(text = stringResource(R.string.collection_detail_change_language))
            }
        }
    }
}

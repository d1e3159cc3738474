/*
 * Renders the profile header: an avatar area chosen by the AvatarState variant, followed by the
 * user's name and email or phone. ProfileAvatarSection picks between a fixed image, a progress
 * indicator, a Glide-loaded custom avatar with an edit button, or the AvatarImagesCarousel pager.
 * The carousel scrolls to the selected avatar, enlarges the centered page and reports a tap on
 * that page through onNewAvatarSelected, while the edit button reports through
 * onAvatarSelectionStarted. Neither composable keeps avatar data itself; both render whatever
 * state and callbacks they are given.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import state.AvatarState
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import kotlin.math.roundToInt
import app.loading.ProgressIndicator
import myarte.models.AvatarImage
import shape.Shapes
import app.theme.Colors
import app.theme.Typography
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.compose.helpers.conditional
import tv.arte.plus7.mobile.presentation.arteclub.profile.model.UserProfileInfo
import tv.arte.plus7.mobile.presentation.compose.component.isNotCompact

@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalGlideComposeApi::class)
fun AvatarImagesCarousel(
    state: AvatarState.SelectedAvatars,
    onNewAvatarSelected: (AvatarImage) -> Unit,
) {
    // The page count is a lambda that reads state.avatars.size each time it is called, so the
    // pager follows the current list size.
    val pagerState = rememberPagerState(
        pageCount = { state.avatars.size }
    )

    // Keyed on state, so the scroll runs again whenever a different state value arrives, and any
    // scroll still in progress is cancelled.
    LaunchedEffect(state) {
        val index = state.avatars.indexOfFirst { it.id == state.selectedId }

        // indexOfFirst returns -1 when no avatar matches selectedId, and index 0 is the page the
        // pager already starts on, so neither case scrolls.
        if (index > 0) {
            pagerState.animateScrollToPage(index)
        }
    }

    // On non-compact layouts a fixed width of 400 is used instead of the real screen width, which
    // keeps the carousel's side padding fixed.
    val screenWidth = if (isNotCompact()) 400 else LocalConfiguration.current.screenWidthDp

    // With a 360dp screen, the side padding is 180 − 68 = 112dp, which leaves 136dp in the middle
    // for one page. Three extra pages are composed beyond each edge of the viewport.
    HorizontalPager(
        state = pagerState,
        // Keeps the current page (104dp plus 16dp padding on each side) centered
        contentPadding = PaddingValues(horizontal = ((screenWidth / 2f).roundToInt() - 68).dp),
        beyondViewportPageCount = 3
    ) { page ->
        val avatar = state.avatars[page]

        // currentPage changes while the user swipes, so the scale and the click handler both
        // follow whichever page is currently current.
        val pageIsSelected = page == pagerState.currentPage
        // The current page animates to full size and every other page animates to 70%.
        val scale by animateFloatAsState(
            targetValue = if (pageIsSelected) 1f else 0.7f,
            label = ""
        )

        // The outer box keeps a fixed 104dp size with 16dp padding, and only the inner content is
        // scaled, so the page width used in the padding calculation stays the same.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .size(104.dp)
                .clip(Shapes.avatarShape)
                .conditional(pageIsSelected) {
                    // The click handler is attached only when pageIsSelected is true, so tapping a
                    // side page does not report anything.
                    clickable { onNewAvatarSelected(avatar) }
                },
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
                    .scale(scale)
            ) {
                GlideImage(
                    model = avatar.largeUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .size(96.dp)
                        .clip(Shapes.avatarShape)
                )

                // The badge follows selectedId, not the centered page, so it stays on the chosen
                // avatar while the user swipes away from it.
                if (avatar.id == state.selectedId) {
                    Image(
                        painter = painterResource(R.drawable.selected_avatar),
                        contentDescription = "selected",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.BottomEnd)
                    )
                }
            }
        }
    }
}

@Composable
@OptIn(ExperimentalGlideComposeApi::class)
fun ProfileAvatarSection(
    modifier: Modifier,
    userProfileInfo: UserProfileInfo?,
    avatarState: AvatarState,
    onAvatarSelectionStarted: () -> Unit,
    onNewAvatarSelected: (AvatarImage) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(32.dp))

        // The when expression covers every AvatarState variant named here, and each branch
        // reserves the same 96dp square plus 4dp vertical padding, except for the carousel.
        when (avatarState) {
            AvatarState.AvatarLoading -> {
                Image(painterResource(R.drawable.ic_placeholder_avatar01), "Avatar", modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(96.dp))
            }
            AvatarState.AvatarPlaceholder -> {
                ProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .size(96.dp)
                )
            }
            is AvatarState.CustomAvatar -> {
                Box(modifier = Modifier.wrapContentSize()) {
                    // The same placeholder drawable is shown while the image loads and also if
                    // loading fails, so the slot is never empty.
                    GlideImage(
                        model = avatarState.imageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .padding(vertical = 4.dp)
                            .size(96.dp)
                            .clip(Shapes.avatarShape),
                        loading = placeholder(R.drawable.ic_placeholder_avatar01),
                        failure = placeholder(R.drawable.ic_placeholder_avatar01)
                    )

                    // The edit icon is drawn over the bottom-end corner of the avatar and is the
                    // only click target in this branch.
                    Image(
                        painterResource(R.drawable.ic_edit_rectangle), "Choose avatar",
                        modifier = Modifier
                            .padding(4.dp)
                            .size(32.dp)
                            .align(Alignment.BottomEnd)
                            .clip(Shapes.avatarShape)
                            .clickable { onAvatarSelectionStarted() }
                    )
                }
            }
            is AvatarState.SelectedAvatars -> {
                AvatarImagesCarousel(
                    state = avatarState,
                    onNewAvatarSelected = onNewAvatarSelected
                )
            }
        }

        Spacer(modifier = Modifier.height(4.dp))

        val firstName = userProfileInfo?.firstName ?: ""
        val lastName = userProfileInfo?.lastName ?: ""
        val fullName = firstName + " " + lastName

        // When both name parts are missing, fullName is " ", which is blank, so no name line is
        // shown. When only one part exists, trim removes the joining space, for example "Ann "
        // becomes "Ann".
        val fullNameValue = fullName.takeUnless { it.isBlank() }

        val largeTextStyle = Typography.textStyle08.copy(fontSize = 20.sp)
        val smallTextStyle = Typography.textStyle07.copy(fontSize = 16.sp, color = Colors.palette21)

        fullNameValue?.also { validFullName ->
            Text(
                text = validFullName.trim(),
                style = largeTextStyle
            )

            Spacer(modifier = Modifier.height(2.dp))
        }

        userProfileInfo?.emailOrPhone?.also {
            // The contact line uses the large style when there is no name line above it, and the
            // smaller grey style when there is one.
            Text(text = it, style = when {
                fullNameValue.isNullOrBlank() -> largeTextStyle
                else -> smallTextStyle
            })
        }

        Spacer(modifier = Modifier.height(44.dp))
    }
}

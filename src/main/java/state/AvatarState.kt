package state

import myarte.models.AvatarImage

/**
 * The avatar area of the profile screen: loading, the placeholder, the stored avatar's image, or
 * the carousel of avatars to pick from with the current one.
 */
sealed interface AvatarState {
    data object AvatarLoading : AvatarState

    data object AvatarPlaceholder : AvatarState

    data class CustomAvatar(val imageUrl: String?) : AvatarState

    data class SelectedAvatars(val avatars: List<AvatarImage>, val selectedId: String?) : AvatarState
}

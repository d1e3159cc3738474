package avatar

import myarte.models.AvatarImage
import tv.arte.plus7.core.data.domain.model.myarte.AvatarSizes
import tv.arte.plus7.core.model.sso.SSOAvatar

/**
 * The thumbnail is the narrowest image; the large one is the narrowest image at least as wide as
 * [size], else the widest. Null when the avatar has no id or no image with a url.
 */
fun SSOAvatar.toAvatarImage(size: AvatarSizes): AvatarImage? {
    val id = avatarId ?: return null
    val sorted = images.orEmpty()
        .mapNotNull { image -> image.url?.let { url -> url to (image.w?.toIntOrNull() ?: 0) } }
        .sortedBy { it.second }
    if (sorted.isEmpty()) return null
    val large = sorted.firstOrNull { it.second >= size.width } ?: sorted.last()
    return AvatarImage(id, sorted.first().first, large.first)
}

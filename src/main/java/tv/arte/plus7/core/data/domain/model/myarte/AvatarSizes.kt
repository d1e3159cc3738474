package tv.arte.plus7.core.data.domain.model.myarte

/** The avatar size a screen shows; [width] is the smallest image width, in pixels, that serves it. */
enum class AvatarSizes(val width: Int) {
    MEDIUM(300),
    LARGE(600),
}

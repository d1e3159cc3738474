package tv.arte.plus7.core.ui.compose.theme.styling

/** Size of the images a teaser requests: [HQ] asks for the next larger size (half as wide again). */
enum class ImageQuality { SD, HQ }

package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides the feedback e-mail action; null when none is provided.
 */
val LocalFeedbackEmailProvider = staticCompositionLocalOf<(() -> Unit)?> { null }

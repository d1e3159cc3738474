package tv.arte.plus7.mobile.presentation.base.composebase

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.presentation.base.composebase.appelements.ArteBottomBar

/**
 * Emits the bottom bar only when the fragment enables it; otherwise this composes nothing.
 */
@Composable
fun BaseComposeContent(fragment: BaseComposeFragment) {
    if (fragment.isBottomBarEnabled) {
        // Box padded by the navigation bar insets that hosts the bottom bar
        Box(Modifier.windowInsetsPadding(WindowInsets.navigationBars)) {
            // The Europe bar (no TV tab) is shown for the Europe languages.
            val europeMode = RequestParamValues.Lang.isEuropeLang(fragment.preferenceFactory.languagePreferences.getLanguage())
            val onItemSelected = remember(fragment) { BaseFragmentLambda(fragment, 0) }
            ArteBottomBar(europeMode, requireNotNull(fragment.bottomBarId), onItemSelected)
        }
    }
}

package tv.arte.plus7.mobile.presentation.base.composebase

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import castsupport.CastUtils

/**
 * The page scaffold of a compose screen: the app bar on top, snackbar host, and the body below.
 */
@Composable
fun ComposeScaffold(fragment: BaseComposeFragment, context: Context) {
    Scaffold(
        topBar = { ComposeMenuContent(fragment).invoke(currentComposer, 0) },
        bottomBar = { BaseComposeContent(fragment) },
        snackbarHost = { SnackbarHost(fragment.snackbarState.hostState) { SnackbarContentLambda(fragment, it) } },
    ) { innerPadding -> ScaffoldContentLambda(fragment, context, innerPadding) }
}

/**
 * Scaffold body: a column padded by innerPadding, holding a weighted box with the fragment content
 * and, after it, an optional cast mini controller.
 */
@Composable
fun ScaffoldContentLambda(fragment: BaseComposeFragment, context: Context, innerPadding: PaddingValues) {
    Column(Modifier.padding(innerPadding).fillMaxSize()) {
        // Content alignment inside the box comes from fragment.contentAlignment.
        Box(Modifier.weight(1.0f).fillMaxWidth(), contentAlignment = fragment.contentAlignment) {
            CompositionLocalProvider(SharedStateHolder.sharedState provides fragment.errorReporter) { fragment.Content() }
        }
        // The mini controller is composed only when casting is enabled and
        // CastUtils.isCastSupported(context) is true. It spans the full width.
        if (fragment.isCastEnabled && CastUtils.isCastSupported(context)) {
            fragment.CastMiniController(Modifier.fillMaxWidth())
        }
    }
}

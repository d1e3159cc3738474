/*
 * Starts an ID document capture session, first preloading document resources when the inherited
 * featureConfiguration asks for it. start reads isResourcePreloadRequired from that configuration.
 * When it is set, a failed preload returns its error and no session is started. Otherwise, or
 * after a successful preload, control passes to the shared DocumentCaptureHost instance along with
 * the configuration and the activity launcher.
 */
package com.renbelia.mobile.android.documentcapture.id

import android.content.Context

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.Keep

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentResourceEntity
import com.renbelia.mobile.android.documentcapture.id.component.DocumentCaptureHost
import com.renbelia.mobile.android.documentcapture.id.domain2.DocumentResourcePreloader
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncher
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureLauncherInput

import com.renbelia.mobile.android.commons.functional.Either

import kotlinx.coroutines.coroutineScope

@Keep
class IdDocumentCaptureLauncher : FeatureLauncher() {

    private suspend fun createResource(context: Context): Either<YotiDocsError, IDocumentResourceEntity> =
        coroutineScope {
            // coroutineScope suspends until every child coroutine the preloader starts in this
            // scope has finished, so start does not return while preload work is still running.
            DocumentResourcePreloader(context, this)
                .preload(featureConfiguration)
                .invoke()
        }

    private fun startIdDocumentCaptureSession(
        activityLauncher: ActivityResultLauncher<FeatureLauncherInput>,
        disableLaunchAnimation: Boolean
    ): Either<YotiDocsError, Unit> {
        DocumentCaptureHost.getInstance()
            .start(featureConfiguration, activityLauncher, disableLaunchAnimation)
        // Always reports success, because DocumentCaptureHost.start returns nothing that is
        // checked here.
        return Either.Right(Unit)
    }

    override suspend fun start(
        context: Context, activityLauncher: ActivityResultLauncher<FeatureLauncherInput>,
        disableLaunchAnimation: Boolean
    ): Either<YotiDocsError, Unit> = if ((featureConfiguration as DocumentCaptureConfiguration).isResourcePreloadRequired) {
        // The error is rewrapped in a new Left because the Right type changes to Unit, and a
        // loaded resource entity is not used beyond this branch.
        when (val either = createResource(context)) {
            is Either.Left ->
                Either.Left(either.value)

            is Either.Right ->
                startIdDocumentCaptureSession(activityLauncher, disableLaunchAnimation)
        }

    } else {
        startIdDocumentCaptureSession(activityLauncher, disableLaunchAnimation)
    }
}

/*
 * Keeps the latest capture result in memory and deletes the app-private "docTemp" directory on the
 * supplied IO context. reset clears the result at once and starts the deletion on the given scope
 * without waiting for it.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.renbelia.mobile.android.commons.util.FileUtils
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CaptureStorage(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val ioContext: CoroutineContext
) {

    data class CaptureResult(
        val resultFront: DocumentCaptureResult,
        val resultBack: DocumentCaptureResult?,
        val payload: String?,
    )

    var captureResult: CaptureResult? = null

    /**
     * Suspends the caller while FileUtils deletes the directory on ioContext. getDir creates the
     * directory if it is missing, so this never fails for lack of one.
     */
    suspend fun removeCaptureFiles() = withContext(ioContext) {
        FileUtils.deleteDirectory(context.getDir("docTemp", MODE_PRIVATE))
    }

    fun reset() {
        captureResult = null
        // reset is not suspending, so it launches the deletion and returns. captureResult is null
        // before the files are gone, and a capture saved right after reset can race with this
        // deletion.
        coroutineScope.launch {
            removeCaptureFiles()
        }
    }

}

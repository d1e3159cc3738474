/*
 * Collects stateless helpers in a companion object: a Compose wrapper that shows a rich tooltip
 * around some content, stream helpers that read text line by line or write it as UTF-8 (optionally
 * gzipped), a builder for a datastore file path, and camera orientation math. The orientation
 * helpers pair up: surfaceRotationToDegrees turns a Surface constant into degrees, and
 * getRelativeImageRotation combines two such angles. No state is shared, so the helpers can be
 * called in any order.
 */
package app.util

import android.content.Context
import android.view.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.camera.core.Logger
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import tv.arte.plus7.mobile.presentation.compose.component.RichTooltipBoxContent

class AppUtils {

    companion object {
        @ExperimentalMaterial3Api
        @Composable
        fun showTooltip(
            title: String,
            text: String,
            state: TooltipState,
            onDismiss: () -> Unit,
            content: @Composable () -> Unit
        ) {
            // The remembered scope survives recomposition and is handed to RichTooltipBoxContent
            // together with the tooltip state.
            val scope = rememberCoroutineScope()

            TooltipBox(
                positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
                tooltip = {
                    with(RichTooltipBoxContent(
                        title = title,
                        text = text,
                        scope = scope,
                        tooltipState = state,
                        onDismiss = onDismiss
                    )) { invoke() }
                },
                state,
                content = content
            )
        }


        /**
         * useLines closes the reader once the lines are consumed, and every line gets a trailing
         * '\n'. So "a\r\nb" becomes "a\nb\n", and an empty stream gives "".
         */
        fun InputStream.readStream(): String {
            return bufferedReader().useLines { lines ->
                val builder = StringBuilder()
                for (line in lines) {
                    builder.append(line).append('\n')
                }
                builder.toString()
            }
        }

        @Throws(IOException::class)
        fun OutputStream.writeText(s: String, gzip: Boolean) {
            // Closing the writer also closes the GZIPOutputStream, which writes the gzip trailer.
            // Both branches close the receiver stream as well, so it cannot be written to
            // afterwards.
            if (gzip) {
                GZIPOutputStream(this).use { gstr ->
                    OutputStreamWriter(gstr, Charsets.UTF_8).use { writer ->
                        writer.write(s)
                    }
                }
                return
            }
            OutputStreamWriter(this, Charsets.UTF_8).use { writer ->
                writer.write(s)
            }
        }

        fun Context.getDataStoreFile(fileName: String): File {
            // Only builds the path under filesDir/datastore. Neither the file nor its folder is
            // created here.
            return File(applicationContext.filesDir, "datastore/" + fileName)
        }

        /**
         * Calculates the rotation degrees between the [sourceRotationDegrees] of an image and the
         * [destRotationDegrees] of the view in the same, global, coordinate system.
         *
         * @param isOppositeFacing Whether the source coordinate system is mirrored to the destination
         * coordinate system.
         */
        fun getRelativeImageRotation(
            destRotationDegrees: Int,
            sourceRotationDegrees: Int,
            isOppositeFacing: Boolean
        ): Int {
            val result: Int
            if (isOppositeFacing) {
                // Adding 360 keeps the result non-negative for inputs in 0..359. For example,
                // source 90 and dest 270 give (90-270+360)%360 = 180.
                result = (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                // Same-facing angles add. For example, source 90 and dest 270 give 360%360 = 0.
                result = (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The check skips building the log string unless debug logging is on for this tag.
            if (Logger.isDebugEnabled("CameraOrientationUtil")) {
                Logger.d(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, " +
                            "sourceRotationDegrees=$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, " +
                            "result=$result"
                )
            }
            return result
        }

        /**
         * Retrieves rotation degrees from [Surface] rotation constants.
         *
         * @param surfaceRotation One of Surface.ROTATION_0, ROTATION_90, ROTATION_180 or
         *                         ROTATION_270.
         * @return 0, 90, 180 or 270.
         */
        fun surfaceRotationToDegrees(surfaceRotation: Int): Int {
            // Any value other than the four Surface constants throws IllegalArgumentException
            // instead of returning a default.
            when (surfaceRotation) {
                Surface.ROTATION_0 -> return 0
                Surface.ROTATION_90 -> return 90
                Surface.ROTATION_180 -> return 180
                Surface.ROTATION_270 -> return 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
            }
        }
    }

}

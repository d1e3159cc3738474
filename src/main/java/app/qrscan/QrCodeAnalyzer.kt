package app.qrscan

import app.image3.FrameBytes
import app.image3.FrameConverter
import app.image3.ImageFrame
import app.media.CameraFrame
import app.media.FrameAnalysis
import app.qrbinarize.FrameBinarizer
import app.qrdecode.QrDecoder
import app.qrimage.BinaryImage
import app.qrimage.LumaSource
import androidx.camera.core.ImageProxy
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.renbelia.mobile.android.core.yuvtools.YuvTools
import android.graphics.Rect
import android.graphics.RectF

/**
 * QR code analyzer implementation that performs code recognition using ZXing library.
 *
 * @property onResult callback that gets called when a CameraX image frame contains a recognised QR code value.
 */
internal class QrCodeAnalyzer(@JvmField val onResult: (String) -> Unit) :
    FrameAnalysis.FrameAnalyzer {
    @JvmField
    val reader: QrDecoder = QrDecoder()

    /**
     * use closes the frame once decoding returns or throws. A frame that is not a CameraFrame
     * fails the cast.
     */
    override fun analyze(imageProxy: ImageProxy) = imageProxy.use { decode((it as CameraFrame).cropToBuffer()) }

    fun decode(buffer: FrameBytes) {
        // The dimensions come from the buffer, which may already be cropped by cropToBuffer.
        val binaryBitmap = BinaryImage(
            FrameBinarizer(
                LumaSource(
                    ImageFrame.Converter.toData(buffer),
                    buffer.width,
                    buffer.height,
                    buffer.width,
                    buffer.height
                )
            )
        )

        // A frame without a readable code is skipped silently. onResult runs only after a
        // successful decode, and other exceptions propagate.
        try {
            val result = reader.decode(binaryBitmap)
            onResult(result.text)
        } catch (e: NotFoundException) {
            // QR code not found in the frame
        } catch (e: ChecksumException) {
            // QR code checksum failed
        } catch (e: FormatException) {
            // QR code decoding failed
        }
    }

    companion object {

        /**
         * Returns the frame's image data as [FrameBytes], cropped to the frame's crop
         * rectangle when that rectangle is not empty and differs from the frame size.
         */
        @JvmStatic
        fun CameraFrame.cropToBuffer(): FrameBytes {
            val nv21Frame = FrameConverter.toNv21Frame(this)
            var buffer: ImageFrame = nv21Frame
            val rect: Rect = screenCrop
            // An empty crop rectangle, or one matching the full frame size, keeps the frame
            // uncropped.
            if (!rect.isEmpty) {
                if (rect.width() != nv21Frame.width || rect.height() != nv21Frame.height) {
                    buffer = YuvTools.yuvCrop(buffer, RectF(rect))
                }
            }
            // The rotation travels with the data. The pixels are not rotated here.
            return FrameBytes(
                buffer,
                imageInfo.rotationDegrees
            )
        }
    }
}

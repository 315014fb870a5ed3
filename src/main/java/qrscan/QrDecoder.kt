/*
 * Decodes QR code text with ZXing, either from an Android Bitmap or from encoded image bytes. The
 * image is read into ARGB pixels and turned into luminance. It is binarised first with
 * HybridBinarizer and, if that yields nothing, again with GlobalHistogramBinarizer. Each attempt
 * locates the code before decoding it, and every failure is logged and returned as null rather
 * than thrown.
 */
package qrscan

import android.graphics.Bitmap
import app.media.Logger
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.detector.Detector
import java.util.LinkedHashMap

object QrDecoder {
    /**
     * One reader serves every call and is reset after each attempt, so no state from a previous
     * image carries over.
     */
    private val READER = QRCodeReader()
    /**
     * TRY_HARDER trades speed for accuracy, POSSIBLE_FORMATS limits the search to QR codes, and
     * CHARACTER_SET tells the decoder to read byte-mode text as UTF-8.
     */
    private val HINTS: MutableMap<DecodeHintType, Any> = LinkedHashMap<DecodeHintType, Any>().apply {
        put(DecodeHintType.TRY_HARDER, true)
        put(DecodeHintType.POSSIBLE_FORMATS, mutableListOf(BarcodeFormat.QR_CODE))
        put(DecodeHintType.CHARACTER_SET, "utf-8")
    }

    private fun decodePixels(width: Int, height: Int, pixels: IntArray): Result? {
        var result: Result? = null
        try {
            val source = RGBLuminanceSource(width, height, pixels)
            val bitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                // If the code cannot be located this throws before decode is reached, leaving
                // result null so the second binarizer gets a turn.
                Detector(bitmap.blackMatrix).detect(HINTS)
                result = READER.decode(bitmap, HINTS)
            } catch (e: ReaderException) {
                Logger.logError(e.message)
            } catch (e: NullPointerException) {
                Logger.logError(e.message)
            } catch (e: ArrayIndexOutOfBoundsException) {
                Logger.logError(e.message)
            } finally {
                READER.reset()
            }

            // Retry with the global histogram binarizer when the hybrid one found nothing
            if (result == null) {
                val bitmap2 = BinaryBitmap(GlobalHistogramBinarizer(source))
                try {
                    Detector(bitmap2.blackMatrix).detect(HINTS)
                    result = READER.decode(bitmap2, HINTS)
                } catch (e: ReaderException) {
                    Logger.logError(e.message)
                } catch (e: NullPointerException) {
                    Logger.logError(e.message)
                } catch (e: ArrayIndexOutOfBoundsException) {
                    Logger.logError(e.message)
                } finally {
                    READER.reset()
                }
            }
        } catch (e: Exception) {
            // Catches anything the inner handlers let through, so the method returns null instead
            // of throwing.
            Logger.logError(e.message)
        }

        return result
    }

    private fun decodeBitmap(bitmap: Bitmap): Result? {
        val width = bitmap.width
        val height = bitmap.height
        // getPixels fills the array row by row with a stride equal to width; a 640x480 bitmap
        // needs 307200 ints.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        return decodePixels(width, height, pixels)
    }

    @JvmStatic
    fun scanBitmap(bitmap: Bitmap?): String? {
        if (bitmap == null) {
            return null
        }
        return try {
            decodeBitmap(bitmap)?.text
        } catch (e: Exception) {
            Logger.logError(e.message)
            null
        }
    }

    @JvmStatic
    fun scanFrame(frameData: ByteArray): String? {
        try {
            // decodeByteArray only reads encoded images such as JPEG or PNG and returns null for
            // bytes it cannot decode, which ends the scan with null.
            val bitmap = android.graphics.BitmapFactory.decodeByteArray(
                frameData,
                0,
                frameData.size
            ) ?: return null
            return scanBitmap(bitmap)
        } catch (e: Exception) {
            Logger.logError(e.message)
        }
        return null
    }
}

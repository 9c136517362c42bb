/*
 * Encodes content as a QR code with ZXing and paints each module into an ARGB_8888 bitmap, using
 * colorBlack for set cells and colorWhite for the rest. The hints pass the charset, the
 * error-correction level by name (for example "H") and the margin as numeric text, which ZXing
 * parses.
 */
package com.ly.tool.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtils {
    /** A QR code bitmap of content, or null on failure. */
    @JvmStatic
    fun createQrCode(
        content: String, width: Int, height: Int, charset: String, ecLevel: String, margin: String,
        colorBlack: Int, colorWhite: Int
    ): Bitmap? = try {
        val hints = hashMapOf<EncodeHintType, Any>(
            EncodeHintType.CHARACTER_SET to charset,
            EncodeHintType.ERROR_CORRECTION to ecLevel,
            EncodeHintType.MARGIN to margin
        )
        // The matrix is at least width by height, so every index read below is in range.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Row-major fill: pixel (x, y) goes to index y * width + x, the layout
                // createBitmap expects.
                pixels[y * width + x] = if (matrix.get(x, y)) colorBlack else colorWhite
            }
        }
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

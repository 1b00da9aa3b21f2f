package com.dortatia.common.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR code bitmaps (ZXing encoder).
 */
object QrCodeUtils {

    /** [level] is the error correction "L", "M", "Q" or "H"; [fg]/[bg] the module and background colours. */
    @JvmStatic
    fun createQrCode(content: String?, width: Int, height: Int, level: String, fg: Int, bg: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.valueOf(level),
            EncodeHintType.MARGIN to 1
        )
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) fg else bg }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /** A 500 px QR code of [content] with [logo] drawn in its centre at a fifth of its size. */
    @JvmStatic
    fun createLogoQrCode(context: Context, content: String?, logo: Bitmap?): Bitmap? {
        val size = 500
        val qr = createQrCode(content, size, size, "H", Color.BLACK, Color.WHITE) ?: return null
        if (logo == null) return qr
        val result = qr.copy(Bitmap.Config.ARGB_8888, true)
        val half = size / 10
        Canvas(result).drawBitmap(logo, null, Rect(size / 2 - half, size / 2 - half, size / 2 + half, size / 2 + half), null)
        return result
    }
}

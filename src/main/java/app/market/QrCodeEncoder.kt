package app.market

import android.graphics.Bitmap
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

// Draws a QR matrix (barcode.buildQrData) as a bitmap
object QrCodeEncoder {
    class Image(val bitmap: Bitmap)
    fun encode(matrix: BitMatrix) = Image(BarcodeEncoder().createBitmap(matrix))
}

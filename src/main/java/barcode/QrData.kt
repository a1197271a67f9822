package barcode

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.journeyapps.barcodescanner.BarcodeEncoder

// The QR matrix of a text (empty for none), half the screen width on each side
fun Context.buildQrData(text: String?): BitMatrix {
    val size = resources.displayMetrics.widthPixels / 2
    return if (text.isNullOrEmpty()) BitMatrix(size, size) else BarcodeEncoder().encode(text, BarcodeFormat.QR_CODE, size, size)
}

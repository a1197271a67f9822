package activityresult

import android.content.Intent
import com.google.zxing.integration.android.IntentIntegrator

/** Reads a QR scan's result (zxing's IntentIntegrator) for the referral-code fields. */
object ActivityResultParser {
    @JvmStatic fun parse(resultCode: Int, data: Intent?) = IntentIntegrator.parseActivityResult(resultCode, data)
}

// Stand-in for irdebitcardscanner (ir.arefdev, card-scanning device, not served): the scan screen. With no
// camera here it ends at once as cancelled; the app's caller then leaves its card field as it is.
package ir.arefdev.irdebitcardscanner

import android.app.Activity
import android.os.Bundle

class ScanActivityImpl : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}


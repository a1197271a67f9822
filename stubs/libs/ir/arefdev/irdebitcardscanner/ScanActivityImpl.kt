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

// The library's entry point: warmUp readies the card model ahead of a scan; with no model here it has nothing to ready.
object ScanActivity {
    @JvmStatic fun warmUp(activity: Activity) {}
}

// Stand-in for irdebitcardscanner's ScanActivity entry point (not served): warmUp(activity) readies the
// scanner before its screen (ScanActivityImpl) is launched; with no camera here there is nothing to ready.
package ir.arefdev.irdebitcardscanner

import android.app.Activity

object ScanActivity { @JvmStatic fun warmUp(activity: Activity) {} }

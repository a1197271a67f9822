// Stand-in for nguyenhoanglam ImagePicker's SnackBarView (library not served): the picker's bottom bar, whose
// slide-out-then-click the app's ClickDispatcher (case 0) runs; only what that case reads.
package com.nguyenhoanglam.imagepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    companion object
}

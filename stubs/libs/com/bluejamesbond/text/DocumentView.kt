// Stand-in for textjustify-android (com.bluejamesbond, not served): a view of justified text; here a
// TextView with inter-word justification where the platform has it.
package com.bluejamesbond.text

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class DocumentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init { if (Build.VERSION.SDK_INT >= 26) justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD }
}

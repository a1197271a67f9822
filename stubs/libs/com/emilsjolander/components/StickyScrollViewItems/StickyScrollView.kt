// Stand-in for StickyScrollViewItems (com.emilsjolander, not served): a vertical scroll view (no sticky
// headers are drawn).
package com.emilsjolander.components.StickyScrollViewItems

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class StickyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)

package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's text input layout, used by the layouts and looked up by the screens; it behaves as
 * Material's TextInputLayout.
 */
open class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : com.google.android.material.textfield.TextInputLayout(context, attrs, defStyleAttr)

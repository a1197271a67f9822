package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class ButtonStyle(
    val text:String,
    val style:Int
) {
    /** The level landing's names: title is the button text. */
    constructor(style: Int, title: String) : this(title, style)
}

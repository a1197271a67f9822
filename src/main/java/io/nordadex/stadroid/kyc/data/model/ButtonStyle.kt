package io.nordadex.stadroid.kyc.data.model

import androidx.annotation.Keep

@Keep
data class ButtonStyle(
    val text:String,
    val style:Int
)

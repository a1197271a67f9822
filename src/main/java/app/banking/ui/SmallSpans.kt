package app.banking.ui

import android.content.Context
import android.text.SpannableString

// Kotlin forms of StringUtilsKt.createSmallSpan, as the wallet adapters and balance detail call it.
fun createSmallSpan(text: String, context: Context, startIndex: Int, endIndex: Int): SpannableString =
    StringUtilsKt.createSmallSpan(text, context, startIndex, endIndex)
@JvmName("createSmallSpanOf")
fun String.createSmallSpan(context: Context, start: Int, end: Int): SpannableString = StringUtilsKt.createSmallSpan(this, context, start, end)

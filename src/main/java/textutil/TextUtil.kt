package textutil

/**
 * Arabic-Indic and Extended Arabic-Indic digits as ASCII digits; every other char passes through,
 * so the length never changes.
 */
fun toLatinDigits(text: String): String = String(CharArray(text.length) { i ->
    val c = text[i]
    when (c) {
        in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
        in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
        else -> c
    }
})

package app.payload

import kotlin.text.Charsets

data class PayloadDecoration(val prefix: CharSequence, val suffix: CharSequence, val separator: CharSequence) {
    /**
     * Each part is encoded once with Charsets.b when the object is built, and copy() encodes again.
     */
    val separatorBytes = separator.toString().toByteArray(Charsets.b)
    val prefixBytes = prefix.toString().toByteArray(Charsets.b)
    val suffixBytes = suffix.toString().toByteArray(Charsets.b)
    companion object {
        val BRACKETED_COMMA = PayloadDecoration("[", "]", ",")
        val NEWLINE_SEPARATED = PayloadDecoration("", "", "\n")
    }
}

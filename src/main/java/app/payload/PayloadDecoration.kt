package app.payload

import kotlin.text.Charsets

data class PayloadDecoration(val prefix: CharSequence, val suffix: CharSequence, val separator: CharSequence) {
    /**
     * Each part is encoded once with Charsets.UTF_8 when the object is built, and copy() encodes again.
     */
    val separatorBytes = separator.toString().toByteArray(Charsets.UTF_8)
    val prefixBytes = prefix.toString().toByteArray(Charsets.UTF_8)
    val suffixBytes = suffix.toString().toByteArray(Charsets.UTF_8)
    companion object {
        val BRACKETED_COMMA = PayloadDecoration("[", "]", ",")
        val NEWLINE_SEPARATED = PayloadDecoration("", "", "\n")
    }
}

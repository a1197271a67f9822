package app.payload

import oy.a_2

data class PayloadDecoration(val prefix: CharSequence, val suffix: CharSequence, val separator: CharSequence) {
    /**
     * Each part is encoded once with a_2.b when the object is built, and copy() encodes again.
     */
    val separatorBytes = separator.toString().toByteArray(a_2.b)
    val prefixBytes = prefix.toString().toByteArray(a_2.b)
    val suffixBytes = suffix.toString().toByteArray(a_2.b)
    companion object {
        val BRACKETED_COMMA = PayloadDecoration("[", "]", ",")
        val NEWLINE_SEPARATED = PayloadDecoration("", "", "\n")
    }
}

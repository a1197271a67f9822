/*
 * Returns an empty string for every value, so charts using it draw no value labels.
 */
package app.telrenex.ui

import com.github.mikephil.charting.formatter.ValueFormatter

class EmptyValueFormatter: ValueFormatter() {
    override fun getFormattedValue(f: Float): String {
        return ""
    }
}

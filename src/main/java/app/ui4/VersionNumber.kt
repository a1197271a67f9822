/*
 * Strips every character except digits and dots, then compares dot-separated parts as integers,
 * padding the shorter version with zeros. For example "v1.10" beats "1.9" because 10 > 9. Null
 * sorts below any version. equals goes through compareTo, so "1.2" equals "1.2.0".
 */
package app.ui4

class VersionNumber(version: String) : Comparable<VersionNumber?> {

    private val version: String = version.filter { it.isDigit() || it == '.' }

    override fun compareTo(other: VersionNumber?): Int {
        if (other == null) return 1
        val vals1 = version.split(".").toTypedArray()
        val vals2 = other.version.split(".").toTypedArray()
        val maxI = Math.max(vals1.size, vals2.size)
        // compare ordinal by ordinal; a missing or non-numeric ordinal counts as 0
        for (i in 0 until maxI) {
            var val1 = 0
            var val2 = 0
            if (i < vals1.size)
                val1 = vals1[i].toIntOrNull()?:0
            if (i < vals2.size)
                val2 = vals2[i].toIntOrNull()?:0
            if (val1 < val2) return -1
            if (val1 > val2) return 1
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return compareTo(other as VersionNumber) == 0
    }

    override fun hashCode(): Int {
        // Trailing zero parts are dropped so that "1.2" and "1.2.0", which are equal, also share a
        // hash code.
        return version.split(".").map { it.toIntOrNull() ?: 0 }.dropLastWhile { it == 0 }.hashCode()
    }
}

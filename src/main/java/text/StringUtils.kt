package text

/** The Kotlin string and collection functions under the names the Java callers call them by. */
object StringUtils {
    @JvmStatic fun concat(a: String?, b: Any?): String = a + b
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    @JvmStatic fun contains(text: CharSequence, char: Char): Boolean = text.contains(char)
    @JvmStatic fun <T> contains(items: Iterable<T>, item: T): Boolean = items.contains(item)
    @JvmStatic fun containsText(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
    /** indexOf with its default-argument mask (the mask is not needed here). */
    @JvmStatic fun indexOf(text: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, startIndex, ignoreCase)
    @JvmStatic fun join(first: String?, separator: String, second: String?): String = "$first$separator$second"
    @JvmStatic fun matchesQuery(item: String, query: CharSequence): Boolean = item.contains(query, true)
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
    @JvmStatic fun <T> take(items: Iterable<T>, n: Int): List<T> = items.take(n)
    @JvmStatic fun <T> sortedWith(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
    @JvmStatic fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun getStringAt(items: List<String>, index: Int): String = items[index]
}

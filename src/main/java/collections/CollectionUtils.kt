package collections

/** The Kotlin collection functions under the names the Java callers call them by. */
object CollectionUtils {
    /** The size of a collection, else [default] (the capacity hint for a list built from [items]). */
    @JvmStatic fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = collectionSizeOrDefault(items, default)
    @JvmStatic fun <T> toMutableList(items: Collection<T>): MutableList<T> = items.toMutableList()
    @JvmStatic fun <T> copyList(items: Collection<T>): MutableList<T> = items.toMutableList()
    @JvmStatic fun <T> containsItem(items: Iterable<T>, item: T): Boolean = items.contains(item)
}

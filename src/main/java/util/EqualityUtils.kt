package util

/** Null-safe equality for generated equals() methods. */
object EqualityUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}

package app.util2;

/**
 * Mutable key-value pair; both fields are public and can be reassigned.
 */
public final class BundleEntry<T> {
    public String key;
    public T value;

    public BundleEntry(String key, T value) {
        this.key = key;
        this.value = value;
    }
}

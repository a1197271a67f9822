package app.util2;

/**
 * Appends each consumed item as a String, followed by a separator unless this writer is marked
 * last.
 */
public final class RecordWriter implements RecordSerializer.ItemConsumer {
    public final StringBuilder builder;
    public final boolean isLast;

    public RecordWriter(StringBuilder builder, boolean isLast) {
        this.builder = builder;
        this.isLast = isLast;
    }

    @Override
    public final void accept(Object o) {
        // A non-String item throws ClassCastException; two writers, "a" not last and "b" last,
        // produce "a", separator, "b".
        builder.append((String) o);
        // ASCII record separator between entries
        if(!isLast)
            builder.append('\u001E');
    }
}

package async;

/** Receives the result (or the error) of an {@link AsyncTask}. */
public interface ResultConsumer<T> {
    void accept(T value);
}

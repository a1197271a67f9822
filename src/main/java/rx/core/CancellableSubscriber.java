package rx.core;

/**
 * Extension of the {@link l00.b_2} interface that is handed a {@link l00.c_2} by its upstream.
 *
 * @param <T> the value type
 */
public interface CancellableSubscriber<T> extends l00.b_2<T> {
    /**
     * Called once the {@link l00.c_2} is available.
     *
     * @param subscription the {@link l00.c_2} of the upstream
     */
    @Override
    void c(l00.c_2 subscription);
}

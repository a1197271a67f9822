package rx.core;

/**
 * Extension of the {@link org.reactivestreams.Subscriber} interface that is handed a {@link org.reactivestreams.Subscription} by its upstream.
 *
 * @param <T> the value type
 */
public interface CancellableSubscriber<T> extends org.reactivestreams.Subscriber<T> {
    /**
     * Called once the {@link org.reactivestreams.Subscription} is available.
     *
     * @param subscription the {@link org.reactivestreams.Subscription} of the upstream
     */
    @Override
    void c(org.reactivestreams.Subscription subscription);
}

package rx.core;

/**
 * Provides a mechanism for receiving push-based notification of a single value.
 *
 * @param <T> the value type that will be received by this consumer
 */
public interface SingleObserver<T> {
    /**
     * Provides the SingleObserver with the handle that allows disposing the
     * connection to the upstream.
     * @param d the handle whose {@code dispose()} cancels the subscription
     */
    void onSubscribe(io.reactivex.disposables.Disposable d);

    /**
     * Notifies the SingleObserver with a single item.
     * @param t the single value
     */
    void onSuccess(T t);

    /**
     * Notifies the SingleObserver that the source has experienced an error condition.
     * @param e
     *          the exception encountered by the source
     */
    void onError(Throwable e);

    /**
     * Signals completion without an item, in addition to the onSuccess and onError signals
     * declared above.
     */
    void onComplete();
}

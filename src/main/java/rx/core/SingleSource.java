package rx.core;

/**
 * A source that delivers its result to a {@link SingleObserver}.
 *
 * @param <T> the type of the item emitted by the source.
 */
public interface SingleSource<T> {

    /**
     * Subscribes the given SingleObserver to this SingleSource.
     *
     * @param observer the SingleObserver that will handle the result or error from this SingleSource.
     */
    void subscribe(SingleObserver<? super T> observer);
}

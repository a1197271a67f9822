/*
 * Base for single-value sources: subscribe delegates to the subclass's subscribeActual, and map
 * wraps this source with a mapping function.
 */
package rx.core;

public abstract class AbstractSingle<T> implements SingleSource<T> {
    public AbstractSingle() {
    }

    // Any failure other than a NullPointerException is rethrown wrapped in one.
    @Override
    public final void subscribe(SingleObserver<? super T> observer) {

        try {
            this.subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable ex) {
            // The original failure is handed to a5.d_2.g0 before it is wrapped.
            a5.d_2.g0(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }
    public final <R> AbstractSingle<R> map(io.reactivex.functions.Function<? super T, ? extends R> mapper) {
         return new no.e<>(this, mapper);

    }


    /**
     * Subclasses deliver their result to the observer here; subscribe calls it.
     */
    public abstract void subscribeActual(SingleObserver<? super T> observer);
}

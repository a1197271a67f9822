/*
 * A Maybe that succeeds with the value given at construction, after first sending an empty
 * disposable. call returns the same value without subscribing.
 */
package app.rx;

import rx.core.Maybe;
import rx.core.MaybeObserver;

import java.util.concurrent.Callable;

public final class JustSingle<T> extends Maybe<T> implements Callable {

    public final T value;

    public JustSingle(T value) {
        this.value = value;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        observer.onSubscribe(jo.EmptyDisposable.INSTANCE);
        observer.onSuccess(value);
    }

    @Override
    public final T call() {
        return value;
    }
}

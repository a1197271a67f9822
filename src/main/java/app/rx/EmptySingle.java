/*
 * A Maybe that completes at once with no value. The single shared EMPTY instance can be reused,
 * and call returns null, matching the empty result.
 */
package app.rx;

import rx.core.Maybe;
import rx.core.MaybeObserver;

import java.util.concurrent.Callable;

public final class EmptySingle extends Maybe<Object> implements Callable {

    public static final EmptySingle EMPTY = new EmptySingle();

    @Override
    public final void subscribeActual(MaybeObserver<? super Object> observer) {
        jo.EmptyDisposable.complete(observer);
    }

    @Override
    public final Object call() {
        return null;
    }
}

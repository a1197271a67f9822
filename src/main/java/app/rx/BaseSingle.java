/*
 * Base class for Maybe operators that wrap one upstream source, holding it for subclasses to
 * subscribe to.
 */
package app.rx;

import rx.core.Maybe;
import rx.core.MaybeSource;

public abstract class BaseSingle<T, R> extends Maybe<R> {

    public final MaybeSource<T> upstream;

    public BaseSingle(MaybeSource<T> upstream) {
        this.upstream = upstream;
    }
}

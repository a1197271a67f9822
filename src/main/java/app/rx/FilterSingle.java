/*
 * Maybe operator that lets the upstream value through only when the predicate accepts it, and
 * otherwise completes empty. subscribeActual wraps the downstream in a FilterObserver and
 * subscribes that observer upstream. The observer hands itself downstream as the disposable, so
 * disposing it disposes the upstream subscription.
 */
package app.rx;

import app.util.AppHelpers;
import rx.core.MaybeObserver;
import rx.core.MaybeSource;
import app.disposables.Disposable;
import io.Predicate;

public final class FilterSingle<T> extends BaseSingle<T, T> {

    public final Predicate<? super T> predicate;

    public FilterSingle(MaybeSource<T> upstream, Predicate<? super T> predicate) {
        super(upstream);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super T> observer) {
        upstream.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public final Predicate<? super T> predicate;

        public Disposable upstreamDisposable;

        public FilterObserver(MaybeObserver<? super T> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Only a disposable that validate accepts is stored and announced downstream.
            if (jo.DisposableHelper.validate(upstreamDisposable, d)) {
                upstreamDisposable = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            Disposable current = upstreamDisposable;
            // The field is set to DISPOSED before the old disposable is disposed. dispose must
            // follow onSubscribe, or current is null.
            upstreamDisposable = jo.DisposableHelper.DISPOSED;
            current.dispose();
        }

        @Override
        public final void onSuccess(T t) {
            boolean condition;
            try {
                // A throwing predicate is turned into onError downstream once rethrowIfFatal has
                // seen the error. No success or completion is sent after that.
                condition = predicate.test(t);
            } catch (Throwable e) {
                AppHelpers.rethrowIfFatal(e);
                downstream.onError(e);
                return;
            }
            // For example, with the predicate x > 0, the value 5 is emitted as success, while -1
            // ends as completion with no value.
            if (condition) {
                downstream.onSuccess(t);
            } else {
                downstream.onComplete();
            }
        }

        @Override
        public final void onComplete() {
            // Upstream completion and errors pass straight through unchanged.
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}

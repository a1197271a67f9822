/*
 * Maybe operator that transforms the upstream success value with a mapper and forwards completion
 * and errors unchanged. subscribeActual wraps the downstream in a MapObserver. That observer
 * serves as the downstream's disposable and disposes the upstream when disposed.
 */
package app.rx;

import app.util.AppHelpers;
import rx.core.MaybeObserver;
import rx.core.MaybeSource;
import app.disposables.Disposable;
import io.Function;

import java.util.Objects;

public final class MapSingle<T, R> extends BaseSingle<T, R> {

    public final Function<? super T, ? extends R> mapper;

    public MapSingle(MaybeSource<T> upstream, Function<? super T, ? extends R> mapper) {
        super(upstream);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(MaybeObserver<? super R> observer) {
        upstream.subscribe(new MapObserver<>(observer, mapper));
    }

    public static final class MapObserver<T, R> implements MaybeObserver<T>, Disposable {

        public final MaybeObserver<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public Disposable upstreamDisposable;

        public MapObserver(MaybeObserver<? super R> downstream,
                           Function<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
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
            R v;
            try {
                v = mapper.apply(t);
                // A null mapper result becomes a NullPointerException with this message. It is
                // reported through onError instead of being passed on.
                Objects.requireNonNull(v, "The mapper returned a null item");
            } catch (Throwable e) {
                // Errors that rethrowIfFatal lets through go downstream as onError, and no success
                // follows.
                AppHelpers.rethrowIfFatal(e);
                downstream.onError(e);
                return;
            }
            // This call sits outside the try, so an exception thrown by the downstream itself is
            // not sent back to it as onError. For example, mapping 3 with x -> x * 2 delivers 6.
            downstream.onSuccess(v);
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}

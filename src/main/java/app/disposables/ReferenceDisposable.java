/*
 * Holds one value in an AtomicReference and runs it as a Runnable on the first dispose, leaving
 * null as the disposed marker.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    @Override
    public final void dispose() {
        // getAndSet makes sure only one caller receives the value, so concurrent disposes run it
        // at most once.
        if (get() != null) {
            T value = getAndSet(null);
            if (value != null) {
                ((Runnable) value).run();
            }
        }
    }

    public ReferenceDisposable(T value) {
        super(value);
    }

}

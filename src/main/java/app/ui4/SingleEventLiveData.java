/*
 * MutableLiveData whose pending flag is raised by setValue and taken by the first observer wrapper
 * that sees it, so redeliveries are swallowed.
 */
package app.ui4;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value set on it to the observers only once.
 */
public final class SingleEventLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // compareAndSet lets only one wrapper claim each value, so with two observers the
                // second gets nothing, and an observer attached later does not receive the stored
                // value.
                if (SingleEventLiveData.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public final void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}

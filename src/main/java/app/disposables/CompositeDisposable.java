/*
 * Holds a set of Disposable items that can be disposed together, and disposes anything added after
 * that happens. The volatile disposed flag is checked once without the lock as a fast path and
 * again inside synchronized(this), which guards the set. The set is created on the first add and
 * detached when the container is disposed. Its members are then disposed outside the lock, and any
 * errors are collected and rethrown at the end.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import scheduler.ScheduledDisposable;

import helpers.ExceptionHelper;
import helpers.OpenHashSet;

import app.util.AppHelpers;

import containers.DisposableContainer;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // Disposal happens only when the item was actually found and removed, so an item that is
        // not a member is left alone.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;

            }

            // The lookup probes the open-addressing table directly instead of calling a remove
            // method on the set.
            OpenHashSet<Disposable> set = disposables;
            if (set == null) {
                return false;
            }

            Object[] arr = set.keys;
            int mask = set.mask;
            // Mixes the hash and masks it into a slot index; a free slot at this index means the
            // item is absent.
            int idx = OpenHashSet.mix(disposable.hashCode()) & mask;
            boolean removed = false;
            Object e = arr[idx];
            if (e != null) {
                if (e.equals(disposable)) {
                    set.removeEntry(idx, arr, mask);
                    removed = true;
                } else {
                    for (; ; ) {
                        // Linear probing: `idx + 1 & mask` parses as (idx + 1) & mask, so with
                        // mask 15 index 15 wraps to 0. The search stops at the first empty slot.
                        idx = idx + 1 & mask;
                        e = arr[idx];
                        if (e == null) {
                            break;
                        }
                        if (e.equals(disposable)) {
                            set.removeEntry(idx, arr, mask);
                            removed = true;
                            break;
                        }
                    }
                }
            }

            // A removed item is not disposed here; removeAndDispose is the method that disposes
            // it.
            if (!removed) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Setting the flag and detaching the set inside the lock means no add after this point
            // can reach the old set.
            disposed = true;
            set = disposables;
            disposables = null;
        }
        if (set != null) {
            List<Throwable> errors = null;
            Object[] arr = set.keys;
            // The keys array includes empty slots; the instanceof test skips those nulls.
            for (Object o : arr) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        // Fatal errors are rethrown at once; any other error is collected so the
                        // remaining items still get disposed.
                        AppHelpers.rethrowIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                // One error is passed through ExceptionHelper.wrapOrThrow; two or more are thrown
                // together in a CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

}

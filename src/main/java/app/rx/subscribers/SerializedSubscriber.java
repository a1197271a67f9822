/*
 * Wraps a downstream subscriber so that onNext, onError and onComplete calls from several threads
 * reach it one at a time and in order. A thread that finds no emission running takes the emitting
 * flag under this object's lock and calls downstream directly. A thread that finds the flag set
 * adds its signal to a shared queue as a notification and returns. The emitting thread then swaps
 * the queue out and drains it until it finds no queue left. request and cancel from downstream go
 * straight to the upstream.
 */
package app.rx.subscribers;

import app.queue.SubscriptionUtils;

import plugins.ErrorHooks;

import rx.core.CancellableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import util.AppendOnlyArray;
import util.NotificationHelper;

/**
 * Serializes the signals of an upstream onto a downstream subscriber.
 *
 * @param <T> the value type
 */
public final class SerializedSubscriber<T> implements CancellableSubscriber<T>, Subscription {

    public final Subscriber<? super T> downstream;

    public Subscription upstream;

    /**
     * Guarded by this object's monitor; it is true while one thread owns delivery to downstream.
     */
    public boolean emitting;

    /**
     * Created lazily, only when a signal arrives during another thread's emission; null means
     * nothing is pending.
     */
    public AppendOnlyArray<Object> queue;

    /**
     * Volatile so the unsynchronized fast-path checks see a terminal signal without taking the
     * lock.
     */
    public volatile boolean done;

    /**
     * Constructs a SerializedSubscriber by wrapping the actual subscriber.
     * @param downstream the subscriber to serialize onto
     */
    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription upstream) {
        // Downstream receives this object as its subscription, so its request and cancel calls
        // reach upstream through the two methods at the bottom.
        if (SubscriptionUtils.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null value breaks the protocol. Upstream is cancelled first, then the error goes
        // through onError so it is serialized like any other signal.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            // Checked again under the lock, because another thread may have set done after the
            // unsynchronized check.
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyArray<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyArray<Object>();
                    queue = q;
                }
                q.add(NotificationHelper.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // Drain signals queued by other threads while this one was emitting.
        for (;;) {
            AppendOnlyArray<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // The whole queue is taken and the field set to null, so other threads start a new
                // queue while this batch drains outside the lock.
                queue = null;
            }

            // When drainTo returns true the method exits with emitting still set, so later signals
            // are only queued.
            if (q.drainTo(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorHooks.report(t);
            return;
        }

        boolean reportError = false;
        synchronized (this) {
            // A second terminal error is not dropped; it goes to the global error hook.
            if (done) {
                reportError = true;
            } else
            if (emitting) {
                // done is set now so later signals are ignored, while the error itself is left in
                // the queue for the emitting thread's drain loop.
                done = true;
                AppendOnlyArray<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyArray<Object>();
                    queue = q;
                }
                q.items[0] = NotificationHelper.error(t);
                return;
            } else {
                done = true;
                // Holding emitting here makes any concurrent onNext queue its value instead of
                // overlapping the downstream onError call below.
                emitting = true;
            }
        }

        if (reportError) {
            ErrorHooks.report(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // The completion goes behind any values already queued, so downstream receives those
            // values first.
            if (emitting) {
                AppendOnlyArray<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyArray<Object>();
                    queue = q;
                }
                q.add(NotificationHelper.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}

/*
 * Base for a subscriber that keeps one upstream subscription in an atomic reference, asks it for
 * unbounded demand once stored, and cancels through that reference on dispose. onSubscribe and
 * dispose may run on different threads, so both act only through the shared reference.
 */
package app.rx.subscribers;

import app.disposables.Disposable;

import app.queue.SubscriptionUtils;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import plugins.ErrorHooks;

import rx.core.CancellableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Abstract base class for implementing disposable downstream subscribers.
 */
public abstract class AbstractDisposableSubscriber<T> implements CancellableSubscriber<T>, Disposable {
    /**
     * Null until onSubscribe stores a subscription; holding the SubscriptionUtils.CANCELLED marker
     * means dispose got there first.
     */
    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    // Only the first subscription is kept; any later one is cancelled and reported unless already disposed.
    @Override
    public final void onSubscribe(Subscription subscription) {
        AtomicReference<Subscription> current = this.subscription;
        Class<?> type = this.getClass();
        // Rejecting null here stops the compare-and-set below from succeeding with null and then
        // failing in requestDefault.
        Objects.requireNonNull(subscription, "next is null");
        boolean set;
        if (!current.compareAndSet(null, subscription)) {
            subscription.cancel();
            // The CANCELLED marker means dispose already ran, so cancelling the late subscription
            // is expected and is not reported.
            if (current.get() != SubscriptionUtils.CANCELLED) {
                String name = type.getName();
                ErrorHooks.report(new ProtocolViolationException("It is not allowed to subscribe with a(n) "
                        + name + " multiple times. Please create a fresh instance of " + name
                        + " and subscribe that to the target source instead."));
            }
            set = false;
        } else {
            set = true;
        }
        if (set) {
            this.requestDefault();
        }

    }

    public void requestDefault() {
        // Long.MAX_VALUE is unbounded demand in Reactive Streams. This reads the stored
        // subscription, so it may only be called after onSubscribe has set one.
        this.subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionUtils.cancel(this.subscription);
    }
}

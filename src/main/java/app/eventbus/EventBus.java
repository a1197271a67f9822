package app.eventbus;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Routes events by name to listeners kept in one concurrent queue per name. Listeners run
 * synchronously on the thread that calls emit.
 */
public class EventBus {

    public ConcurrentHashMap listeners = new ConcurrentHashMap();

    /**
     * This method is the main way to invoke event bus. Publisher use this method to publish an event.
     */
    public EventBus emit(String eventName, Object... arguments) {
        // An event name with no subscribers is a no-op. Queue iteration is weakly consistent, so
        // listeners added or removed during dispatch may or may not be called.
        ConcurrentLinkedQueue linkedQueue = (ConcurrentLinkedQueue) listeners.get(eventName);
        if (linkedQueue != null) {
            Iterator iterator = linkedQueue.iterator();
            while (iterator.hasNext()) {
                EventBus.Listener listener = (EventBus.Listener) iterator.next();
                listener.onEvent(arguments);
            }
        }
        return this;
    }

    /**
     * Consumer use this method to unsubscribe from an event.
     */
    public final EventBus unsubscribe(String eventName, EventBus.Listener listener) {
        ConcurrentLinkedQueue linkedQueue = (ConcurrentLinkedQueue) this.listeners.get(eventName);
        if (linkedQueue != null) {
            Iterator iterator = linkedQueue.iterator();
            while (iterator.hasNext()) {
                Listener queued = (Listener) iterator.next();
                boolean equals = listener.equals(queued);
                // a once-listener also matches the listener it wraps
                if (!equals && queued instanceof OnceListener) {
                    equals = listener.equals(((OnceListener) queued).listener);
                }
                if (equals) {
                    iterator.remove();
                    // Only the first match is removed, so a listener subscribed twice needs two
                    // unsubscribe calls.
                    break;
                }
            }
        }
        return this;
    }

    /**
     * Consumer use this method to subscribe an event.
     * if the event didn't registered before, then the event with register and the consumer will subscribe.
     * Then after publishing the event (with the matching eventName), the consumer will dispatch.
     */
    public final EventBus subscribe(String eventName, EventBus.Listener listener) {
        ConcurrentLinkedQueue linkedQueue = (ConcurrentLinkedQueue) listeners.get(eventName);
        if (linkedQueue == null) {
            ConcurrentLinkedQueue linkedQueue2 = new ConcurrentLinkedQueue();
            // putIfAbsent keeps a queue another thread may have installed first, so a concurrent
            // subscribe is never lost.
            ConcurrentLinkedQueue linkedQueue3 = (ConcurrentLinkedQueue) listeners.putIfAbsent(eventName, linkedQueue2);
            linkedQueue = linkedQueue3 != null ? linkedQueue3 : linkedQueue2;
        }
        // Duplicates are not checked, and the same listener added twice is called twice per emit.
        linkedQueue.add(listener);
        return this;
    }

    /**
     * Subscribe to the event only once.
     */
    public final EventBus subscribeOnce(String eventName, final EventBus.Listener listener) {
        return subscribe(eventName, new OnceListener(eventName, listener));
    }

    /**
     * This interface is for consumer. It is the dispatcher function which will be called
     * when the event get publish and the consumer subscribed the event.
     */
    public interface Listener {

        /**
         * This function is the dispatcher function.
         *
         * @param arguments it can contain some arguments as a response (actually a request) for the publisher.
         */
        void onEvent(Object... arguments);
    }

    /**
     * Wraps a listener so it fires once. Unsubscribing the wrapped listener also removes this
     * wrapper.
     */
    public final class OnceListener implements EventBus.Listener {

        public final String event;
        public final EventBus.Listener listener;

        public OnceListener(String event, EventBus.Listener listener) {
            this.event = event;
            this.listener = listener;
        }

        @Override
        public final void onEvent(Object... arguments) {
            // The wrapper removes itself before delegating, so an emit raised from inside the
            // listener does not reach it again.
            EventBus.this.unsubscribe(event, this);
            listener.onEvent(arguments);
        }
    }
}

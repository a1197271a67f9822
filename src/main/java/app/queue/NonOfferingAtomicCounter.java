/*
 * Provides an AtomicInteger that also implements OfferQueue, for subclasses that count with the
 * integer. Its offer method is final and always throws, so subclasses cannot enqueue through it.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import queue.OfferQueue;

/**
 * offer 方法被标记为 final，并且始终抛出 UnsupportedOperationException。
 *
 * @param <T> 元素类型
 */
public abstract class NonOfferingAtomicCounter<T> extends AtomicInteger implements OfferQueue<T> {
    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T o) {
        // 该方法不应该被调用，因为该类实现了一个非提供的计数器。
        // 如果这个方法被调用，说明调用者没有正确的使用该类。
        // 因此，抛出一个UnsupportedOperationException异常，提醒调用者不要调用该方法。
        throw new UnsupportedOperationException("Should not be called!");
    }
}

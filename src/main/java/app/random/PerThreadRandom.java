/*
 * Gives each thread its own java.util.Random through a ThreadLocal, so calls through RandomAdapter
 * never share one generator across threads.
 */
package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class PerThreadRandom extends RandomAdapter {

    public final Storage implStorage = new Storage();

    @Override
    public final Random currentRandom() {
        // get() runs initialValue on a thread's first call, so a value is always present here.
        Object random = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return (Random) random;
    }

    /** One Random per thread, made on the thread's first read. */
    public static final class Storage extends ThreadLocal<Random> {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    }
}

/*
 * Calls Throwable.addSuppressed through reflection. The Method is looked up once, when the nested
 * ThrowableMethods class is first touched, and the call does nothing if that lookup found no
 * match. Any throwable raised by the null checks or by the reflective call is rethrown unchanged
 * and undeclared through sneakyThrow. createStrategy is a separate factory that returns a new
 * ThreadLocalRandom on every call.
 */
package app.suppression;

import app.random.RandomSource;
import app.random.ThreadLocalRandom;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                // An exception thrown inside addSuppressed arrives wrapped in
                // InvocationTargetException, and that wrapper is what gets rethrown.
                method.invoke(cause, new Object[]{exception});
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    public RandomSource createStrategy() {
        return new ThreadLocalRandom();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original object is thrown; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    public static final class ThrowableMethods {

        public static final Method addSuppressedMethod;

        static {
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            Method found = (Method) null;
            int index = 0;

            for (int length = methods.length; index < length; ++index) {
                Method method = methods[index];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Matches only the overload with exactly one parameter of type Throwable; for
                    // any other parameter count, null is compared with Throwable.class and the
                    // test fails.
                    if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }

            addSuppressedMethod = found;
            int suppressedIndex = 0;

            // Also scans for getSuppressed; the result is not kept
            for (int count = methods.length; suppressedIndex < count; ++suppressedIndex) {
                if (Intrinsics.areEqual(methods[suppressedIndex].getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }
}

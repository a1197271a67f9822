/*
 * Adapts a no-argument function into the app bar's navigate-up listener. onNavigateUp runs the
 * function and unboxes its result, so the function must return a non-null Boolean. Equality and
 * hash code follow the wrapped function, not the wrapper.
 */
package app.main.coroutines;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 function;

    public FunctionWrapper(Function0 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object object) {
        // Two wrappers are equal when the other object is also such a listener and adapter and its
        // delegate equals this function.
        return object instanceof AppBarConfiguration.OnNavigateUpListener && object instanceof FunctionAdapter ? Intrinsics.areEqual(this.function, ((FunctionAdapter) object).getFunctionDelegate()) : false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final boolean onNavigateUp() {
        return ((Boolean) this.function.invoke()).booleanValue();
    }
}

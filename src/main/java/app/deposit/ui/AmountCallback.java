/*
 * Wraps a one-argument string function as a Kotlin Function1, so code that holds only the generic
 * interface can hand amount text to it. Each invoke casts, null-checks and forwards the text.
 */
package app.deposit.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class AmountCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> debounceAmountValidation;

    public AmountCallback(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1) {
        super(1);
        this.debounceAmountValidation = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) function1;
    }

    /**
     * Passes the amount text on unchanged and returns Unit.INSTANCE for every call.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Throws on a null amount before the wrapped function runs.
        Intrinsics.checkNotNullParameter(str, "amount");
        this.debounceAmountValidation.invoke(str);
        return Unit.INSTANCE;
    }
}

/*
 * Stateless one-argument function, shared through INSTANCE, that formats a BigDecimal with zero
 * decimal places via formatWithDecimals.
 */
package app.telrenex.ui;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TelreNexPlainZeroFunction extends Lambda implements Function1 {
    public static final TelreNexPlainZeroFunction INSTANCE = new TelreNexPlainZeroFunction();

    @Override
    public final Object invoke(Object o) {
        BigDecimal it = (BigDecimal) o;
        return TradeUtilsKt.formatWithDecimals(it, 0);
    }

    public TelreNexPlainZeroFunction() {
        // super(1) declares the lambda's arity of one argument.
        super(1);
    }
}

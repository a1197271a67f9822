/*
 * Acts as one Function whose behaviour is fixed by the kind given at construction; the two shared
 * constants cover both branches, so callers need not create new instances.
 */
package app.support;

import io.nordadex.stadroid.wallet.data.model.WithdrawQuote;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * kind 0 executes a SupportSQLiteStatement. Any other kind sums the two fees of a WithdrawQuote.
 */
public final class FeeFunction implements Function {
    public static final FeeFunction WITHDRAW_FEE_MAPPER = new FeeFunction(0);
    public static final FeeFunction TOTAL_FEE_MAPPER = new FeeFunction(1);

    public final int kind;

    public FeeFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                ((SupportSQLiteStatement) input).execute();
                return null;
            default:
                WithdrawQuote quote = (WithdrawQuote) input;
                // Adds the network fee and the withdrawal fee, so 0.0005 and 0.001 give 0.0015.
                // BigDecimal.add keeps the larger scale, and a null fee throws
                // NullPointerException.
                BigDecimal sum = quote.getEstimatedNetworkFee().add(quote.getWithdrawalFee());
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
                return sum;
        }
    }
}

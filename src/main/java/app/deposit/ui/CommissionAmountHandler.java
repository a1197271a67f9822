/*
 * Handles amount text changes on the online deposit screen. It parses the string and stores the
 * number in a shared ObjectRef. For a nonzero amount it starts commission validation and swaps the
 * commission and deposit amount texts for loading indicators. The fragment's cached views are
 * looked up on each call.
 */
package app.deposit.ui;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.ui3.TradeUtilsKt;
import app.ui3.BindingAdaptersKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

// Parses the entered amount and shows the loading state while the commission is validated
public final class CommissionAmountHandler extends Lambda implements Function1 {
    /**
     * Shared with the code that created this handler so it can read the latest parsed amount. It
     * is updated even when the amount is zero.
     */
    public final ObjectRef<BigDecimal> amountValue;

    public final Function1<String, Unit> commissionValidation;

    public final OnlineDepositFiatFragment fragment;

    public CommissionAmountHandler(ObjectRef<BigDecimal> amountRef, Function1<? super String, Unit> function1, OnlineDepositFiatFragment onlineDepositFiatFragment) {
        super(1);
        this.amountValue = amountRef;
        this.commissionValidation = (Function1<String, Unit>) function1;
        this.fragment = onlineDepositFiatFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "amount");
        BigDecimal parseDigits = TradeUtilsKt.parseDigits(str);
        this.amountValue.element = parseDigits;
        // A parsed amount equal to BigDecimal.ZERO skips everything below, so the commission and
        // deposit views keep whatever they last showed.
        if (!Intrinsics.areEqual(parseDigits, BigDecimal.ZERO)) {
            // The raw string, not the parsed value, goes to the validator.
            this.commissionValidation.invoke(str);
            MaterialTextView materialTextView = (MaterialTextView) this.fragment.findCachedView(R.id.shaparakCommission);
            Intrinsics.checkNotNullExpressionValue(materialTextView, "shaparakCommission");
            // The commission text is hidden and its loader shown; the same swap then follows for
            // the deposit amount.
            materialTextView.setVisibility(View.GONE);
            DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) this.fragment.findCachedView(R.id.commissionLoadingView);
            Intrinsics.checkNotNullExpressionValue(dilatingDotsProgressBar, "commissionLoadingView");
            BindingAdaptersKt.setLoading(dilatingDotsProgressBar, true);
            DilatingDotsProgressBar depositAmountLoadingBar = (DilatingDotsProgressBar) this.fragment.findCachedView(R.id.depositAmountLoadingView);
            Intrinsics.checkNotNullExpressionValue(depositAmountLoadingBar, "depositAmountLoadingView");
            BindingAdaptersKt.setLoading(depositAmountLoadingBar, true);
            MaterialTextView depositAmountView = (MaterialTextView) this.fragment.findCachedView(R.id.depositAmount);
            Intrinsics.checkNotNullExpressionValue(depositAmountView, "depositAmount");
            depositAmountView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Reacts to each new amount in the commission area of the fiat withdraw screen. It first parses
 * the amount into the shared ObjectRef, so other holders of it see the value even when no request
 * follows. For a nonzero value, it forwards the raw text to the commission callback and swaps the
 * commission and withdraw-amount texts for loading dots. For zero, it stops both loaders, shows
 * both texts again and sets each to a zero amount formatted with the IRR amount string, so no
 * commission request is made.
 */
package app.withdraw;

import views.CachedViewsKt;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;

import views.ViewInflater;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.BindingAdaptersKt;
import app.ui3.TradeUtilsKt;

import kotlin.jvm.functions.Function1;

public final class CommissionUpdater extends Lambda implements Function1 {
    public final ObjectRef<BigDecimal> $amountValue;
    public final Function1<String, Unit> $debounceCommissionValidation;
    public final WithdrawFiatFragment this$0;

    public CommissionUpdater(ObjectRef<BigDecimal> amountValue, Function1<? super String, Unit> debounceCommissionValidation, WithdrawFiatFragment fragment) {
        super(1);
        this.$amountValue = amountValue;
        this.$debounceCommissionValidation = (Function1<String, Unit>) debounceCommissionValidation;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object amount) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.$amountValue.element = TradeUtilsKt.parseDigits((String) amount);
        // The zero test uses BigDecimal.equals, which also compares scale: 0 matches ZERO, but
        // 0.00 does not and takes the request path.
        if (!Intrinsics.areEqual(this.$amountValue.element, BigDecimal.ZERO)) {
            // The raw text is passed on rather than the parsed value, so CommissionValidator
            // parses it again.
            this.$debounceCommissionValidation.invoke((String) amount);
            MaterialTextView amountCommission = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.amount_commission);
            Intrinsics.checkNotNullExpressionValue(amountCommission, "amount_commission");
            // The commission text is removed while the loading dots take its
            // place.
            amountCommission.setVisibility(View.GONE);
            DilatingDotsProgressBar commissionLoadingView =
                    (DilatingDotsProgressBar) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.commissionLoadingView);
            Intrinsics.checkNotNullExpressionValue(commissionLoadingView, "commissionLoadingView");
            // Both progress bars are switched on. The withdraw-amount text is hidden after its
            // loader starts, matching the commission pair above.
            BindingAdaptersKt.setLoading(commissionLoadingView, true);
            DilatingDotsProgressBar withdrawAmountLoadingView =
                    (DilatingDotsProgressBar) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.withdrawAmountLoadingView);
            Intrinsics.checkNotNullExpressionValue(withdrawAmountLoadingView, "withdrawAmountLoadingView");
            BindingAdaptersKt.setLoading(withdrawAmountLoadingView, true);
            MaterialTextView withdrawAmount = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.withdrawAmount);
            Intrinsics.checkNotNullExpressionValue(withdrawAmount, "withdrawAmount");
            withdrawAmount.setVisibility(View.GONE);
        } else {
            DilatingDotsProgressBar commissionLoadingView =
                    (DilatingDotsProgressBar) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.commissionLoadingView);
            Intrinsics.checkNotNullExpressionValue(commissionLoadingView, "commissionLoadingView");
            BindingAdaptersKt.setLoading(commissionLoadingView, false);
            DilatingDotsProgressBar withdrawAmountLoadingView =
                    (DilatingDotsProgressBar) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.withdrawAmountLoadingView);
            Intrinsics.checkNotNullExpressionValue(withdrawAmountLoadingView, "withdrawAmountLoadingView");
            BindingAdaptersKt.setLoading(withdrawAmountLoadingView, false);
            MaterialTextView withdrawAmount = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.withdrawAmount);
            Intrinsics.checkNotNullExpressionValue(withdrawAmount, "withdrawAmount");
            // Both texts come back before they are set.
            withdrawAmount.setVisibility(View.VISIBLE);
            MaterialTextView amountCommission = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.amount_commission);
            Intrinsics.checkNotNullExpressionValue(amountCommission, "amount_commission");
            amountCommission.setVisibility(View.VISIBLE);
            // The field is looked up again by the same id, so it is the commission view made
            // visible just above.
            MaterialTextView commissionText = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.amount_commission);
            String string = this.this$0.getString(com.exbito.app.R.string.IRR_amount);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.IRR_amount)");
            Context requireContext = this.this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Both fields get "0" formatted with the IRR amount string and the fragment's context,
            // and the last argument is passed as null.
            commissionText.setText(ViewInflater.formatAmountText("0", string, requireContext, null));

            MaterialTextView withdrawAmountText = (MaterialTextView) CachedViewsKt.findCachedViewById(this.this$0, com.exbito.app.R.id.withdrawAmount);
            String string2 = this.this$0.getString(com.exbito.app.R.string.IRR_amount);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.IRR_amount)");
            Context requireContext2 = this.this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            withdrawAmountText.setText(ViewInflater.formatAmountText("0", string2, requireContext2, null));
        }
        return Unit.INSTANCE;
    }
}

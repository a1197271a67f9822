/*
 * Checks a typed deposit amount and drives the amount field's error text and the next button of
 * the online deposit screen. invoke parses the text and hides the daily-limit error. It then reads
 * the fragment's view model for the selected payment method, the bank card and the remaining
 * 24-hour allowance. Each outcome resets the next button and sets its enabled state. An amount
 * above the remaining allowance is handed to a UserTierObserver registered on the view model's
 * userState.
 */
package app.deposit.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import java.math.BigDecimal;
import java.util.Objects;

import kotlin.jvm.internal.FunctionReferenceImpl;
import app.ui4.SingleEventLiveData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.ui3.TradeUtilsKt;
import views.ViewUtils;

/**
 * Function reference to validateAmount on the online deposit fragment. Every path resets the next
 * button. Only an amount that is positive, within the payment method's min and max, and not above
 * what is left of today's deposit limit enables it.
 */
public final class AmountValidatorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity is 1 and the fragment is the receiver. invoke reaches the fragment through
     * this.receiver, so the object passed here must be an OnlineDepositFiatFragment or the cast in
     * invoke fails.
     */
    public AmountValidatorRef(Object onlineDepositFiatFragment) {
        super(1, onlineDepositFiatFragment, OnlineDepositFiatFragment.class, "validateAmount", "validateAmount(Ljava/lang/String;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        String amountText = (String) o;
        // A null argument throws here, before any view is touched.
        Intrinsics.checkNotNullParameter(amountText, "p0");
        OnlineDepositFiatFragment onlineDepositFiatFragment = (OnlineDepositFiatFragment) this.receiver;
        int hasIcon = OnlineDepositFiatFragment.HasIcon;
        Objects.requireNonNull(onlineDepositFiatFragment);
        // The amount is parsed once and reused by every comparison below.
        BigDecimal amount = TradeUtilsKt.parseDigits(amountText);
        View requireView = onlineDepositFiatFragment.requireView();
        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
        // The max-amount error text is passed together with View.GONE, and the returned layout is
        // the daily-limit error found under the root view.
        View dailyLimitError = (LinearLayout) ViewUtils.setVisibilityAndFind((MaterialTextView) requireView.findViewById(R.id.deposit_max_amount_error),
                "view.deposit_max_amount_error", View.GONE, requireView, R.id.deposit_24h_max_deposit_error);
        Intrinsics.checkNotNullExpressionValue(dailyLimitError, "view.deposit_24h_max_deposit_error");
        // The daily-limit error is hidden at the start of every validation, so it
        // never outlives an edited amount.
        dailyLimitError.setVisibility(View.GONE);
        // The test is on the selectedPaymentMethod holder itself and on the chosen card. If either
        // is missing, the button is disabled and the method returns early, leaving any earlier
        // input error in place.
        if (onlineDepositFiatFragment.getViewModel().selectedPaymentMethod == null || onlineDepositFiatFragment.getViewModel().bankCard == null) {
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            onlineDepositFiatFragment.setNextButtonEnabled(false);
            return Unit.INSTANCE;
        }
        // The holder can still carry a null value, in which case min and max stay null.
        PaymentMethod paymentMethod = (PaymentMethod) onlineDepositFiatFragment.getViewModel().selectedPaymentMethod.getValue();
        BigDecimal cashinMax = null;
        BigDecimal cashinMin = paymentMethod != null ? paymentMethod.getCashinMin() : null;
        PaymentMethod maxPaymentMethod = (PaymentMethod) onlineDepositFiatFragment.getViewModel().selectedPaymentMethod.getValue();
        if (maxPaymentMethod != null) {
            cashinMax = maxPaymentMethod.getCashinMax();
        }
        // The checks run in order: non-positive, below min, above max, above today's limit. Example
        // with min 10000, max 500000 and 15000 left today: "0" disables with no error, 5000 shows
        // the min error, 600000 shows the max error, 20000 takes the limit branch, and 12000
        // enables.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            onlineDepositFiatFragment.setNextButtonEnabled(false);
            View view = onlineDepositFiatFragment.getView();
            // getView may be null, so the error is cleared only when a view exists; the button is
            // reset and disabled either way.
            TextInputLayout textInputLayout = view != null ? (TextInputLayout) view.findViewById(R.id.textinput_deposit_amount) : null;
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
        } else if (amount.compareTo(cashinMin) < 0) {
            StringBuilder sb = new StringBuilder();
            // The message argument is the minimum formatted with the view model's rial currency,
            // then a space, then the currency name from currencyNameRes. For example, the
            // formatted 10000 is followed by that name.
            sb.append(cashinMin != null ? TradeUtilsKt.formatAmount(cashinMin, onlineDepositFiatFragment.getViewModel().getRialCurrency()) : null);
            sb.append(' ');
            sb.append(onlineDepositFiatFragment.getString(onlineDepositFiatFragment.currencyNameRes));
            String minText = sb.toString();
            View view = onlineDepositFiatFragment.getView();
            TextInputLayout textInputLayout = view != null ? (TextInputLayout) view.findViewById(R.id.textinput_deposit_amount) : null;
            if (textInputLayout != null) {
                textInputLayout.setError(onlineDepositFiatFragment.getString(R.string.min_deposit_amount_error, minText));
            }
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            onlineDepositFiatFragment.setNextButtonEnabled(false);
        } else if (amount.compareTo(cashinMax) > 0) {
            StringBuilder sb = new StringBuilder();
            // Built the same way as the minimum message, but from cashinMax, and used for
            // max_deposit_amount_error.
            sb.append(cashinMax != null ? TradeUtilsKt.formatAmount(cashinMax, onlineDepositFiatFragment.getViewModel().getRialCurrency()) : null);
            sb.append(' ');
            sb.append(onlineDepositFiatFragment.getString(onlineDepositFiatFragment.currencyNameRes));
            String maxText = sb.toString();
            View view = onlineDepositFiatFragment.getView();
            TextInputLayout textInputLayout = view != null ? (TextInputLayout) view.findViewById(R.id.textinput_deposit_amount) : null;
            if (textInputLayout != null) {
                textInputLayout.setError(onlineDepositFiatFragment.getString(R.string.max_deposit_amount_error, maxText));
            }
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            onlineDepositFiatFragment.setNextButtonEnabled(false);
        } else if (onlineDepositFiatFragment.getViewModel().getRemain24hDepositAmount().getValue() != null && amount.compareTo(onlineDepositFiatFragment.getViewModel().getRemain24hDepositAmount().getValue()) > 0) {
            View rootView = onlineDepositFiatFragment.requireView();
            Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
            // A new empty box is made on each call and handed to the observer together with the
            // root view and the fragment.
            Ref.ObjectRef amountRef = new Ref.ObjectRef();
            SingleEventLiveData userState = onlineDepositFiatFragment.getViewModel().userState;
            LifecycleOwner viewLifecycleOwner = onlineDepositFiatFragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
            // The observer is registered against the view's lifecycle owner rather than the
            // fragment's, and the button is disabled here before any event arrives.
            userState.observe(viewLifecycleOwner, new UserTierObserver(amountRef, rootView, onlineDepositFiatFragment));
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            onlineDepositFiatFragment.setNextButtonEnabled(false);
        } else {
            MaterialButton materialButton = (MaterialButton) onlineDepositFiatFragment.findCachedView(R.id.button_next);
            Intrinsics.checkNotNullExpressionValue(materialButton, "button_next");
            ViewUtils.resetButton(materialButton);
            // Only this branch passes true; the error cleared below replaces any min or max
            // message left from an earlier amount.
            onlineDepositFiatFragment.setNextButtonEnabled(true);
            View view = onlineDepositFiatFragment.getView();
            TextInputLayout textInputLayout = view != null ? (TextInputLayout) view.findViewById(R.id.textinput_deposit_amount) : null;
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Drives the withdraw wizard's next-step button by branching on the pager's current page index.
 * Page 0 copies the shared view model's selected network into the withdraw view model and
 * advances. Page 1 posts back and loading events, then advances only when loading and submitting
 * are both true. Page 2 validates the amount and, when a second factor is required, checks the
 * balance and the commission share before quoting. Page 3 logs the event, launches
 * scheduleWithdraw and disables the button. Any other index does nothing.
 */
package app.withdraw.listeners;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import app.ui.Event;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.AppHelpers;
import app.ui3.DialogUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ui4.TrackedEvent;
import views.ViewUtils;
import app.widget.SnackbarHelper;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import trade.DialogPositiveListener;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import kotlinx.coroutines.BuildersKt;

public final class NextStepClickHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final WithdrawFragment $fragment;
    public final View $view;

    public NextStepClickHandler(View view, WithdrawFragment withdrawFragment) {
        super(1);
        this.$view = view;
        this.$fragment = withdrawFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Unit unit) {
        invoke2(unit);
        return Unit.INSTANCE;
    }

    public void invoke2(Unit unit) {
        BigDecimal maxAmount = null;
        Intrinsics.checkNotNullParameter(unit, "it");
        // The index is read fresh from the view on each tap rather than cached, and page 0 is
        // handled before the nested checks below.
        if (((ViewPager2) this.$view.findViewById(R.id.container)).getCurrentItem() == 0) {
            this.$fragment.getWithdrawViewModel().selectedNetwork.setValue(this.$fragment.getShareViewModel().selectedNetwork.getValue());
            ViewPager2 container = (ViewPager2) this.$view.findViewById(R.id.container);
            container.setCurrentItem(container.getCurrentItem() + 1);
            return;
        }
        int currentItem = ((ViewPager2) this.$view.findViewById(R.id.container)).getCurrentItem();
        // These nested checks act as a switch: index 1 goes to the final else branch, 2 to the
        // amount checks, 3 to submission, and anything else returns.
        if (currentItem != 1) {
            if (currentItem != 2) {
                if (currentItem != 3) {
                    return;
                }
                AppHelpers.logEvent("Status", "Success", TrackedEvent.CryptoWithdrawRequestSuccessfully);
                WithdrawViewModel withdrawViewModel = this.$fragment.getWithdrawViewModel();
                // The coroutine runs in the withdraw view model's scope, so it is cancelled with
                // that model rather than with the fragment; this handler does not wait for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(withdrawViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ScheduleWithdrawContinuationKt.scheduleWithdraw(withdrawViewModel, continuation));
                MaterialButton next_step = (MaterialButton) this.$view.findViewById(R.id.next_step);
                Intrinsics.checkNotNullExpressionValue(next_step, "view.next_step");
                // Disabling the button right after launching keeps a further tap on page 3 from
                // launching another scheduleWithdraw.
                ViewUtils.disableButton(next_step);
                return;
            }
            // validateAmount and the showToast event run on every page-2 tap, even when no second
            // factor is required and the handler stops right after.
            this.$fragment.getWithdrawViewModel().validateAmount();
            WithdrawViewModel withdrawViewModel2 = this.$fragment.getWithdrawViewModel();
            withdrawViewModel2.showToast.setValue(new Event<>(Unit.INSTANCE));
            Boolean secondFactorRequired = withdrawViewModel2.isSecondFactorRequired.getValue();
            // Stays true only when no commission percent can be computed; that selects the plain
            // quote at the end.
            boolean quoteWithoutPercent = true;
            if (!(secondFactorRequired != null ? secondFactorRequired.booleanValue() : false)) {
                return;
            }
            // Available balance cut to the currency's smallest unit
            Currency currency = this.$fragment.getWithdrawViewModel().selectedCurrency.getValue();
            if (currency != null) {
                // The scale is the negated smallest-unit scale, and available is then truncated
                // with RoundingMode.DOWN. For example, if getSmallestUnitScale returned -8, the
                // scale is 8 and 1.234567891 becomes 1.23456789. Stripping trailing zeros then
                // turns 2.50000000 into 2.5.
                int scale = -currency.getSmallestUnitScale();
                BalanceOverview balanceOverview = this.$fragment.getWithdrawViewModel().balanceOverview.getValue();
                if (balanceOverview != null) {
                    BigDecimal available = balanceOverview.getAvailable();
                    if (available != null) {
                        BigDecimal scaled = available.setScale(scale, RoundingMode.DOWN);
                        if (scaled != null) {
                            maxAmount = TradeUtilsKt.stripTrailingZerosSafe(scaled);
                        }
                    }
                }
            }
            View requireView = this.$fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            // This snackbar is shown before any balance check, so it appears even when the flow
            // stops below.
            SnackbarHelper.showActionSnackbar(requireView, EmptyAction.INSTANCE);
            View view = this.$view;
            final WithdrawFragment withdrawFragment = this.$fragment;
            // Without a currency, a balance overview or an available amount there is no limit to
            // compare. In that case no quote is requested and the button stays enabled.
            if (maxAmount == null) {
                return;
            }
            // A limit below the entered amount stops with balance_not_enough. An equal amount
            // passes: a limit of 2.5 against an amount of 2.5 compares as 0.
            if (maxAmount.compareTo(withdrawFragment.getWithdrawViewModel().amount.getValue()) < 0) {
                View balanceErrorView = withdrawFragment.requireView();
                SnackbarHelper.showSnackbar(balanceErrorView, "requireView()", R.string.balance_not_enough, balanceErrorView);
                return;
            }
            // Static commission as a percentage of the amount
            CryptocurrencyNetwork network = withdrawFragment.getWithdrawViewModel().selectedNetwork.getValue();
            BigDecimal commission = network == null ? null : network.getWithdrawStaticCommission();
            // The percent is commission / amount rounded HALF_EVEN to DECIMAL128 precision,
            // times 100, truncated to int. For example, 0.5 / 3 gives 16. A commission of
            // 1 over 3 gives 33.
            Integer commissionPercent = commission == null ? null : Integer.valueOf(commission.divide(withdrawFragment.getWithdrawViewModel().amount.getValue(), MathContext.DECIMAL128).multiply(new BigDecimal(100)).intValue());
            if (commissionPercent != null) {
                int percent = commissionPercent.intValue();
                // Above 10 percent the user must confirm in a dialog, while exactly 10 still
                // quotes at once. With a commission of 0.3 on an amount of 2 the percent is 15, so
                // the dialog appears.
                if (percent > 10) {
                    ResetNextStepAction resetNextStepAction = new ResetNextStepAction(this.$fragment, view);
                    NoOpAction noOpAction = NoOpAction.INSTANCE;
                    CryptocurrencyNetwork currentNetwork = withdrawFragment.getWithdrawViewModel().selectedNetwork.getValue();
                    BigDecimal currentCommission = currentNetwork == null ? null : currentNetwork.getWithdrawStaticCommission();
                    // The percent is computed again from the current view model values for the
                    // message text. If that yields null, the message shows 10.
                    Integer recomputedPercent = currentCommission == null ? null : Integer.valueOf(currentCommission.divide(withdrawFragment.getWithdrawViewModel().amount.getValue(), MathContext.DECIMAL128).multiply(new BigDecimal(100)).intValue());
                    int shownPercent = 10;
                    if (recomputedPercent != null) {
                        shownPercent = recomputedPercent.intValue();
                    }
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(withdrawFragment.requireContext(), 0);
                    String string = withdrawFragment.getString(R.string.commission_grather_than_amount);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.commission_grather_than_amount)");
                    String format = String.format(string, java.util.Arrays.copyOf(new Object[]{String.valueOf(shownPercent)}, 1));
                    dialogBuilder.setMessage(format);
                    // Yes is wired to ResetNextStepAction and No to NoOpAction through
                    // DialogPositiveListener. The button is not disabled here, so it stays usable
                    // until a choice quotes.
                    AlertDialog.Builder dialog = dialogBuilder.setPositiveButton(R.string.yes, new DialogPositiveListener(resetNextStepAction, 1)).setNegativeButton(R.string.no, new DialogPositiveListener(noOpAction, 2));
                    Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild…el.invoke()\n            }");
                    DialogUtilsKt.styleDialogButtons(dialog.show());
                } else {
                    // At or below 10 percent the quote is requested at once and the button
                    // disabled, the same steps ResetNextStepAction performs after confirmation.
                    withdrawFragment.getWithdrawViewModel().quoteWithdraw();
                    MaterialButton next_step2 = (MaterialButton) view.findViewById(R.id.next_step);
                    Intrinsics.checkNotNullExpressionValue(next_step2, "view.next_step");
                    ViewUtils.disableButton(next_step2);
                }
                quoteWithoutPercent = false;
            }
            // A network with no static commission skips the percent check entirely and quotes
            // directly.
            if (quoteWithoutPercent) {
                withdrawFragment.getWithdrawViewModel().quoteWithdraw();
                MaterialButton next_step3 = (MaterialButton) view.findViewById(R.id.next_step);
                Intrinsics.checkNotNullExpressionValue(next_step3, "view.next_step");
                ViewUtils.disableButton(next_step3);
            }
        } else {
            WithdrawViewModel withdrawViewModel3 = this.$fragment.getWithdrawViewModel();
            // The navigateBack and showLoading events are posted before isLoading and isSubmitting
            // are read. The advance therefore depends on the model state at this moment, and a
            // null value in either flag counts as false.
            withdrawViewModel3.navigateBack.setValue(new Event<>(Unit.INSTANCE));
            withdrawViewModel3.showLoading.setValue(new Event<>(Unit.INSTANCE));
            Boolean isLoading = withdrawViewModel3.isLoading.getValue();
            boolean loading = isLoading == null ? false : isLoading.booleanValue();
            if (loading) {
                Boolean isSubmitting = withdrawViewModel3.isSubmitting.getValue();
                if (isSubmitting == null ? false : isSubmitting.booleanValue()) {
                    ViewPager2 container2 = (ViewPager2) this.$view.findViewById(R.id.container);
                    container2.setCurrentItem(container2.getCurrentItem() + 1);
                }
            }
        }
    }
}

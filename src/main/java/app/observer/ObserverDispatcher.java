/*
 * Routes LiveData emissions to screen-specific handlers: each instance is built with a target
 * object and an integer kind, and onChanged casts both the target and the emitted value to the
 * types that kind expects. The handlers mostly update views (colours, texts, enabled states,
 * adapters, loading indicators) or forward results to the target's view model. Several handlers
 * treat ApiResult the same way: Success updates the UI, HttpException either leaves the screen on
 * an unauthorized error or shows the error message, NetworkException shows a generic message or
 * just clears loading, and Loading shows a spinner or is ignored. Kind 15 copies the emitted list
 * into a MutableLiveData target, and any kind not matched by a case falls to the card-to-card
 * deposit handler.
 */
package app.observer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import androidx.activity.t_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.coroutines.EmailSubmittedNoOpAction;
import app.ui4.TrackedEvent;
import wallet.fiat.coroutines.BankSpinnerAdapter;
import collections.CollectionUtils;
import text.StringUtils;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;
import kotlin.Unit;
import app.wallet.usecase.CurrencyCacheUseCase;
import app.deposit.ui.BankCardItemClickListener;
import app.util.AppHelpers;
import app.banking.ui.StringUtilsKt;
import kotlin.jvm.functions.Function1;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.data.model.JwtPayload;
import io.nordadex.stadroid.kyc.data.model.AdvanceProRemainingTime;
import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityFragment;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment;
import io.nordadex.stadroid.main.presentation.MainViewModel;
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel;
import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.LimitationsModel;
import io.nordadex.stadroid.wallet.data.model.Price;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.widget.SnackbarHelper;
import app.ext.FragmentKt;
import app.myorders.tasks.GetCompleteOrdersContinuation;
import app.telrenex.ui.ViewCreatedRefresher;

import retrofit2.HttpException;

import kotlin.jvm.internal.Intrinsics;
import app.util.AndroidUtils;
import app.messages.SnackbarUtils;
import app.toast.ToastType;
import app.ui3.TradeUtilsKt;
import app.withdraw.listeners.NetworkSelectedLambda;
import app.withdraw.listeners.TransferNetworkAdapter;
import views.ViewInflater;
import views.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

// One observer class for several screens; kind selects the handler and target is the object it works on.
public final class ObserverDispatcher implements Observer {
    /**
     * The receiver for the selected handler; its runtime type must match what that kind casts it
     * to, or onChanged throws ClassCastException on the first emission.
     */
    public final Object target;
    /**
     * Selects the case in onChanged; 0 to 18 have their own cases and every other value, negative
     * ones included, runs the default card-deposit handler.
     */
    public final int kind;

    /**
     * LiveData calls this on the main thread, so every handler may touch views and call setValue
     * directly; arg can be null when the source LiveData holds null, and only some handlers check
     * for that.
     */
    @Override
    public final void onChanged(Object arg) {
        // No handler keeps state between calls beyond what it writes onto its target, so the same
        // instance can be reused across emissions.
        switch (kind) {case 0:
        { Function1 tmp0 = (Function1) target;
            // Kind 0 passes the value through unchanged, so any Function1 can serve as an observer
            // without its own Observer class.
            tmp0.invoke(arg);
            return;
        } case 1:
        { DashboardHeaderFragment this$0 = (DashboardHeaderFragment) target;
            // Zero counts as profit here because the test is >= 0, so a flat result gets the
            // profit colour.
            int text = ((BigDecimal) arg).compareTo(BigDecimal.ZERO) >= 0 ? R.color.profit : R.color.loss;
            MaterialTextView materialTextView = (MaterialTextView) this$0.findCachedView(R.id.profit_and_loss);
            ViewInflater.setTextColorRes(materialTextView, text);
            // The zero case is handled on its own so that neither a sign nor a direction is shown
            // for it.
            boolean isZero = ((BigDecimal) arg).compareTo(BigDecimal.ZERO) == 0;
            // The sign is "-" for negative values and "+" otherwise; for a positive value the "+"
            // is only seen in the right-to-left text, since the plain string never holds a plus.
            String sign = ((BigDecimal) arg).compareTo(BigDecimal.ZERO) < 0 ? "-" : "+";
            // BigDecimal.toString keeps the value's scale, e.g. -2.50 gives "-2.50%"; in a
            // right-to-left layout that becomes "2.50%-", and 3 becomes "3%+", while left-to-right
            // shows "-2.50%" and "3%".
            String contentDescription = ((BigDecimal) arg) + "%";
            Context requireContext = this$0.requireContext();
            // In right-to-left layouts the sign and the percent symbol are placed around the number again
            String formatted = ViewUtils.isRtl(requireContext)
                    ? (contentDescription.replace(sign, "").replace("%", "")) + '%' + (sign)
                    : contentDescription;
            MaterialTextView materialTextView2 = (MaterialTextView) this$0.findCachedView(R.id.profit_and_loss);
            // A zero value, at any scale, is shown as BigDecimal.ZERO followed by '%', so 0.00
            // displays as "0%" rather than "0.00%".
            materialTextView2.setText(isZero ? t_2.c(new StringBuilder(), BigDecimal.ZERO, '%') : String.valueOf(formatted));
            return;
        } case 2:
        { CompleteOrderListFragment this$0 = (CompleteOrderListFragment) target;
            // The pair's first element acts as a reload flag; when it is false nothing is reloaded
            // and the loading state is left as it was.
            if (((Boolean) ((kotlin.Pair) arg).getFirst()).booleanValue()) {
                this$0.getOrderViewModel().unsubscribeOrders();
                MyOrderViewModel orderViewModel = this$0.getOrderViewModel();
                // Completed orders load in the view model scope, which outlives the fragment view.
                // The collection starts before subscribing, so it meets the init event the subscription brings.
                BuildersKt.launch(AndroidUtils.getViewModelScope(orderViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetCompleteOrdersContinuation(orderViewModel, null));
                this$0.getOrderViewModel().subscribeForActiveOrders();
                this$0.getOrderViewModel().fetchMarkets();
                // Loading is switched on last, after the load and subscriptions are started.
                this$0.setLoadingState(true);
            }
            String second = (String) ((kotlin.Pair) arg).getSecond();
            return;
        } case 3:
        { KycActivity this$0 = (KycActivity) target;
            app.ui.Event it = (app.ui.Event) arg;
            // The event payload is not read; any emission sends the user to the main screen.
            this$0.navigateToMain();
            return;
        } case 4:
        { AlphaRealityFragment this$0 = (AlphaRealityFragment) target;
            Integer stepId = (Integer) arg;
            // The step id is passed as the boxed Integer, so a null emission reaches showStep as
            // null.
            this$0.showStep(stepId);
            return;
        } case 5:
        { UserKycLevelFragment this$0 = (UserKycLevelFragment) target;
            // Loading results are skipped completely, leaving the current pager page and
            // indicators untouched until a settled result arrives.
            if (!(((ApiResult) arg) instanceof ApiResult.Loading)) {
            ApiResult result = (ApiResult) arg;
            if (result instanceof ApiResult.Success) {
                // The response is cast to AdvanceProRemainingTime and may be null, in which case
                // the stored wait value keeps its previous content.
                AdvanceProRemainingTime advancePlusRemainingTime = (AdvanceProRemainingTime) ((ApiResult.Success) ((ApiResult) arg)).getResponse();
                if (advancePlusRemainingTime != null) {
                    // Stored on the fragment before the levels are bound below, so binding sees
                    // the value from this same response.
                    this$0.advancePlusWaitMinutes = advancePlusRemainingTime.getRemainingDaysToPromoteAdvanceProKycLevel();
                }
                User it = this$0.user;
                if (it != null) {
                    Integer level = (Integer) it.getState();
                    // States 4 and 5 set btnAllowed, which here only feeds allKycAccepted; state 6
                    // adds to it, so 4, 5 and 6 all lead to page 1.
                    boolean btnAllowed = (level != null && level.intValue() == 4) || (level != null && level.intValue() == 5);
                    boolean allKycAccepted = btnAllowed || (level != null && level.intValue() == 6);
                    // Page 1 for states 4 to 6, page 2 for states 7 and 8, else page 0
                    int checkedItem = allKycAccepted ? 1 : (level != null && level.intValue() == 7) || (level != null && level.intValue() == 8) ? 2 : 0;
                    // Nothing is bound or paged when the fragment has no user yet, even on a
                    // successful response.
                    this$0.bindUserLevels(it);
                    ((ViewPager2) this$0.getCachedView(R.id.onboardingViewPager)).setCurrentItem(checkedItem, false);
                    this$0.highlightIndicator(checkedItem);
                }
            } else if (result instanceof ApiResult.HttpException) {
                // An unauthorized error closes the whole hosting activity; any other HTTP error
                // only shows a toast with the message resource that AppHelpers picks for the
                // exception.
                HttpException exception = ((ApiResult.HttpException) ((ApiResult) arg)).getException();
                if (AppHelpers.isUnauthorizedError(exception)) {
                    this$0.requireActivity().finish();
                } else {
                    View requireView = this$0.requireView();
                    ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.ERROR, null, this$0.getString(AppHelpers.finnotechErrorResId(exception))));
                }
            } else if (result instanceof ApiResult.NetworkException) {
                // Network failures get a fixed retry message, since there is no HTTP code to pick
                // a message from.
                ViewUtils.showToast(this$0.requireView(), new ToastNotificationModel(ToastType.ERROR, null, this$0.getString(R.string.problem_occurred_try_again_toast)));
            }
            }
            return;
        } case 6:
        { MainViewModel this$0 = (MainViewModel) target;
            UserVerificationStatus status = (UserVerificationStatus) arg;
            // The emitted status is not read; each emission rebuilds the verification steps from
            // the view model's own state.
            MainViewModel.populateVerificationSteps(this$0);
            return;
        } case 7:
        { NewTelreNexFragment this$0 = (NewTelreNexFragment) target;
            // lifecycleScope runs on Main.immediate, so the refresh ran at once on this (main) thread
            new ViewCreatedRefresher(this$0, (kotlin.Pair<String, String>) arg).refresh();
            return;
        } case 8:
        { MarketSummaryFragment this$0 = (MarketSummaryFragment) target;
            Market it = (Market) arg;
            // A null market, such as before the market is loaded, leaves the favourite flag
            // unchanged.
            if (it != null) {
                this$0.getViewModel().favorite.setValue(it.isFavorite());
            }
            return;
        } case 9:
        { VerticalTradeFragment this$0 = (VerticalTradeFragment) target;
            Currency currency = (Currency) arg;
            // The value is 10 scaled by 10^(-5 - normalization scale): a scale of 0 gives 10E-5 =
            // 0.0001 and a scale of 2 gives 10E-7 = 0.000001.
            BigDecimal scaleByPowerOfTen = new BigDecimal("10").scaleByPowerOfTen(-5 - ((Currency) arg).getNormalizationScale());
            this$0.fallbackPriceStep = scaleByPowerOfTen;
            return;
        } case 10:
        { CharityFragment this$0 = (CharityFragment) target;
            BalanceOverview it = (BalanceOverview) arg;
            MaterialTextView materialTextView = (MaterialTextView) this$0.findCachedView(R.id.available_balance);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this$0.getString(R.string.balance));
            sb2.append(" (");
            // StringBuilder.append writes "null" when the symbol LiveData has no value yet, so the
            // label then reads "(null)".
            sb2.append((String) this$0.getViewModel().getCurrencySymbol().getValue());
            sb2.append("): ");
            String string = null;
            // When the overview or its available amount is null, string stays null and the label
            // ends with "null" after the colon.
            BigDecimal available = it == null ? null : it.getAvailable();
            if (available != null) {
                string = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(available, (Currency) this$0.getViewModel().getCurrency().getValue()));
            }
            // The text takes the form "Balance (SYM): amount", with the amount formatted for the
            // view model's currency and trailing zeros removed, e.g. 12.5000 becomes 12.5.
            sb2.append((Object) string);
            materialTextView.setText(sb2.toString());
            return;
        } case 11:
        { ChangePasswordFragment this$0 = (ChangePasswordFragment) target;
            Boolean enabled = (Boolean) arg;
            View view = this$0.getView();
            // getView is null once the view is destroyed, and a late emission then changes nothing
            // instead of throwing.
            MaterialButton materialButton = view == null ? null : (MaterialButton) view.findViewById(R.id.change_password);
            if (materialButton != null) {
                materialButton.setEnabled(enabled.booleanValue());
            }
            return;
        } case 12:
        { LiveChatActivity this$0 = (LiveChatActivity) target;
            // The whole emitted list is passed on, and configureChat gets each new list as it
            // arrives.
            this$0.configureChat((List) arg);
            return;
        } case 13:
        { SubmitEmailBottomSheetFragment this$0 = (SubmitEmailBottomSheetFragment) target;
            ApiResult result = (ApiResult) arg;
            // Each settled branch hides the loading state on the accept button that the Loading
            // branch at the end shows.
            if (result instanceof ApiResult.Success) {
                MaterialButton acceptButton = (MaterialButton) this$0.findCachedView(R.id.acceptButton);
                ViewUtils.hideLoading(acceptButton);
                SubmitEmailViewModel vModel = this$0.getViewModel();
                // A missing email is stored as an empty string so the view model never holds null.
                String email = ((User) ((ApiResult.Success) ((ApiResult) arg)).getResponse()).getEmail();
                if (email == null) {
                    email = "";
                }
                vModel.setEmail(email);
                View requireView = this$0.requireView();
                // The keyboard is hidden before the success toast and the dismiss, so it does not
                // stay open over the screen below.
                SnackbarHelper.hideKeyboard(requireView, EmailSubmittedNoOpAction.INSTANCE);

                View rootView = this$0.requireView();
                ViewUtils.showToast(rootView, new ToastNotificationModel(ToastType.SUCCESS, null, this$0.getString(R.string.email_submit_successfully)));

                // The timestamp uses the device's default locale and time zone in the
                // month-day-year pattern, and each outcome logs the same event with Status Success
                // or Fail.
                String currentDateandTime = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                AppHelpers.INSTANCE.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmail, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", currentDateandTime), new kotlin.Pair<>("Status", "Success")}));

                // The callback gets the email from the response, or, when that is null, the text
                // typed in the input field.
                Function1<String, Unit> function = this$0.getEmailAction();
                User user = (User) ((ApiResult.Success) ((ApiResult) arg)).getResponse();
                String callbackEmail = user.getEmail();
                if (callbackEmail == null) {
                    EditText editText = ((TextInputLayout) this$0.findCachedView(R.id.emailInput)).getEditText();
                    // String.valueOf turns a missing EditText into the text "null", which is then
                    // what the callback receives.
                    callbackEmail = String.valueOf(editText == null ? null : editText.getText());
                }
                function.invoke(callbackEmail);

                // The sheet is dismissed only after the callback runs, so the callback still sees
                // the fragment attached.
                Dialog dialog = this$0.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if (result instanceof ApiResult.HttpException) {
                MaterialButton acceptButton2 = (MaterialButton) this$0.findCachedView(R.id.acceptButton);
                ViewUtils.hideLoading(acceptButton2);

                HttpException exception2 = ((ApiResult.HttpException) ((ApiResult) arg)).getException();
                // On an unauthorized error the sheet is closed first and then the back navigation
                // shows the chosen error message.
                if (AppHelpers.isUnauthorizedError(exception2)) {
                    Dialog dialog2 = this$0.getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    FragmentKt.backPress(this$0, AppHelpers.finnotechErrorResId(exception2));
                } else {
                    // A 400 response is reported as a wrong code, and any other non-unauthorized
                    // status as a general problem.
                    if (exception2.code() == 400) {
                        View rootView = this$0.requireView();
                        ViewUtils.showToast(rootView, new ToastNotificationModel(ToastType.ERROR, null, this$0.getString(R.string.wrong_code)));

                    } else {
                        View requireView3 = this$0.requireView();
                        ViewUtils.showToast(requireView3, new ToastNotificationModel(ToastType.ERROR, null, this$0.getString(R.string.problem_occurred_toast)));
                    }
                }

                // Both HTTP error outcomes, unauthorized or not, are logged as Fail.
                String currentDateandTime2 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                AppHelpers.INSTANCE.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmail, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", currentDateandTime2), new kotlin.Pair<>("Status", "Fail")}));
            } else if (result instanceof ApiResult.NetworkException) {
                MaterialButton acceptButton3 = (MaterialButton) this$0.findCachedView(R.id.acceptButton);
                ViewUtils.hideLoading(acceptButton3);

                // A network failure shows no message to the user; only the loading state is
                // cleared and the failure is logged.
                String currentDateandTime3 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                AppHelpers.INSTANCE.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmail, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", currentDateandTime3), new kotlin.Pair<>("Status", "Fail")}));
            } else if (result instanceof ApiResult.Loading) {
                MaterialButton acceptButton4 = (MaterialButton) this$0.findCachedView(R.id.acceptButton);
                // Loading only shows the spinner on the button; no event is logged for it.
                ViewUtils.showLoading(acceptButton4);
            }
            return;
        } case 14:
        { SwapFragment this$0 = (SwapFragment) target;
            BigDecimal bigDecimal = (BigDecimal) arg;
            if (bigDecimal != null) {
                // The field is only rewritten while the user is not typing in it, so a new value
                // never replaces input being entered.
                boolean amountUnfocused = !((AppCompatEditText) this$0.requireView().findViewById(R.id.input_source_amount)).isFocused();
                if (amountUnfocused) {
                    // Commas are removed before parsing, so "1,250.5" parses as 1250.5; empty or
                    // unparseable text counts as zero.
                    BigDecimal parsed = kotlin.text.StringsKt.toBigDecimalOrNull(String.valueOf(((AppCompatEditText) this$0.requireView().findViewById(R.id.input_source_amount)).getText()).replace(",", ""));
                    // areEqual uses BigDecimal.equals, which compares scale too, so 1.0 against
                    // 1.00 still rewrites the field.
                    if (!Intrinsics.areEqual(parsed == null ? BigDecimal.ZERO : parsed, (BigDecimal) arg)) {
                        CurrencyCacheUseCase currencyCacheUseCase = this$0.getViewModel().useCurrencyUseCase;
                        Price price = (Price) this$0.getViewModel().price.getValue();
                        Currency currency = currencyCacheUseCase.findCurrency(price != null ? price.getCurrencySymbol() : null);
                        // The swap step comes from the currency of the current price; it is null
                        // when there is no price or the currency is not found in the cache.
                        BigDecimal swapStep = currency == null ? null : currency.getSwapStep();

                        // The watcher is detached so the programmatic update does not trigger it
                        ((AppCompatEditText) this$0.requireView().findViewById(R.id.input_source_amount)).removeTextChangedListener(this$0.sourceTextWatcher);

                        ((AppCompatEditText) this$0.requireView().findViewById(R.id.input_source_amount)).setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.roundDownToStep((BigDecimal) arg, swapStep, RoundingMode.HALF_EVEN), (Currency) this$0.getViewModel().sourceCurrency.getValue())));
                        ((AppCompatEditText) this$0.requireView().findViewById(R.id.input_source_amount)).addTextChangedListener(this$0.sourceTextWatcher);
                    }
                    // Balance labels are refreshed whenever the field is unfocused, even if the
                    // amount text was left as it was.
                    this$0.updateBalanceLabels();
                }
            }
            return;
        } case 15:
        { ((MutableLiveData) target).setValue((List) arg); return; } case 16:
        { TransferNetworkBottomSheetFragment this$0 = (TransferNetworkBottomSheetFragment) target;
            // A null list leaves the recycler view without an adapter, but the observers are still
            // removed below.
            List list = (List) arg;
            List usableNetworks = null;
            if (list != null) {
                usableNetworks = new ArrayList();
                for (Object element : list) {
                    CryptocurrencyNetwork it = (CryptocurrencyNetwork) element;
                    // Only networks that are both active and withdrawable are offered; any others
                    // are dropped before the adapter sees them.
                    boolean usable = it.isActive() && it.isWithdrawable();
                    if (usable) {
                        usableNetworks.add(element);
                    }
                }
            }
            if (usableNetworks != null) {
                // The adapter is given the current selection from the view model and a listener
                // bound to this fragment for picks.
                TransferNetworkAdapter transferNetworkAdapter = new TransferNetworkAdapter(this$0.getViewModel().selectedNetwork.getValue(), new NetworkSelectedLambda(this$0));
                ((RecyclerView) this$0.findCachedView(R.id.transferNetworkRecyclerView)).setLayoutManager(new LinearLayoutManager(this$0.requireContext()));
                ((RecyclerView) this$0.findCachedView(R.id.transferNetworkRecyclerView)).setAdapter(transferNetworkAdapter);
                // The networks are added to the adapter's own list after setAdapter, so the notify
                // call below is what makes them appear.
                transferNetworkAdapter.networks.addAll(usableNetworks);
                transferNetworkAdapter.notifyDataSetChanged();
            }
            // removeObservers drops every observer of this LiveData registered with the view
            // lifecycle owner, so the list is built from the first emission only.
            this$0.getViewModel().getCryptocurrencyNetworks().removeObservers(this$0.getViewLifecycleOwner());
            return;
        } case 17:
        { WithdrawAmountFragment this$0 = (WithdrawAmountFragment) target;
            ApiResult result = (ApiResult) arg;
            if (result instanceof ApiResult.Success) {
                // The daily remaining limit falls back to zero when either the remains object or
                // its daily value is null.
                LimitationsModel remains = ((CryptoFinancialModel) ((ApiResult.Success) ((ApiResult) arg)).getResponse()).getResult().getRemains();
                BigDecimal daily = remains == null ? null : remains.getDaily();
                if (daily == null) {
                    daily = BigDecimal.ZERO;
                }
                // The amount is joined to the unit with no space, e.g. 150.5 becomes "150.5USDT",
                // and that text is kept on the fragment.
                this$0.amount = daily + "USDT";
                TextInputLayout amount = (TextInputLayout) this$0.findViewCached(R.id.amount);
                // The helper text uses the max_rial_withdraw string with the amount text as its
                // format argument.
                amount.setHelperText(this$0.getString(R.string.max_rial_withdraw, this$0.amount));
            } else if (result instanceof ApiResult.HttpException) {
                ApiResult.HttpException httpException = (ApiResult.HttpException) result;
                // An unauthorized error navigates back showing the chosen message; other HTTP
                // errors stay on screen with an error snackbar.
                if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                    FragmentKt.backPress(this$0, AppHelpers.finnotechErrorResId(httpException.getException()));
                } else {
                    View requireView = this$0.requireView();
                    SnackbarHelper.showError(requireView, this$0.getString(AppHelpers.finnotechErrorResId(httpException.getException())));
                }
            } else if (result instanceof ApiResult.NetworkException) {
                View rootView = this$0.requireView();
                // Loading results fall through every branch, so this handler shows nothing while a
                // request is running.
                SnackbarUtils.showMessage(rootView, "requireView()", R.string.problem_occurred_try_again_toast, rootView);
            }
            return;
        } case 18:
        { WithdrawFragment this$0 = (WithdrawFragment) target;
            Boolean isValid = (Boolean) arg;
            View view = this$0.getView();
            // As in the password screen, a destroyed view makes this a no-op rather than a crash.
            MaterialButton materialButton = view == null ? null : (MaterialButton) view.findViewById(R.id.next_step);
            if (materialButton != null) {
                materialButton.setEnabled(isValid.booleanValue());
            }
            return;
        } default:
        { CardToCardFragment this$0 = (CardToCardFragment) target;
            // Every kind without its own case ends up here, so this is the handler for any kind
            // outside 0 to 18.
            ApiResult result = (ApiResult) arg;
            if (result instanceof ApiResult.Success) {
                TextInputLayout textInputLayout = (TextInputLayout) this$0.findCachedView(R.id.input_deposit_card);
                ViewUtils.hideLoading(textInputLayout);

                Iterable response = (Iterable) ((ApiResult.Success) ((ApiResult) arg)).getResponse();
                // Only verified cards are offered; unverified ones never reach the dropdown or the
                // view model.
                ArrayList verifiedCards = new ArrayList();
                for (Object element : response) {
                    if (((BankCard) element).isVerified()) {
                        verifiedCards.add(element);
                    }
                }
                // pans and favorites below are built from this list in the same order, so index i
                // in the adapter refers to verifiedCardList.get(i) in the click listener.
                List<BankCard> verifiedCardList = StringUtils.toMutableList(verifiedCards);
                if (!verifiedCardList.isEmpty()) {
                    Context context = this$0.requireContext();
                    // The initial capacity is the list size, with 10 used if the size cannot be
                    // read.
                    ArrayList pans = new ArrayList(CollectionUtils.collectionSizeOrDefault(verifiedCardList, 10));
                    for (BankCard bankCard : verifiedCardList) {
                        pans.add(bankCard.getPan());
                    }
                    ArrayList favorites = new ArrayList(CollectionUtils.collectionSizeOrDefault(verifiedCardList, 10));
                    for (BankCard bankCard : verifiedCardList) {
                        // isFavorite is numeric here, and any non-zero value counts as a
                        // favourite.
                        favorites.add(Boolean.valueOf(bankCard.isFavorite() != 0));
                    }
                    List<BankIIN> bankIINs = this$0.bankIIN;
                    // The adapter gets the bank IIN table kept on the fragment alongside the card
                    // numbers and favourite flags.
                    BankSpinnerAdapter adapter = new BankSpinnerAdapter(context, pans, favorites, bankIINs);
                    ((MaterialAutoCompleteTextView) this$0.findCachedView(R.id.auto_complete_card)).setAdapter(adapter);
                    ((MaterialAutoCompleteTextView) this$0.findCachedView(R.id.auto_complete_card)).setOnItemClickListener(new BankCardItemClickListener(this$0, verifiedCardList));

                    // A card already chosen in the view model is kept and shown again, so a
                    // repeated response does not reset the user's choice.
                    BankCard card = (BankCard) this$0.getViewModel().bankCard;
                    if (card != null) {
                        ((MaterialAutoCompleteTextView) this$0.findCachedView(R.id.auto_complete_card)).setText((CharSequence) card.getPan(), false);
                        this$0.updateCardFormat(card.getPan());
                    } else {
                        // With no card chosen yet, the first verified card is selected and its
                        // number formatted as if picked by hand.
                        this$0.getViewModel().bankCard = (BankCard) verifiedCardList.get(0);
                        ((MaterialAutoCompleteTextView) this$0.findCachedView(R.id.auto_complete_card)).setText((CharSequence) ((BankCard) verifiedCardList.get(0)).getPan(), false);
                        this$0.updateCardFormat(((BankCard) verifiedCardList.get(0)).getPan());
                        this$0.getViewModel().bankCard = (BankCard) verifiedCardList.get(0);
                    }
                } else {
                    JwtPayload payload = this$0.getViewModel().userSettings.getJwtPayload();
                    // A missing payload or a missing or false onboarding flag counts as not
                    // completed, and then no dialog is shown.
                    boolean onboardingCompleted = payload != null ? Intrinsics.areEqual(payload.isOnboardingCompleted(), Boolean.TRUE) : false;
                    if (onboardingCompleted) {
                        // The add-bank dialog appears only for users who have finished onboarding
                        // and have no verified card.
                        FragmentKt.showAddBankDialog(this$0);
                    }
                }
            } else if (result instanceof ApiResult.HttpException) {
                TextInputLayout textInputLayout3 = (TextInputLayout) this$0.findCachedView(R.id.input_deposit_card);
                ViewUtils.hideLoading(textInputLayout3);
                ApiResult.HttpException httpException2 = (ApiResult.HttpException) ((ApiResult) arg);
                // Unauthorized errors navigate back with the chosen message; other HTTP errors
                // show it in a snackbar.
                if (AppHelpers.isUnauthorizedError(httpException2.getException())) {
                    FragmentKt.backPress(this$0, AppHelpers.finnotechErrorResId(httpException2.getException()));
                } else {
                    View requireView3 = this$0.requireView();
                    SnackbarHelper.showError(requireView3, this$0.getString(AppHelpers.finnotechErrorResId(httpException2.getException())));
                }
            } else if (result instanceof ApiResult.NetworkException) {
                TextInputLayout textInputLayout4 = (TextInputLayout) this$0.findCachedView(R.id.input_deposit_card);
                // Network failures clear the spinner without showing a message.
                ViewUtils.hideLoading(textInputLayout4);
            } else if (result instanceof ApiResult.Loading) {
                TextInputLayout textInputLayout2 = (TextInputLayout) this$0.findCachedView(R.id.input_deposit_card);
                // The loading indicator set here is hidden by every settled branch above.
                ViewUtils.showLoading(textInputLayout2);
            }
            return;
        } }
    }
    /**
     * Both fields are final, so the kind and target chosen here stay fixed for the observer's
     * lifetime.
     */
    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

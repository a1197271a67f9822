/*
 * Reacts to LiveData updates for several unrelated screens from one Observer class: the integer
 * kind picks which branch of onChanged runs, and the two Object fields carry the screen object and
 * view that branch casts them to. Kind 0 fills and locks the onboarding phone field from a user
 * result, 1 rebuilds the depth interval picker for a market, 2 refreshes a best-buy suggestion, 3
 * and 5 show a wallet's available balance, 4 picks a bank card for online deposit, and any other
 * kind renders a banking transaction receipt. Each branch casts the stored objects to its own
 * types, so what is passed at construction must match the kind or onChanged fails with a
 * ClassCastException. The branches that take an ApiResult follow one pattern: success updates
 * views, an unauthorized HTTP error leaves the screen for authentication, other HTTP errors show a
 * snackbar, and network errors are handled per branch.
 */
package app.kyc.async;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.widget.SnackbarHelper;
import app.ext.FragmentKt;
import app.ui3.TradeUtilsKt;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.banking.ui.StringUtilsKt;
import app.observers2.ClickDispatcher;
import views.ViewInflater;
import views.ViewUtils;
import trade.HorizontalFilterClickListener;

import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;
import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.profile.banking.data.model.GenericBankingId;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatPayInfoFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver2 implements Observer {
    /**
     * Selects the branch of onChanged; 0 to 5 have their own cases and every other value falls
     * through to the transaction receipt branch.
     */
    public final int kind;
    /**
     * Screen object for most kinds; for kind 4 it instead holds the list of verified bank cards,
     * passed through the second constructor.
     */
    public final Object target;
    /**
     * Root view in which the branch looks up its widgets; for kind 4 it holds the deposit fragment
     * itself.
     */
    public final Object view;

    /**
     * Stores the fragment as target and its root view as view, the layout that the
     * fragment-and-view branches cast to.
     */
    public FragmentObserver2(Fragment fragment, View view, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.view = view;
    }

    /**
     * Takes arguments in view-then-target order with no type checks, which lets kind 4 place a
     * fragment in view and a card list in target.
     */
    public FragmentObserver2(Object view, Object target, int kind) {
        this.kind = kind;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // These Unit locals act as present/absent flags in the receipt branch: a null value means
        // the date was missing or redundant, so its row is hidden.
        kotlin.Unit unit;
        ArrayList list;
        kotlin.Unit modifiedUnit;
        kotlin.Unit modifiedInnerUnit;
        String text;
        // Starts true and is cleared only when the user's phone is null or empty, so a success
        // with any non-empty phone fills the field.
        boolean hasPhone = true;
        switch (this.kind) {
            case 0:
                // Kind 0 expects an ApiResult whose success response is a User.
                View view = (View) this.view;
                OnboardingFinnotech0Fragment fragment = (OnboardingFinnotech0Fragment) this.target;
                ApiResult result = (ApiResult) obj;
                if (result instanceof ApiResult.Success) {
                    String phone = ((User) ((ApiResult.Success) result).getResponse()).getPhone();
                    if (phone == null || phone.length() == 0) {
                        hasPhone = false;
                    }
                    if (hasPhone) {
                        // Writes the known phone into the input, then disables both the layout and
                        // its inner edit text so the number cannot be changed on this step.
                        TextView editText = ((TextInputLayout) view.findViewById(R.id.phone_number)).getEditText();

                        if (editText != null) {
                            editText.setText(((User) ((ApiResult.Success) result).getResponse()).getPhone());
                        }
                        ((TextInputLayout) view.findViewById(R.id.phone_number)).setEnabled(false);
                        View editText2 = ((TextInputLayout) view.findViewById(R.id.phone_number)).getEditText();

                        if (editText2 != null) {
                            editText2.setEnabled(false);
                        }
                    }
                } else if (result instanceof ApiResult.HttpException) {
                    HttpException exception = ((ApiResult.HttpException) result).getException();
                    // An unauthorized response ends this flow in order: the onboarding destination
                    // is popped inclusively, the hosting activity is finished, and authentication
                    // is requested with the error's message; any other HTTP error only shows a
                    // snackbar with that message.
                    if (AppHelpers.isUnauthorizedError(exception)) {
                        FragmentExtensions.findNavController(fragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        fragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationWithMessage(fragment, AppHelpers.finnotechErrorResId(exception));
                    } else {
                        View requireView = fragment.requireView();
                        SnackbarHelper.show(requireView, AppHelpers.finnotechErrorResId(exception));
                    }
                } else if (result instanceof ApiResult.NetworkException) {
                    // Network failures are not reported here
                }
                return;
            case 1:
                // Kind 1 receives a Market, which may be null.
                HorizontalTradeFragment horizontalTradeFragment = (HorizontalTradeFragment) this.target;
                View horizontalTradeView = (View) this.view;
                Market market = (Market) obj;
                // Resets the selected depth interval to "0" on every market update, before the
                // picker is rebuilt for the new market's intervals.
                horizontalTradeFragment.getViewModel().depthInterval.setValue("0");
                List<String> depthIntervalList = market == null ? null : market.getDepthIntervalList();

                if (depthIntervalList != null) {
                    // One entry is added per interval in the same order, so position i in list
                    // matches position i in depthIntervalList. When the market or its interval
                    // list is null, there is no interval to pick and no listener is set.
                    list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(depthIntervalList, 10));
                    for (String str : depthIntervalList) {
                        // Each raw interval string is converted to readable text, with the
                        // show-all string passed along for the conversion to use.
                        Context requireContext = horizontalTradeFragment.requireContext();
                        list.add(app.market.depth.ReadableDistanceKt.toReadableDistance(str, requireContext, horizontalTradeFragment.getString(R.string.show_all)));
                    }
                } else {
                    list = null;
                }
                // The listener gets the readable labels and the raw intervals side by side, which
                // is why both lists must keep the same order and length.
                if (list != null) ((LinearLayout) horizontalTradeView.findViewById(R.id.depth_interval)).setOnClickListener(new HorizontalFilterClickListener(horizontalTradeFragment, list, depthIntervalList, horizontalTradeView));
                return;
            case 2:
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) this.target;
                View verticalTradeView = (View) this.view;
                DepthRecord depthRecord = (DepthRecord) obj;
                // Any depth update, even a null record, only recomputes the best-buy suggestion
                // from the fragment's current view.
                verticalTradeFragment.showBestBuySuggestion(verticalTradeView);
                return;
            case 3:
                // Kind 3 receives the balance overview for the pay-info screen.
                FiatPayInfoFragment fiatPayInfoFragment = (FiatPayInfoFragment) this.target;
                View payInfoView = (View) this.view;
                BalanceOverview balanceOverview = (BalanceOverview) obj;
                PaymentMethod value = (PaymentMethod) fiatPayInfoFragment.getViewModel().selectedPaymentMethod.getValue();
                if (value != null) {
                    BigDecimal available = balanceOverview == null ? null : balanceOverview.getAvailable();
                    if (available != null) {
                        Currency currency = fiatPayInfoFragment.getViewModel().getCurrency();
                        available = available.setScale(currency == null ? 0 : -currency.getSmallestUnitScale(), RoundingMode.UP);
                    }
                    if (available == null) {
                        available = new BigDecimal(0);
                    }
                    BigDecimal cashoutStaticCommission = available.subtract(value.getCashoutStaticCommission());
                    BigDecimal add = new BigDecimal(value.getCashoutCommissionRate()).add(new BigDecimal(1));
                    BigDecimal divide = cashoutStaticCommission.divide(add, RoundingMode.DOWN);
                    BigDecimal subtract = available.subtract(divide);
                    if (value.getCashoutMaxCommission().compareTo(BigDecimal.ZERO) > 0) {
                        subtract = subtract.min(value.getCashoutMaxCommission());
                    }
                    available.subtract(subtract);
                } else {
                    new BigDecimal(0);
                }
                // Only the available balance is displayed, formatted with the view model's
                // currency; a null overview or null available amount leaves the previous text in
                // place.
                if (balanceOverview != null) {
                    BigDecimal available = balanceOverview.getAvailable();
                    if (available != null) {
                        ((AppCompatTextView) payInfoView.findViewById(R.id.text_wallet_total_amount)).setText(TradeUtilsKt.formatAmount(available, fiatPayInfoFragment.getViewModel().getCurrency()));
                    }
                }
                return;
            case 4:
                // Kind 4 reads its objects swapped: view holds the deposit fragment and target the
                // verified card list.
                OnlineDepositFiatFragment onlineDepositFiatFragment = (OnlineDepositFiatFragment) this.view;
                ArrayList verifiedBankCards = (ArrayList) this.target;
                BankCard bankCard = (BankCard) obj;
                // An observed card is shown and selected as is; a null card falls back to the
                // first verified card, which is also stored in the view model so later steps use
                // it. Passing false to setText turns off filtering, so the dropdown does not open
                // when the text is set.
                if (bankCard != null) {
                    ((MaterialAutoCompleteTextView) onlineDepositFiatFragment.findViewCached(R.id.auto_complete_card)).setText(bankCard.getPan(), false);
                    OnlineDepositFiatFragment.selectCard(onlineDepositFiatFragment, bankCard.getPan());
                } else {
                    onlineDepositFiatFragment.getViewModel().bankCard = (BankCard) verifiedBankCards.get(0);
                    ((MaterialAutoCompleteTextView) onlineDepositFiatFragment.findViewCached(R.id.auto_complete_card)).setText(((BankCard) verifiedBankCards.get(0)).getPan(), false);
                    OnlineDepositFiatFragment.selectCard(onlineDepositFiatFragment, ((BankCard) verifiedBankCards.get(0)).getPan());
                }
                return;
            case 5:
                // Kind 5 is the withdraw screen's balance observer.
                WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) this.target;
                View withdrawView = (View) this.view;
                BalanceOverview withdrawBalanceOverview = (BalanceOverview) obj;
                if (withdrawBalanceOverview != null) {
                    // The available balance is passed to the view model's USDT equivalent call
                    // before the same amount is shown, formatted in the view model's currency; a
                    // null overview or amount skips both.
                    BigDecimal withdrawAvailable = withdrawBalanceOverview.getAvailable();
                    if (withdrawAvailable != null) {
                        withdrawFiatFragment.getViewModel().getUsdtEquivalent(withdrawAvailable);
                        ((AppCompatTextView) withdrawView.findViewById(R.id.text_wallet_total_amount)).setText(TradeUtilsKt.formatAmount(withdrawAvailable, withdrawFiatFragment.getViewModel().getCurrency()));
                    }
                }
                return;
            default:
                // The default branch renders a banking transaction receipt from an ApiResult and
                // toggles a shared loading placeholder around the request.
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) this.target;
                View receiptView = (View) this.view;
                ApiResult transactionResult = (ApiResult) obj;
                if (transactionResult instanceof ApiResult.Success) {
                    BankingTransaction bankingTransaction = (BankingTransaction) ((ApiResult.Success) transactionResult).getResponse();
                    // On success the receipt container is shown first, then the currency, type,
                    // amounts, dates, payment method, source and status are filled in that order.
                    ConstraintLayout constraintLayout = (ConstraintLayout) transactionDetailFragment.findCachedView(R.id.transaction_receipt);
                    constraintLayout.setVisibility(View.VISIBLE);
                    ((MaterialTextView) receiptView.findViewById(R.id.currency)).setText(bankingTransaction.getPaymentMethod().getFiatSymbol() + " " + CoinUtilsKt.getCoinName(bankingTransaction.getPaymentMethod().getFiatSymbol(), transactionDetailFragment.requireContext()));
                    ImageView imageView = (ImageView) receiptView.findViewById(R.id.currency_icon);
                    CoinUtilsKt.loadCurrencyIcon(imageView, transactionDetailFragment.getViewModel().getSymbol());
                    String type = bankingTransaction.getType();
                    // cashin and cashout get their own labels and hide the pay button; any other
                    // type shows the generic label and leaves the button's visibility untouched.
                    if (Intrinsics.areEqual(type, "cashin")) {
                        ((TextView) receiptView.findViewById(R.id.type)).setText(transactionDetailFragment.getString(R.string.deposit));
                        ((com.google.android.material.button.MaterialButton) receiptView.findViewById(R.id.pay)).setVisibility(View.GONE);
                    } else if (Intrinsics.areEqual(type, "cashout")) {
                        ((TextView) receiptView.findViewById(R.id.type)).setText(transactionDetailFragment.getString(R.string.withdraw));
                        ((com.google.android.material.button.MaterialButton) receiptView.findViewById(R.id.pay)).setVisibility(View.GONE);
                    } else {
                        ((TextView) receiptView.findViewById(R.id.type)).setText(transactionDetailFragment.getString(R.string.other));
                    }
                    TextView amountView = (TextView) receiptView.findViewById(R.id.amount);
                    BigDecimal amount = bankingTransaction.getAmount();

                    String amountText = null;
                    // The amount text is the formatted amount with trailing zeros stripped, then a
                    // space and the fiat symbol; a formatted value F with symbol S becomes "F S",
                    // and a null amount sets null text.
                    if (amount == null) {
                        text = null;
                    } else {
                        text = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(amount, transactionDetailFragment.getViewModel().getCurrency()));

                    }
                    if (text != null) {
                        amountText = text + " ";

                        amountText = new StringBuilder(amountText).append(bankingTransaction.getPaymentMethod().getFiatSymbol()).toString();
                    }
                    amountView.setText(amountText);
                    TextView commissionView = (TextView) receiptView.findViewById(R.id.commission);
                    BigDecimal commission = bankingTransaction.getCommission();

                    // The commission follows the same rule as the amount, using the same fiat
                    // symbol and view model currency.
                    String commissionText = null;
                    if (commission == null) {
                        text = null;
                    } else {
                        text = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(commission, transactionDetailFragment.getViewModel().getCurrency()));
                    }
                    if (text != null) {
                        commissionText = text + " ";
                        commissionText = new StringBuilder(commissionText).append(bankingTransaction.getPaymentMethod().getFiatSymbol()).toString();
                    }
                    commissionView.setText(commissionText);
                    ((TextView) receiptView.findViewById(R.id.reference_id)).setText(String.valueOf(bankingTransaction.getId()));
                    // With a creation date, its text, label and divider9 become visible and unit
                    // is set; without one, unit stays null and the same three views are hidden
                    // below.
                    Date createdAt = bankingTransaction.getCreatedAt();
                    if (createdAt == null) {
                        unit = null;
                    } else {
                        ((TextView) receiptView.findViewById(R.id.created_at)).setText(DateUtilsKt.formatDateTime(createdAt));
                        for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.created_at), (TextView) receiptView.findViewById(R.id.label_created_at), (View) receiptView.findViewById(R.id.divider9)})) {
                            ((View) item).setVisibility(View.VISIBLE);
                        }
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.created_at), (TextView) receiptView.findViewById(R.id.label_created_at), (View) receiptView.findViewById(R.id.divider9)})) {
                            ((View) item).setVisibility(View.GONE);
                        }
                    }
                    // modifiedAt passes two checks: a missing date and a date equal to createdAt
                    // both leave modifiedUnit null, which hides the updated text, its label and
                    // divider10.
                    Date modifiedAt = bankingTransaction.getModifiedAt();
                    if (modifiedAt == null) {
                        modifiedUnit = null;
                    } else {
                        // Only show the update time when it differs from the creation time
                        if (Intrinsics.areEqual(modifiedAt, bankingTransaction.getCreatedAt())) {
                            modifiedAt = null;
                        }
                        if (modifiedAt == null) {
                            modifiedInnerUnit = null;
                        } else {
                            ((TextView) receiptView.findViewById(R.id.updated_at)).setText(DateUtilsKt.formatDateTime(modifiedAt));
                            for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.updated_at), (TextView) receiptView.findViewById(R.id.label_updated_at), (View) receiptView.findViewById(R.id.divider10)})) {
                                ((View) item).setVisibility(View.VISIBLE);
                            }
                            modifiedInnerUnit = Unit.INSTANCE;
                        }
                        modifiedUnit = modifiedInnerUnit;
                    }
                    if (modifiedUnit == null) {
                        for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.updated_at), (TextView) receiptView.findViewById(R.id.label_updated_at), (View) receiptView.findViewById(R.id.divider10)})) {
                            ((View) item).setVisibility(View.GONE);
                        }
                    }
                    TextView paymentMethodView = (TextView) receiptView.findViewById(R.id.payment_method);
                    PaymentMethod paymentMethod = bankingTransaction.getPaymentMethod();
                    // Several online gateways share one label, while bank transfer, shetab, eft
                    // and the banking-id gateway each get their own.
                    String gateway = paymentMethod.getGateway();
                    String gatewayName;
                    Context appContext;
                    // Known gateways get a localized label, any other gateway is shown as is
                    switch (gateway) {
                        case "bank_transfer":
                            // Labels come from the application-wide context; if it is null, the
                            // label is null and the view shows no text.
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_bank_transfer) : null;
                            break;
                        case "pay_ir":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_online) : null;
                            break;
                        case "shetab":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_shetab) : null;
                            break;
                        case "zibal_ir":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_online) : null;
                            break;
                        case "jibit_ir_pip_v1":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_banking_with_id) : null;
                            break;
                        case "jibit_ir_ppg_v3":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_online) : null;
                            break;
                        case "eft":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_eft) : null;
                            break;
                        case "jibit_ir":
                            appContext = Application.instance;
                            gatewayName = appContext != null ? appContext.getString(R.string.payment_gateway_online) : null;
                            break;
                        default:
                            gatewayName = paymentMethod.getGateway();
                            break;
                    }
                    paymentMethodView.setText(gatewayName);
                    // The payment method row is made visible unconditionally, even when its label
                    // resolved to null.
                    for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.payment_method), (TextView) receiptView.findViewById(R.id.label_payment_method), (View) receiptView.findViewById(R.id.divider6)})) {
                        ((View) item).setVisibility(View.VISIBLE);
                    }
                    TextView sourceView = (TextView) receiptView.findViewById(R.id.source);
                    GenericBankingId bankingId = bankingTransaction.getBankingId();
                    // A card number is masked by replacing indices 7 through length minus 3
                    // inclusive; for a 16-character PAN that is indices 7 to 13, so the first 7
                    // and last 2 characters remain around "**-****-**".
                    if (Intrinsics.areEqual(bankingId == null ? null : bankingId.getType(), "bank_card")) {
                        GenericBankingId bankingId2 = bankingTransaction.getBankingId();
                        if (bankingId2 == null) {
                            text = null;
                        } else {
                            String pan = bankingId2.getPan();
                            text = pan == null ? null : kotlin.text.StringsKt.replaceRange(pan, new kotlin.ranges.IntRange(7, pan.length() - 3), "**-****-**").toString();
                        }
                    } else {
                        GenericBankingId bankingId3 = bankingTransaction.getBankingId();
                        // Types other than bank_card and bank_account, including a null banking
                        // id, show the unknown string; an account IBAN keeps the same first 7 and
                        // last 2 characters with "[...]" between them.
                        if (!Intrinsics.areEqual(bankingId3 == null ? null : bankingId3.getType(), "bank_account")) {
                            text = transactionDetailFragment.getString(R.string.unknown);
                        } else {
                            GenericBankingId bankingId4 = bankingTransaction.getBankingId();
                            if (bankingId4 == null) {
                                text = null;
                            } else {
                                String iban = bankingId4.getIban();
                                text = iban == null ? null : kotlin.text.StringsKt.replaceRange(iban, new kotlin.ranges.IntRange(7, iban.length() - 3), "[...]").toString();
                            }
                        }
                    }
                    sourceView.setText(text);
                    // The source row is shown whatever text was chosen, including null.
                    for (Object item : CollectionsKt.listOf(new View[]{(TextView) receiptView.findViewById(R.id.source), (TextView) receiptView.findViewById(R.id.label_source), (View) receiptView.findViewById(R.id.divider5)})) {
                        ((View) item).setVisibility(View.VISIBLE);
                    }
                    // Status checks run in order and the first match wins: an error means failed,
                    // a reference id means done, a cashin without a transaction id is processing,
                    // a cashout (which by then has no reference id) will be paid soon, any other
                    // missing transaction id is in the way, and the rest are unknown. Only the
                    // first four branches set a color.
                    if (bankingTransaction.getError() != null) {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.unsucceed));
                        TextView statusView = (TextView) receiptView.findViewById(R.id.status);
                        ViewInflater.setTextColorRes(statusView, R.color.text_fail);
                    } else if (bankingTransaction.getReferenceId() != null) {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.done));
                        TextView statusView = (TextView) receiptView.findViewById(R.id.status);
                        ViewInflater.setTextColorRes(statusView, R.color.text_success);
                    } else if (Intrinsics.areEqual(bankingTransaction.getType(), "cashin") && bankingTransaction.getTransactionId() == null) {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.processing));
                        TextView statusView = (TextView) receiptView.findViewById(R.id.status);
                        ViewInflater.setTextColorRes(statusView, R.color.text_warning);
                    } else if (Intrinsics.areEqual(bankingTransaction.getType(), "cashout") && bankingTransaction.getReferenceId() == null) {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.will_be_paid_soon));
                        TextView statusView = (TextView) receiptView.findViewById(R.id.status);
                        ViewInflater.setTextColorRes(statusView, R.color.text_info);
                    } else if (bankingTransaction.getTransactionId() == null) {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.in_the_way));
                    } else {
                        ((TextView) receiptView.findViewById(R.id.status)).setText(transactionDetailFragment.getString(R.string.unknown));
                    }
                    ((com.google.android.material.button.MaterialButton) receiptView.findViewById(R.id.pay)).setOnClickListener(new ClickDispatcher(bankingTransaction, transactionDetailFragment, 9));
                    // The receipt buttons appear only after every field is filled, and the loading
                    // placeholder is hidden last.
                    View receiptButtonLayout = receiptView.findViewById(R.id.layout_receipt_button);
                    receiptButtonLayout.setVisibility(View.VISIBLE);
                    View loadingPlaceholder = transactionDetailFragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.hideView(loadingPlaceholder);
                } else if (transactionResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException = (ApiResult.HttpException) transactionResult;
                    // An unauthorized error navigates back with the error message and does not
                    // hide the placeholder; other HTTP errors show a snackbar and hide it.
                    if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                        FragmentKt.backPress(transactionDetailFragment, AppHelpers.finnotechErrorResId(httpException.getException()));
                    } else {
                        View rootView = transactionDetailFragment.requireView();
                        SnackbarHelper.show(rootView, AppHelpers.finnotechErrorResId(httpException.getException()));
                        View loadingPlaceholder = transactionDetailFragment.findCachedView(R.id.loading_place_holder);
                        ViewUtils.hideView(loadingPlaceholder);
                    }
                } else if (transactionResult instanceof ApiResult.NetworkException) {
                    // Network failures show a generic problem message and hide the placeholder.
                    View rootView = transactionDetailFragment.requireView();
                    SnackbarHelper.show(rootView, R.string.problem_occurred_toast);
                    View loadingPlaceholder = transactionDetailFragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.hideView(loadingPlaceholder);
                } else if (transactionResult instanceof ApiResult.Loading) {
                    // Loading shows the placeholder; success, network errors and HTTP errors other
                    // than unauthorized hide it again.
                    View loadingPlaceholder = transactionDetailFragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.showView(loadingPlaceholder);
                }
                return;
        }
    }
}

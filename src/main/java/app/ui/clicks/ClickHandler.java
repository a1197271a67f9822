/*
 * Dispatches a click to one of eight actions picked by kind; target and argument hold what that
 * action captured, such as the owning fragment and its root view. Kind 0 validates the
 * forgot-password input and starts the reset request, 1 opens a market through a deep link, 2
 * checks and stores a verification email, 3 submits a card number, 4 opens market search, 5 moves
 * the stop price by one step, 6 confirms before renewing a deposit address, and any other kind
 * passes a banking transaction to the adapter's item listener.
 */
package app.ui.clicks;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import bundles.BundleUtils;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui3.DialogClickHandler;
import app.ui3.TradeUtilsKt;

import app.main.coroutines.DialogDismissListener;

import app.util.FragmentExtensions;

import kotlin.jvm.functions.Function1;

import deeplink.DeepLinksKt;

import app.banking.history.TransactionHistoryAdapter;

import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment;
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel;
import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment;
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.ui.BankingKt;
import io.nordadex.stadroid.ui.widget.Captcha;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit.DepositFragment;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;

import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import app.banking.ui.StringUtilsKt;

import text.StringUtils;

import app.util.ReceiverInputsKt;
import app.util.PhoneNumbersKt;


import app.util.AndroidUtils;

import views.ViewUtils;
import kotlinx.coroutines.BuildersKt;

/**
 * Click listener shared by several screens; {@code kind} selects the behaviour.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; the types of target and argument must match it, or the casts
     * there throw ClassCastException.
     */
    public final int kind;

    /**
     * The object the action works on: a fragment for kinds 0 to 6, otherwise a BankingTransaction
     * that may be null.
     */
    public final Object target;

    /**
     * Extra captured value: a View for kinds 0, 2, 3, 4 and 6, a market name for 1, a BigDecimal
     * for 5, and the TransactionHistoryAdapter otherwise.
     */
    public final Object argument;

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ForgetPasswordFragment target = (ForgetPasswordFragment) this.target;
                View argument = (View) this.argument;
                int state = ForgetPasswordFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$view");
                View view = target.getView();
                String s = null;
                // The field is read from the fragment's current view, which is null once the view
                // is destroyed; s then stays null.
                TextInputLayout inputEmailOrPhoneNumber = view != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.input_email_phone) : null;
                TextInputLayout textInputLayout = inputEmailOrPhoneNumber;
                if (textInputLayout != null) {
                    EditText editText = textInputLayout.getEditText();
                    if (editText != null) {
                        Editable text = editText.getText();
                        if (text != null) {
                            String enteredText = text.toString();
                            if (enteredText != null) {
                                // The text goes through toLatinDigits before any check, and the
                                // same conversion is applied again when the request is built.
                                s = StringUtilsKt.toLatinDigits(enteredText);
                            }
                        }
                    }
                }
                Boolean isValidEmail = s != null ? ReceiverInputsKt.isValidEmail(s) : null;
                // If the field or its text could not be read, isValidEmail is null and this check
                // throws, so the click fails instead of validating nothing.
                Intrinsics.checkNotNull(isValidEmail);
                // Input passes if it is a valid email or, once normalized, a valid phone number. The
                // layout error is cleared or set to match.
                if (isValidEmail || PhoneNumbersKt.isValidPhoneNumber(ReceiverInputsKt.createNormalizedMobileNumber(s))) {
                    View validView = target.getView();
                    TextInputLayout validLayout = validView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) validView.findViewById(R.id.input_email_phone) : null;
                    if (validLayout != null) {
                        validLayout.setError(null);
                    }
                } else {
                    View invalidView = target.getView();
                    TextInputLayout invalidLayout = invalidView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) invalidView.findViewById(R.id.input_email_phone) : null;
                    if (invalidLayout != null) {
                        invalidLayout.setError(target.getString(R.string.error_invalid_email_or_phone_number));
                    }
                }
                View currentView = target.getView();
                TextInputLayout emailPhoneLayout = currentView != null ? (io.nordadex.stadroid.ui.widget.TextInputLayout) currentView.findViewById(R.id.input_email_phone) : null;
                // The error is read back from the layout rather than reusing the result above, so
                // only input that left no error goes on to the request.
                if ((emailPhoneLayout != null ? emailPhoneLayout.getError() : null) == null) {
                    // From here the text comes from the view captured at construction and is
                    // trimmed, which the validation above did not do.
                    EditText inputEditText = ((io.nordadex.stadroid.ui.widget.TextInputLayout) argument.findViewById(R.id.input_email_phone)).getEditText();
                    Editable inputText = inputEditText != null ? inputEditText.getText() : null;
                    String latinDigits = StringUtilsKt.toLatinDigits(StringUtils.trim(String.valueOf(inputText)).toString());
                    // textEmail and textPhoneNumber each hold a value only when their own check
                    // passes and are null otherwise, so the request can tell which kind of
                    // identifier was entered.
                    String textEmail = ReceiverInputsKt.isValidEmail(latinDigits) ? latinDigits : null;
                    String phoneNumber = ReceiverInputsKt.createNormalizedMobileNumber(latinDigits);
                    String textPhoneNumber = PhoneNumbersKt.isValidPhoneNumber(phoneNumber) ? phoneNumber : null;
                    ForgetPasswordViewModel viewModel = target.getViewModel();
                    // lastEmail holds the captcha token stored by CaptchaCallback.onToken, or its
                    // earlier value if no token has arrived yet.
                    String lastEmail = target.lastEmail;
                    Captcha captcha = (Captcha) argument.findViewById(R.id.captcha);
                    // Locale.ROOT keeps the lower-casing independent of the device language, for
                    // example the Turkish rule for the letter I.
                    String lowerCase = captcha.getCaptchaProvider().name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The coroutine runs in the scope AndroidUtils.getViewModelScope returns for
                    // the view model, not in a view-bound scope, and CoroutineStart.DEFAULT
                    // schedules it at once.
                    BuildersKt.launch(AndroidUtils.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SendResetPasswordEmailCoroutine(viewModel, textEmail, textPhoneNumber, lastEmail, lowerCase, null));
                }
                return;
            }
            case 1: {
                TripleMarketFragment tripleMarketFragment = (TripleMarketFragment) this.target;
                String marketName = (String) this.argument;
                TripleMarketFragment.Companion companion = TripleMarketFragment.Companion;
                Intrinsics.checkNotNullParameter(tripleMarketFragment, "this$0");
                Intrinsics.checkNotNullParameter(marketName, "$marketName");
                NavController navController = FragmentExtensions.findNavController(tripleMarketFragment);
                Class<MarketFragment> destination = MarketFragment.class;
                Bundle bundle = BundleUtils.bundleOf(new Pair<>("market", marketName));
                Uri.Builder builder = new Uri.Builder().scheme("android-app");
                // appendDestination adds the destination to the builder and returns keys that are
                // looked up in the bundle; with marketName abc and a returned key market, the URI
                // gains market=abc.
                Iterable keys = DeepLinksKt.appendDestination(destination, builder, bundle);
                if (keys != null) {
                    for (String key : (Iterable<String>) keys) {
                        builder.appendQueryParameter(key, String.valueOf(bundle.get(key)));
                    }
                }
                Uri uri = builder.build();
                // Navigating by URI with no NavOptions makes NavController match the destination
                // by its deep link.
                navController.navigate(uri, null);
                return;
            }
            case 2: {
                EvidenceIrEmailFragment evidenceIrEmailFragment = (EvidenceIrEmailFragment) this.target;
                View view = (View) this.argument;
                int state = EvidenceIrEmailFragment.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(evidenceIrEmailFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                TextInputLayout inputEmail = (io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.input_email);
                EditText emailEditText = inputEmail.getEditText();
                // String.valueOf turns a missing EditText into the text null, so email is never
                // null after this line.
                evidenceIrEmailFragment.email = String.valueOf(emailEditText != null ? emailEditText.getText() : null);
                TextInputLayout emailLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.input_email);
                String email = evidenceIrEmailFragment.email;
                // The error is cleared for a valid address and set otherwise; the next line reads
                // it back to decide whether to continue.
                emailLayout.setError((email == null || ReceiverInputsKt.isValidEmail(email)) ? null : evidenceIrEmailFragment.getString(R.string.error_invalid_email));
                if (((io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.input_email)).getError() == null) {
                    VerificationViewModel viewModel = evidenceIrEmailFragment.getViewModel();
                    String userEmail = evidenceIrEmailFragment.email;
                    Intrinsics.checkNotNull(userEmail);
                    Objects.requireNonNull(viewModel);
                    viewModel.setUserEmail(userEmail);
                    Intrinsics.checkNotNullExpressionValue(v, "it");
                    // The keyboard is hidden through the clicked view v only after the email is
                    // accepted, so it stays open while the user corrects an error.
                    ViewUtils.hideKeyboard(v);
                }
                return;
            }
            case 3: {
                OnboardingFinnotech2Fragment onboardingFinnotech2Fragment = (OnboardingFinnotech2Fragment) this.target;
                View view = (View) this.argument;
                int index = OnboardingFinnotech2Fragment.defaultIndex;
                Intrinsics.checkNotNullParameter(onboardingFinnotech2Fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                EditText panEditText = ((io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.pan_input)).getEditText();
                // When validateCardNumber returns false, nothing else happens in this branch.
                boolean validateCardNumber = onboardingFinnotech2Fragment.validateCardNumber(String.valueOf(panEditText != null ? panEditText.getText() : null));
                if (validateCardNumber) {
                    EditText cardEditText = ((io.nordadex.stadroid.ui.widget.TextInputLayout) view.findViewById(R.id.pan_input)).getEditText();
                    // The card number is read again, converted with toLatinDigits and grouped into
                    // blocks of four before it is sent.
                    String groupByFour = BankingKt.groupByFour(StringUtilsKt.toLatinDigits(String.valueOf(cardEditText != null ? cardEditText.getText() : null)));
                    VerificationViewModel viewModel = onboardingFinnotech2Fragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    // The view model launches AddBankAccountFinnotechCoroutine in its scope.
                    viewModel.addBankAccountFinnotech(groupByFour);
                }
                return;
            }
            case 4: {
                MarketTabsFragment marketTabsFragment = (MarketTabsFragment) this.target;
                View view = (View) this.argument;
                MarketTabsFragment.Companion companion = MarketTabsFragment.Companion;
                Intrinsics.checkNotNullParameter(marketTabsFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // The search UI is left entirely to showSearch, which receives the captured root
                // view.
                marketTabsFragment.showSearch(view);
                return;
            }
            case 5: {
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) this.target;
                // The step used is whatever priceStepOr returns for the captured value, and it
                // must be non-null.
                BigDecimal priceStep = verticalTradeFragment.priceStepOr((BigDecimal) this.argument);
                int index = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(priceStep, "$priceStep");
                MutableLiveData<BigDecimal> newOrderStop = verticalTradeFragment.getViewModel().newOrderStop;
                BigDecimal value = verticalTradeFragment.getViewModel().newOrderStop.getValue();
                // With no stop price yet, stepping starts from the market's last price, or from
                // zero if no market status has arrived; with no stop, a last price of 100 and a
                // step of 0.5, addStepToPrice receives 100 and 0.5.
                if (value == null) {
                    MarketStatus marketStatus = (MarketStatus) verticalTradeFragment.getViewModel().marketStatus.getValue();
                    BigDecimal last = marketStatus != null ? marketStatus.getLast() : null;
                    if (last == null) {
                        last = BigDecimal.ZERO;
                    }
                    value = last;
                }
                Intrinsics.checkNotNullExpressionValue(value, "viewModel.newOrderStop.v\u2026       ?: BigDecimal.ZERO");
                // setValue needs the main thread, which holds because click listeners run on it;
                // observers of newOrderStop get the new stop straight away.
                newOrderStop.setValue(TradeUtilsKt.addStepToPrice(value, priceStep));
                return;
            }
            case 6: {
                DepositFragment depositFragment = (DepositFragment) this.target;
                View view = (View) this.argument;
                int code = DepositFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(depositFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // Renewal does not start here: the positive button runs DialogClickHandler with
                // the view, the fragment and kind 1, and the negative button uses
                // DialogDismissListener.DEPOSIT.
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(depositFragment.requireContext(), 0);
                dialogBuilder.setTitle(R.string.are_you_sure);
                dialogBuilder.setMessage(depositFragment.getString(R.string.renew_address_are_you_sure_message));
                dialogBuilder.setPositiveButton(depositFragment.getString(R.string.renew), new DialogClickHandler(view, depositFragment, 1));
                dialogBuilder.setNegativeButton(R.string.cancel, DialogDismissListener.DEPOSIT);
                dialogBuilder.show();
                return;
            }
            default: {
                // Reached for kind 7 and any value not handled above; if the transaction is null
                // or no item listener is set, the click is ignored.
                BankingTransaction bankingTransaction = (BankingTransaction) this.target;
                TransactionHistoryAdapter transactionHistoryAdapter = (TransactionHistoryAdapter) this.argument;
                int viewType = TransactionHistoryAdapter.TransactionViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(transactionHistoryAdapter, "this$0");
                if (bankingTransaction != null) {
                    Function1 listener = transactionHistoryAdapter.onItemClickListener;
                    if (listener != null) {
                        listener.invoke(bankingTransaction);
                    }
                }
                return;
            }
        }
    }

    /**
     * Nothing ties kind to the argument types; a mismatch shows only as a ClassCastException on
     * the first click.
     */
    public ClickHandler(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}

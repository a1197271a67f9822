/*
 * One click listener that serves many screens and picks its behavior from kind. The branches cover
 * login and registration form checking and submission, a tap counter on the main activity, trade
 * price, order type and volume tooltip actions, list item selection and deposit ID copying in
 * adapters, closing the address book search, and adding a bank card. The two Object fields carry
 * whatever the chosen branch captured and are cast back to the concrete fragment, view, adapter or
 * view holder inside onClick, so whoever creates the listener must match kind to the argument
 * types. The branches share no state between clicks except the mutable counter passed in for kind
 * 2.
 */
package app.ui.observers;

import app.util.AppHelpers;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.transition.TransitionManager;

import com.exbito.app.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import app.banking.callbacks.AddBankCardContinuationKt;
import app.banking.ui.StringUtilsKt;
import app.coroutines.SimpleStringFilterAdapter;
import app.deposit.ui.DepositIdsAdapter;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.util.AndroidUtils;
import app.util.ReceiverInputsKt;
import app.util.PhoneNumbersKt;
import app.widget.SnackbarHelper;
import app.messages.SnackbarUtils;
import views.ViewUtils;
import trade.OrderType;
import trade.OrderTypeSelectionLambda;
import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.authentication.register.RegisterViewModel;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;
import io.nordadex.stadroid.profile.banking.data.model.PayId;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;
import io.nordadex.stadroid.ui.BankingKt;
import io.nordadex.stadroid.ui.widget.Captcha;
import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 is login, 1 register, 2 the main activity counter, 3 the horizontal trade
     * price, 4 the order type picker, 5 the volume tooltip, 6 a filter list item, 7 closing the
     * address book search, 8 the bank card, and any other value copies a deposit ID.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * General constructor for all kinds; the bank card branch also has its own constructor at the
     * end of the class.
     */
    public ViewClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Login branch: first is the LoginFragment and second is its root view, which
                // holds the input fields and the captcha widget.
                LoginFragment loginFragment = (LoginFragment) this.first;
                View view2 = (View) this.second;
                int i = LoginFragment.initialStage;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$view");

                // A missing field does not throw; String.valueOf turns the null into the
                // four-letter text "null".
                EditText emailOrPhoneInput = (MaterialAutoCompleteTextView) view2.findViewById(R.id.email_or_phone);

                String username = String.valueOf(emailOrPhoneInput != null ? emailOrPhoneInput.getText() : null);
                // removeSurrounding strips a leading and trailing "#" only when both are present,
                // so "#abc#" becomes "abc" while "#abc" stays as it is. The result is then
                // converted to Latin digits before it is checked.
                String latinDigits = StringUtilsKt.toLatinDigits(kotlin.text.StringsKt.removeSurrounding(username, "#"));
                String email;
                if (ReceiverInputsKt.isValidEmail(latinDigits)) {
                    email = latinDigits;
                } else {
                    email = null;
                }

                // The same text is tried as a phone number on its own terms, so email and phone
                // are each either null or valid, and both are set if the text passes both checks.
                String phone = ReceiverInputsKt.createNormalizedMobileNumber(latinDigits);
                if (!PhoneNumbersKt.isValidPhoneNumber(phone)) {
                    phone = null;
                }

                EditText passwordInput = (MaterialAutoCompleteTextView) view2.findViewById(R.id.password);
                // The password only gets Latin-digit conversion and no trimming, so spaces are
                // sent as typed.
                String password = StringUtilsKt.toLatinDigits(String.valueOf(passwordInput != null ? passwordInput.getText() : null));
                {
                    Boolean isEmail = ReceiverInputsKt.isValidEmail(latinDigits);
                    Intrinsics.checkNotNull(isEmail);
                    // The checks are run again here instead of reusing email and phone; the field
                    // is accepted when either check passes.
                    if (isEmail.booleanValue() || (PhoneNumbersKt.isValidPhoneNumber(ReceiverInputsKt.createNormalizedMobileNumber(latinDigits)))) {
                        View mView = loginFragment.getView();
                        TextInputLayout textInputLayout = mView != null ? (TextInputLayout) mView.findViewById(R.id.input_email) : null;
                        if (textInputLayout != null) {
                            TextInputLayout textInputLayout2 = textInputLayout;
                            textInputLayout2.setError(null);
                        }
                    } else {
                        View mView2 = loginFragment.getView();
                        TextInputLayout textInputLayout3 = mView2 != null ? (TextInputLayout) mView2.findViewById(R.id.input_email) : null;
                        if (textInputLayout3 != null) {
                            TextInputLayout textInputLayout4 = textInputLayout3;
                            textInputLayout4.setError(loginFragment.getString(R.string.error_invalid_email_or_phone_number));
                        }
                    }
                    // An empty password sets the required error, and any non-empty password clears
                    // an earlier one.
                    if (password.length() == 0) {
                        View mView3 = loginFragment.getView();
                        TextInputLayout textInputLayout5 = mView3 != null ? (TextInputLayout) mView3.findViewById(R.id.input_password) : null;
                        if (textInputLayout5 != null) {
                            TextInputLayout textInputLayout6 = textInputLayout5;
                            textInputLayout6.setError(loginFragment.getString(R.string.enter_password_error));
                        }
                    } else {
                        View mView4 = loginFragment.getView();
                        TextInputLayout textInputLayout7 = mView4 != null ? (TextInputLayout) mView4.findViewById(R.id.input_password) : null;
                        if (textInputLayout7 != null) {
                            textInputLayout7.setError(null);
                        }
                    }
                    View mView5 = loginFragment.getView();
                    TextInputLayout emailLayout;

                    // The submit gate reads the errors back from the layouts it has just updated
                    // instead of tracking them locally, so preLogin runs only when both fields
                    // show no error. If the fragment has no view, the lookups give null and count
                    // as no error.
                    CharSequence error = (mView5 == null || (emailLayout = (TextInputLayout) mView5.findViewById(R.id.input_email)) == null) ? null : emailLayout.getError();
                    boolean noInputErrors = true;
                    if (error == null) {
                        CharSequence passwordError = null;
                        View mView6 = loginFragment.getView();
                        if (mView6 != null) {
                            TextInputLayout passwordLayout = (TextInputLayout) mView6.findViewById(R.id.input_password);
                            if (passwordLayout != null) {
                                passwordError = passwordLayout.getError();
                            }
                        }
                        if (passwordError != null) {
                            noInputErrors = false;
                        }
                    } else {
                        noInputErrors = false;
                    }
                    if (noInputErrors) {
                        LoginViewModel viewModel = loginFragment.getViewModel();
                        // The provider is sent as its enum constant name lowercased with
                        // Locale.ROOT, so locale-specific casing rules such as the Turkish dotless
                        // i cannot change the string.
                        String stringValue = loginFragment.captchaToken;
                        String mfText = ((Captcha) view2.findViewById(R.id.captcha)).getCaptchaProvider().name();
                        String captchaProvider = mfText.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(captchaProvider, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        viewModel.preLogin(email, phone, password, stringValue, captchaProvider);
                    }
                }
                break;

            case 1:
                // Registration branch: first is the RegisterFragment and second is the root view
                // holding the phone, password, referral, terms and captcha widgets.
                RegisterFragment registerFragment = (RegisterFragment) this.first;
                View view3 = (View) this.second;
                int i3 = RegisterFragment.ZERO;
                Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                Intrinsics.checkNotNullParameter(view3, "$view");
                // getEditText may return null. A null EditText, text or string leaves latinDigits1
                // null, which is treated the same as empty below.
                EditText editText1 = ((TextInputLayout) view3.findViewById(R.id.input_email_phone)).getEditText();
                Editable text;
                String phoneOrEmail;
                String latinDigits1;
                if (editText1 != null && (text = editText1.getText()) != null && (phoneOrEmail = text.toString()) != null) {
                    latinDigits1 = StringUtilsKt.toLatinDigits(phoneOrEmail);
                } else {
                    latinDigits1 = null;
                }
                // Non-empty input is checked only as a phone number, so any text that is not a
                // valid phone number, an email included, gets the invalid phone error. Empty or
                // missing input gets the enter-phone error.
                if (latinDigits1 != null && latinDigits1.length() != 0) {
                    if (!PhoneNumbersKt.isValidPhoneNumber(ReceiverInputsKt.createNormalizedMobileNumber(latinDigits1))) {
                        ((TextInputLayout) view3.findViewById(R.id.input_email_phone)).setError(registerFragment.getString(R.string.error_invalid_phone_number));
                    } else {
                        ((TextInputLayout) view3.findViewById(R.id.input_email_phone)).setError(null);
                    }
                } else if ((latinDigits1 == null) || (latinDigits1.length() == 0)) {
                    ((TextInputLayout) view3.findViewById(R.id.input_email_phone)).setError(registerFragment.getString(R.string.enter_your_phone_number));
                }
                ((PasswordInputEditText) registerFragment.findCachedView(R.id.et_password)).isPasswordValid();
                // An unchecked terms box shows a snackbar now, but the gate below reads the box
                // again on its own. A missing checkbox shows no snackbar yet still blocks
                // registration.
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) view3.findViewById(R.id.cb_accept_terms);
                if (materialCheckBox != null && !materialCheckBox.isChecked()) {
                    SnackbarHelper.showErrorSnackbar(view3, R.string.you_should_agree_terms_and_conditions);
                }
                boolean canRegister = true;
                TextInputLayout emailPhoneLayout = (TextInputLayout) view3.findViewById(R.id.input_email_phone);
                // Registration needs no error on the phone field, no error on the password layout
                // cached inside PasswordInputEditText, and a terms box that is present and
                // checked. Any failure leaves canRegister false, and nothing is sent.
                if ((emailPhoneLayout != null ? emailPhoneLayout.getError() : null) == null
                        && ((TextInputLayout) ((PasswordInputEditText) view3.findViewById(R.id.et_password))
                        .findCachedView(R.id.input_password)).getError() == null) {
                    MaterialCheckBox acceptTerms = (MaterialCheckBox) view3.findViewById(R.id.cb_accept_terms);
                    if (!(acceptTerms != null && acceptTerms.isChecked())) {
                        canRegister = false;
                    }
                } else {
                    canRegister = false;
                }
                if (canRegister) {
                    registerFragment.setFormEnabled(false);
                    EditText emailPhoneEdit = ((TextInputLayout) view3.findViewById(R.id.input_email_phone)).getEditText();
                    // The input is read again and trimmed here, unlike the untrimmed text checked
                    // above. Reaching this point means that text passed the phone check, so
                    // registerEmail is set only if the trimmed text also passes the email check.
                    String cleanInput = StringUtilsKt.toLatinDigits(kotlin.text.StringsKt.trim(String.valueOf(emailPhoneEdit != null ? emailPhoneEdit.getText() : null))
                            .toString());
                    String registerEmail = ReceiverInputsKt.isValidEmail(cleanInput) ? cleanInput : null;
                    String normalizedPhone = ReceiverInputsKt.createNormalizedMobileNumber(cleanInput);
                    String registerPhone = PhoneNumbersKt.isValidPhoneNumber(normalizedPhone) ? normalizedPhone : null;
                    EditText passwordEdit = ((TextInputLayout) ((PasswordInputEditText) view3.findViewById(R.id.et_password))
                            .findCachedView(R.id.input_password)).getEditText();
                    // The password is trimmed but, unlike in the login branch, not converted to
                    // Latin digits.
                    String registerPassword = kotlin.text.StringsKt.trim(String.valueOf(passwordEdit != null ? passwordEdit.getText() : null))
                            .toString();
                    EditText referralEdit = ((TextInputLayout) view3.findViewById(R.id.et_referral_code)).getEditText();
                    String referralCode = kotlin.text.StringsKt.trim(String.valueOf(referralEdit != null ? referralEdit.getText() : null))
                            .toString();
                    RegisterViewModel registerViewModel = registerFragment.getRegisterViewModel();
                    // The fragment's pendingReferral value is what goes into register's captcha
                    // token argument. The typed referral code goes into the referral argument and
                    // becomes null when blank.
                    String registerCaptchaToken = registerFragment.pendingReferral;
                    String referral = kotlin.text.StringsKt.isBlank(referralCode) ? null : referralCode;
                    String registerCaptchaProvider = ((Captcha) view3.findViewById(R.id.captcha)).getCaptchaProvider().name()
                            .toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(registerCaptchaProvider, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    Objects.requireNonNull(registerViewModel);
                    Intrinsics.checkNotNullParameter(registerPassword, "password");
                    registerViewModel.register(registerEmail, registerPhone, registerPassword, registerCaptchaToken, referral, registerCaptchaProvider);
                }
                break;

            case 2:
                // Ref.IntRef is a mutable box, so the count written here lasts between clicks for
                // any listener holding the same box.
                Ref.IntRef count = (Ref.IntRef) this.first;
                MainActivity mainActivity = (MainActivity) this.second;
                int i4 = MainActivity.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(count, "$count");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // The string searched for "debug" is lowercased with the default locale. Any
                    // exception in this branch is caught and ignored, so the tap has no further
                    // effect.
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String str = "release";
                    String lowerCase = str.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");

                    // debug builds only: every fourth tap toggles the portfolio setting
                    if (kotlin.text.StringsKt.contains(lowerCase, "debug", false)) {
                        // count runs 0, 1, 2, 3. The tap that finds 3 flips the stored flag and
                        // resets the count to 0, so taps four, eight and so on are the ones that
                        // toggle.
                        int i5 = count.element;
                        if (i5 == 3) {
                            UserSettings userSettings = mainActivity.getUserSettings();
                            boolean portfolioEnabled = !mainActivity.getUserSettings().isPortfolioEnabled();
                            // The new value is the inverse of what isPortfolioEnabled reported;
                            // apply writes it to the preferences asynchronously.
                            userSettings.settingsPrefs.edit().putBoolean("is_portfolio_enable", portfolioEnabled).apply();
                            count.element = 0;
                        } else {
                            count.element = i5 + 1;
                        }
                    }
                } catch (Exception unused) {
                }
                break;
            case 3:
                // Best-price tap: the suggested sell price shown beside the form is copied into
                // the view model's sellPrice.
                HorizontalTradeFragment horizontalTradeFragment = (HorizontalTradeFragment) this.first;
                View view4 = (View) this.second;
                int i6 = HorizontalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(horizontalTradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(view4, "$view");
                MutableLiveData<BigDecimal> mutableLiveData = horizontalTradeFragment.getViewModel().sellPrice;
                // Only digits and dots are kept from the suggestion text, so a label like "Best
                // 1,234.50" becomes "1234.50". Text with two dots, or with no digits, fails to
                // parse and sets the sell price to null.
                String text4 = ((TextView) view4.findViewById(R.id.sell_best_price_suggestion)).getText().toString();
                StringBuilder sb = new StringBuilder();
                int length = text4.length();
                for (int j = 0; j < length; j++) {
                    char charAt = text4.charAt(j);
                    if (Character.isDigit(charAt) || charAt == '.') {
                        sb.append(charAt);
                    }
                }
                String sl = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sl, "filterTo(StringBuilder(), predicate).toString()");
                mutableLiveData.setValue(kotlin.text.StringsKt.toBigDecimalOrNull(sl));
                break;
            case 4:
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) this.first;
                // items is the list of OrderType values offered in the picker.
                List items = (List) this.second;
                int i7 = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(items, "$items");
                String dialogTitle = verticalTradeFragment.getString(R.string.order_type);
                // collectionSizeOrDefault presizes the list to the item count and falls back to 10
                // for an iterable that is not a Collection. The titles keep the order of items.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    Context requireContext = verticalTradeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    arrayList.add(((OrderType) it.next()).getLocalizedTitle(requireContext));
                }

                // The current order type's localized title marks the preselected entry; with no
                // order type, the sheet gets a null selected_item.
                OrderType value2 = verticalTradeFragment.getViewModel().orderType.getValue();
                String selectedTitle = null;
                if (value2 != null) {
                    Context requireContext2 = verticalTradeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    selectedTitle = value2.getLocalizedTitle(requireContext2);
                }
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                // A choice goes back to the fragment through OrderTypeSelectionLambda. The sheet
                // is shown with no tag in the child fragment manager, so it is tied to this
                // fragment's lifecycle.
                filterBottomSheet.onItemSelected = new OrderTypeSelectionLambda(verticalTradeFragment);
                filterBottomSheet.setArguments(BundleKt.bundleOf(new Pair<>("dialog_title", dialogTitle), new Pair<>("selected_item", selectedTitle), new Pair<>("item_list", arrayList)));
                filterBottomSheet.show(verticalTradeFragment.getChildFragmentManager(), (String) null);
                break;
            case 5:
                // Volume tooltip: first is the fragment and second is its root view, which
                // contains the label_vol anchor.
                VerticalTradeFragment verticalTradeFragment2 = (VerticalTradeFragment) this.first;
                View view5 = (View) this.second;
                int i8 = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(verticalTradeFragment2, "this$0");
                Intrinsics.checkNotNullParameter(view5, "$view");
                try {
                    // A missing quote currency, symbol, market or bound leaves that part null. An
                    // exception, such as requireContext on a detached fragment, is caught and the
                    // tooltip is skipped.
                    Currency quoteCurrency = (Currency) verticalTradeFragment2.getViewModel().quoteCurrency.getValue();
                    String symbol;
                    String currencyName;
                    if (quoteCurrency != null && (symbol = quoteCurrency.getSymbol()) != null) {
                        currencyName = CoinUtilsKt.getCoinName(symbol, verticalTradeFragment2.requireContext());
                    } else {
                        currencyName = null;
                    }

                    String minVolLabel = verticalTradeFragment2.getString(R.string.min_vol);
                    Intrinsics.checkNotNullExpressionValue(minVolLabel, "getString(R.string.min_vol)");
                    String maxVolLabel = verticalTradeFragment2.getString(R.string.max_vol);
                    Intrinsics.checkNotNullExpressionValue(maxVolLabel, "getString(R.string.max_vol)");
                    Market market = (Market) verticalTradeFragment2.getViewModel().market.getValue();
                    BigDecimal quoteMin;
                    String minVolString;
                    // The bounds are formatted for the quote currency before trailing zeros are
                    // stripped from the text.
                    if (market != null && (quoteMin = market.getQuoteMin()) != null) {
                        minVolString = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMin, (Currency) verticalTradeFragment2.getViewModel().quoteCurrency.getValue()));
                    } else {
                        minVolString = null;
                    }
                    Market market2 = (Market) verticalTradeFragment2.getViewModel().market.getValue();
                    BigDecimal quoteMax;
                    String maxVolString;
                    if (market2 != null && (quoteMax = market2.getQuoteMax()) != null) {
                        maxVolString = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(quoteMax, (Currency) verticalTradeFragment2.getViewModel().quoteCurrency.getValue()));
                    } else {
                        maxVolString = null;
                    }

                    // The tooltip has two lines, minimum then maximum, each made of label, amount
                    // and coin name, for example "Min 10 X" over "Max 5000 X".
                    String tooltip = minVolLabel + " " + minVolString + " " + currencyName + " \n" + maxVolLabel + " " + maxVolString + " " + currencyName;

                    Context context1 = verticalTradeFragment2.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");

                    int tooltipGravity = ViewUtils.isRtl(context1) ? Gravity.START : Gravity.END;
                    // The tooltip is shown through the parent TradeFragment and anchored on the
                    // volume label; if this fragment has any other parent, nothing appears.
                    Fragment parentFragment = verticalTradeFragment2.getParentFragment();
                    TradeFragment tradeFragment = parentFragment instanceof TradeFragment ? (TradeFragment) parentFragment : null;
                    if (tradeFragment != null) {
                        MaterialTextView materialTextView = (MaterialTextView) view5.findViewById(R.id.label_vol);
                        tradeFragment.showVerificationTooltip(materialTextView, tooltip, tooltipGravity);
                    }
                } catch (Exception unused2) {
                }
                break;
            case 6:
                // first is the adapter and second is the view holder of the tapped row.
                SimpleStringFilterAdapter simpleStringFilterAdapter = (SimpleStringFilterAdapter) this.first;

                SimpleStringFilterAdapter.SimpleStringViewHolder simpleStringViewHolder = (SimpleStringFilterAdapter.SimpleStringViewHolder) this.second;
                int viewType = SimpleStringFilterAdapter.SimpleStringViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(simpleStringFilterAdapter, "this$0");
                Intrinsics.checkNotNullParameter(simpleStringViewHolder, "this$1");
                // The click is ignored when the adapter has no onItemSelected callback. Otherwise
                // the item at the holder's absolute position in the current list is passed on.
                Function1 function1 = simpleStringFilterAdapter.onItemSelected;
                if (function1 != null) {
                    Object item = simpleStringFilterAdapter.getCurrentList().get(simpleStringViewHolder.getAbsoluteAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(item, "currentList[absoluteAdapterPosition]");
                    function1.invoke(item);
                    break;
                }
                break;

            case 7:
                // Search close: second must be a ViewGroup, since it is cast for the transition.
                MyAddressBookFragment myAddressBookFragment = (MyAddressBookFragment) this.first;
                View view6 = (View) this.second;
                int i10 = MyAddressBookFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(myAddressBookFragment, "this$0");
                Intrinsics.checkNotNullParameter(view6, "$view");
                // The delayed transition is started before the section is hidden, so the
                // visibility change is animated.
                TransitionManager.beginDelayedTransition((ViewGroup) view6, null);
                LinearLayout linearLayout = (LinearLayout) view6.findViewById(R.id.search_section);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                myAddressBookFragment.filterAddresses("");
                Context requireContext3 = myAddressBookFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                EditText editText = null;
                TextInputLayout textInputLayout8 = (TextInputLayout) view6.findViewById(R.id.input_search);
                if (textInputLayout8 != null) {
                    TextInputLayout textInputLayout9 = textInputLayout8;
                    editText = textInputLayout9.getEditText();
                }
                // The search field is passed to hideSoftKeyboard, or null when the input layout or
                // its EditText is missing.
                AppHelpers.hideSoftKeyboard(requireContext3, editText);
                break;

            case 8:
                View view7 = (View) this.second;
                AddBankCardFragment addBankCardFragment = (AddBankCardFragment) this.first;
                int i11 = AddBankCardFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(view7, "$view");
                Intrinsics.checkNotNullParameter(addBankCardFragment, "this$0");
                // A missing EditText makes the card number the text "null", which goes through
                // validatePan like any other input.
                EditText editText3 = ((TextInputLayout) view7.findViewById(R.id.pan_input)).getEditText();
                CharSequence text2 = editText3 != null ? editText3.getText() : null;
                String userInput = String.valueOf(text2);
                // A number that validatePan rejects ends the click with no further action here.
                if (addBankCardFragment.validatePan(userInput)) {
                    String mfText2 = addBankCardFragment.panText;
                    // panText counts as missing when it is null or empty; in that case a wait
                    // message is shown and nothing is sent.
                    boolean panMissing = true;
                    if (mfText2 != null) {
                        if (mfText2.length() != 0) {
                            panMissing = false;
                        } else {
                            panMissing = true;
                        }
                    }
                    if (panMissing) {
                        View requireView = addBankCardFragment.requireView();
                        SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.wait_for_components, requireView);
                        break;
                    } else {
                        BankingViewModel onDeleteClicked = addBankCardFragment.getViewModel();
                        // The add-card continuation is launched in the view model's scope with the
                        // default context and start. It receives the groupByFour result of the
                        // typed number, the stored panText and a fixed currency code.
                        String bin = BankingKt.groupByFour(userInput);
                        String panText = addBankCardFragment.panText;
                        Intrinsics.checkNotNull(panText);
                        Objects.requireNonNull(onDeleteClicked);
                        BuildersKt.launch(AndroidUtils.getViewModelScope(onDeleteClicked), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> AddBankCardContinuationKt.addBankCardContinuation(onDeleteClicked, bin, panText, "IRR", cont));
                        break;
                    }
                }
                break;

            default:
                // Deposit ID copy, used for any kind not matched above: first is the adapter and
                // second is the view holder of the tapped row.
                DepositIdsAdapter depositIdsAdapter = (DepositIdsAdapter) this.first;
                DepositIdsAdapter.DepositIdViewHolder payIdViewHolder = (DepositIdsAdapter.DepositIdViewHolder) this.second;
                int i12 = DepositIdsAdapter.DepositIdViewHolder.$stable;
                Intrinsics.checkNotNullParameter(depositIdsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(payIdViewHolder, "this$1");
                // A negative binding position ends the click without copying;
                // RecyclerView.NO_POSITION (-1) is one such value, reported while the holder is
                // being removed or rebound.
                if (payIdViewHolder.getBindingAdapterPosition() < 0) {
                    break;
                }
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                String dialogText = view.getContext().getString(R.string.deposit_id);
                Intrinsics.checkNotNullExpressionValue(dialogText, "it.context.getString(R.string.deposit_id)");
                // The PayId's payment id is copied with the deposit_id string as the clip label; a
                // null item or id is copied as the text "null".
                PayId payId = (PayId) depositIdsAdapter.peek(payIdViewHolder.getBindingAdapterPosition());
                AndroidUtils.copyToClipboard(context, dialogText, String.valueOf(payId != null ? payId.getJibitPaymentId() : null));
                View itemView = payIdViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                // The confirmation appears on the tapped row itself.
                SnackbarHelper.showSnackbar(itemView, R.string.copied_to_clipboard);
                break;
        }
    }

    /**
     * Bank card constructor: it fixes kind to 8 and stores the fragment in first and the view in
     * second, matching the casts in the kind 8 branch.
     */
    public ViewClickListener(View view, AddBankCardFragment fragment) {
        this.kind = 8;
        this.second = view;
        this.first = fragment;
    }
}

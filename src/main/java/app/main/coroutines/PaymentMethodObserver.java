/*
 * LiveData observer for the main activity with two uses chosen by kind. Kind 0 takes an open flag;
 * when it is true and the user is logged in, it launches a NotificationCountContinuation coroutine
 * in the view model's scope. Any other kind takes the list of payment methods and reads the daily
 * deposit maximum of the first method that accepts deposits. It formats that amount in toman, puts
 * a "+" after its digits, and stores the result under "max_fiat_deposit" in the settings
 * preferences.
 */
package app.main.coroutines;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.main.presentation.MainViewModel;
import io.nordadex.stadroid.ui.BaseActivity;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.numbertext.NumberToWordsConverter;
import app.numerals.CurrencyUnit;
import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class PaymentMethodObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public PaymentMethodObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                final MainActivity mainActivity = this.activity;
                final Boolean open = (Boolean) value;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // A null flag throws here instead of being read as false.
                Intrinsics.checkNotNullExpressionValue(open, "open");
                if (open && mainActivity.getViewModel().userSettings.isLoggedIn()) {
                    final MainViewModel model = mainActivity.getViewModel();
                    BuildersKt.launch(AndroidUtils.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationCountContinuation(model, null));
                }
                break;
            default:
                final BaseActivity baseActivity = this.activity;
                final List<PaymentMethod> list = (List<PaymentMethod>) value;
                Intrinsics.checkNotNullParameter((Object) baseActivity, "this$0");
                final NumberToWordsConverter numberToWordsConverter = new NumberToWordsConverter(baseActivity);
                String plainString = null;
                // A null list, no cashinable method, or a null daily max all end in return, so
                // nothing is stored.
                if (list != null) {
                    // First payment method that accepts deposits
                    PaymentMethod paymentMethod = null;
                    // The loop stops at the first cashinable method, so later methods are never
                    // read even if they have a daily max.
                    final Iterator<PaymentMethod> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final PaymentMethod next = iterator.next();
                        if (next.getCashinable()) {
                            paymentMethod = next;
                            break;
                        }
                    }
                    if (paymentMethod != null) {
                        final BigDecimal cashinDailyMax = paymentMethod.getCashinDailyMax();
                        if (cashinDailyMax != null) {
                            plainString = cashinDailyMax.toPlainString();
                        }
                    }
                }
                if (plainString == null) {
                    return;
                }
                // Drops the last character of the plain amount string before formatting; a daily
                // max of 5000000 gives "5000000", so "500000" is formatted. toPlainString never
                // uses exponent notation, so for whole values the dropped character is the final
                // digit.
                final String substring = plainString.substring(0, plainString.length() - 1);
                Intrinsics.checkNotNullExpressionValue((Object) substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                final String currency = numberToWordsConverter.formatWithCurrency(substring, CurrencyUnit.TOMAN);
                // The formatter's result must be non-null, or this check throws.
                Intrinsics.checkNotNull((Object) currency);
                final StringBuilder sb = new StringBuilder();
                // Keeps only the digit characters of the formatted text, in order; a text like
                // "500000 toman" gives "500000". Character.isDigit also accepts non-Latin digits,
                // so localized numerals are kept.
                for (int k = 0; k < currency.length(); ++k) {
                    final char char1 = currency.charAt(k);
                    if (Character.isDigit(char1)) {
                        sb.append(char1);
                    }
                }
                final String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue((Object) string, "filterTo(StringBuilder(), predicate).toString()");
                // Every occurrence of the digit run gets a trailing "+". If separators split the
                // digits in currency, nothing matches and the text is stored unchanged.
                baseActivity.getUserSettings().settingsPrefs.edit().putString("max_fiat_deposit", StringsKt.replace(currency, string, string + "+", false)).apply();
                break;
        }
    }
}

/*
 * Static Java entry points that forward to data binding's TextViewBindingAdapter and to the Kotlin
 * adapters in BindingAdaptersKt, with no logic of their own.
 */
package app.ui3;

import android.widget.TextView;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;
import io.nordadex.stadroid.wallet.data.model.Currency;
import java.math.BigDecimal;

/** The binding adapters as the generated bindings call them: data binding's text ones and the app's own. */
public final class BindingAdapters {
    public static void setText(TextView view, CharSequence text) { TextViewBindingAdapter.setText(view, text); }
    public static String getTextString(TextView view) { return TextViewBindingAdapter.getTextString(view); }
    /**
     * Same as getTextString: both return the TextView's current text as a String.
     */
    public static String getText(TextView view) { return TextViewBindingAdapter.getTextString(view); }
    /**
     * The before-, on- and after-change callbacks are passed as null, so only the
     * InverseBindingListener hears edits.
     */
    public static void setTextWatcher(TextView view, InverseBindingListener changed) { TextViewBindingAdapter.setTextWatcher(view, null, null, null, changed); }
    public static void setLoading(DilatingDotsProgressBar bar, boolean visible) { BindingAdaptersKt.setLoading(bar, visible); }
    public static void setAmount(TextView view, BigDecimal amount, Currency currency, String suffix, int mask) {
        // setAmount forwards its five arguments, in the same order, to setAmountWithCurrency.
        BindingAdaptersKt.setAmountWithCurrency(view, amount, currency, suffix, mask);
    }
}

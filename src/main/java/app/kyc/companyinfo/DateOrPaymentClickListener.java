/*
 * Performs one of two dialog-click actions, chosen by the kind fixed at construction. Kind 0
 * treats the fragment as a CompanyRegisteredInfoStep and the payload as a PersianDatePicker: it
 * saves the picked date on the step, pushes its millis into the view model's issue-date flow,
 * shows the date in the establishment-date field and dismisses the dialog. Any other kind treats
 * them as a TransactionDetailFragment and a BankingTransaction and opens the payment page in a
 * custom tab. A fragment or payload of the wrong type for its kind throws ClassCastException.
 */
package app.kyc.companyinfo;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import ir.hamsaa.persiandatepicker.PersianDatePicker;

import java.util.Calendar;

import app.databinding.LegalKycBinding2;

import app.ext.FragmentKt;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class DateOrPaymentClickListener implements DialogInterface.OnClickListener {

    // Selects which dialog action this listener performs
    public final int kind;
    public final Fragment fragment;
    public final Object payload;

    /**
     * The kind comes last among the parameters, but it is what picks the branch in onClick.
     */
    public DateOrPaymentClickListener(Fragment fragment, Object obj, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.payload = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                CompanyRegisteredInfoStep companyRegisteredInfoStep = (CompanyRegisteredInfoStep) this.fragment;
                PersianDatePicker persianDatePicker = (PersianDatePicker) this.payload;
                int initialIndex = CompanyRegisteredInfoStep.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(companyRegisteredInfoStep, "this$0");
                // The selected date is used below both as a Calendar and as PersianCalendar, so this one field
                // backs the stored millis and the displayed text.
                companyRegisteredInfoStep.listener = persianDatePicker == null ? null : persianDatePicker.getDisplayPersianDate();
                MutableStateFlow registeredDate = companyRegisteredInfoStep.getViewModel().getIssueDate();
                Calendar selectedCalendar = companyRegisteredInfoStep.listener;
                // A null picker leaves the listener null, so the flow gets 0L instead of a time;
                // for example, a missing picker stores 0 and the field then shows the enter
                // prompt.
                registeredDate.setValue(Long.valueOf(selectedCalendar == null ? 0L : selectedCalendar.getTimeInMillis()));
                StringBuilder sb = new StringBuilder();
                PersianCalendar yearDate = companyRegisteredInfoStep.listener;
                Integer year = yearDate == null ? null : Integer.valueOf(yearDate.getPersianYear());
                PersianCalendar monthDate = companyRegisteredInfoStep.listener;
                String monthName = monthDate == null ? null : monthDate.getPersianMonthName();
                PersianCalendar dayDate = companyRegisteredInfoStep.listener;
                Integer day = dayDate == null ? null : Integer.valueOf(dayDate.getPersianDay());
                // Text is built only when year, month name and day are all present, in the order
                // day, space, month name, space, year; for day 12 and year 1399 it reads "12
                // <month name> 1399".
                if (year != null && monthName != null && day != null) {
                    sb.append(day.intValue());
                    sb.append(" ");
                    sb.append(monthName);
                    sb.append(" ");
                    sb.append(year.intValue());
                } else {
                    sb.append(companyRegisteredInfoStep.getString(R.string.enter));
                }
                LegalKycBinding2 legalKycBinding = companyRegisteredInfoStep.viewBinding;
                if (legalKycBinding == null) {
                    // This call always throws UninitializedPropertyAccessException, so the null
                    // assignment after it is never reached; the step's view binding must be set
                    // before the dialog is clicked.
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    legalKycBinding = null;
                }
                TextView editText = legalKycBinding.establishmentDate.getEditText();
                // When the layout has no edit text, the date is still stored in the flow but is
                // not shown.
                if (editText != null) {
                    editText.setText(sb.toString());
                }
                // Only this branch calls dismiss; the payment branch does not.
                dialogInterface.dismiss();
                break;
            default:
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) this.fragment;
                BankingTransaction bankingTransaction = (BankingTransaction) this.payload;
                int defaultCode = TransactionDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(transactionDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(bankingTransaction, "$transaction");
                String url;
                String paymentUrl = bankingTransaction.getPaymentUrl();
                // An empty payment URL is treated the same as null, so a stored URL is opened as
                // it is only when it is non-empty.
                if (paymentUrl != null && paymentUrl.length() > 0) {
                    url = paymentUrl;
                } else {
                    // No usable payment URL: build the order's payments page instead
                    url = "https://api.jibit.ir/ppg/v2/orders/" + bankingTransaction.getPaymentId() + "/payments";
                }
                FragmentKt.openCustomTabFromFragment(transactionDetailFragment, url);
                break;
        }
    }
}

/*
 * Turns each state of the add-bank-card request into screen feedback. Loading puts a progress
 * indicator on the save button. Success shows a toast, records the analytics event, flags the
 * previous back stack entry to refresh its card list, and leaves the page. An HTTP error picks a
 * message: a 409 is checked against the view model's current cards to tell a repeated card from an
 * earlier submission, and other statuses go through the shared error mapping. A network failure
 * shows a generic snackbar and takes the progress off the button.
 */
package app.banking.callbacks;

import app.ext.FragmentKt;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.navigation.fragment.NavHostFragment;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.profile.banking.presentation.BankingViewModel;

import java.util.List;
import java.util.Objects;

import app.messages.SnackbarUtils;
import app.ui4.AnalyticsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppHelpers;
import retrofit2.HttpException;
import app.widget.SnackbarHelper;
import views.ViewUtils;

public final class AddBankCardResultHandler extends Lambda implements Function1 {
    public final AddBankCardFragment fragment;
    /**
     * Root of the add-card layout; the save button is looked up in it on each Loading, HTTP error
     * and network error result to switch its progress on or off.
     */
    public final View rootView;

    public AddBankCardResultHandler(AddBankCardFragment fragment, View rootView) {
        super(1);
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResult result = (ApiResult) o;
        if (result instanceof ApiResult.Success) {
            // The success text takes two arguments in this order: the localized word for card,
            // then the brand name.
            String string = String.format(
                    fragment.getString(R.string.add_bank_id_success_message),
                    fragment.getString(R.string.card),
                    fragment.getString(R.string.brand_name));
            // requireNonNull throws when there is no earlier destination on the back stack. The
            // flag is set before onBackPressed below so it is already in the previous entry's
            // saved state when that screen comes back to the top.
            Objects.requireNonNull(NavHostFragment.findNavController(fragment).getPreviousBackStackEntry())
                    .getSavedStateHandle().set("should_refresh_card_list", Boolean.TRUE);
            AnalyticsEvent.AddBankCard.INSTANCE.submitEvent();
            Toast.makeText(fragment.requireContext(), string, Toast.LENGTH_SHORT).show();
            fragment.requireActivity().onBackPressed();
        } else if (result instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) result).getException();
            MaterialButton button = (MaterialButton) rootView.findViewById(R.id.button_save);
            // The save button's progress is shown only during Loading and is hidden again on HTTP or network
            // failure.
            ViewUtils.hideProgress(button);
            @StringRes int errorRes;
            // Only status 409 gets the duplicate check; every other status is mapped by the shared
            // error-resource helper.
            if (exception.code() == 409) {
                BankingViewModel model = fragment.getViewModel();
                boolean isDuplicate = false;
                // The card list comes from a supplier on the view model. When the supplier or its
                // list is null, isDuplicate stays false and the already-submitted message is used.
                Function0 bankCardsSource = model.bankCardsSource;
                if (bankCardsSource != null) {
                    List<BankCard> cards = (List<BankCard>) bankCardsSource.invoke();
                    if (cards != null) {
                        for (BankCard card : cards) {
                            String pan = card != null ? card.getPan() : null;
                            // Only the digits of the stored number are kept, so stars and
                            // separators drop out; a null card or number leaves panDigits null,
                            // which never equals the built string.
                            String panDigits = null;
                            if (pan != null) {
                                StringBuilder builder = new StringBuilder();
                                for (int index = 0; index < pan.length(); index++) {
                                    char c = pan.charAt(index);
                                    if (Character.isDigit(c)) {
                                        builder.append(c);
                                    }
                                }
                                panDigits = builder.toString();
                            }
                            // Stored card numbers are masked, so drop the entered digits at indices 6..11 before comparing.
                            String query = model.searchQuery.replace("-", "");
                            // Example: "6037-9912-3456-7890" becomes "6037991234567890", and
                            // keeping indices 0..5 and 12..15 gives "6037997890". A stored
                            // "603799******7890" reduces to the same digits and matches.
                            StringBuilder unmasked = new StringBuilder(query.length() - 6);
                            unmasked.append(query, 0, 6);
                            unmasked.append(query, 12, query.length());
                            // A match counts only for an unverified card whose error text is null
                            // or empty; a verified card, or one that carries an error, is skipped
                            // and the loop moves on.
                            if (Objects.equals(panDigits, unmasked.toString()) && !card.isVerified()) {
                                String error = card.getError();
                                if (error == null || error.length() == 0) {
                                    isDuplicate = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (isDuplicate)
                    errorRes = R.string.warn_user_add_same_bank_card;
                else
                    errorRes = R.string.error_already_submitted_these_information;
            } else {
                errorRes = AppHelpers.finnotechErrorResId(exception);
            }

            // An unauthorized error leaves the page and passes along the chosen message; any other
            // error stays on the page and shows it in an error snackbar.
            if (AppHelpers.isUnauthorizedError(exception))
                FragmentKt.backPress(fragment, errorRes);
            else
                SnackbarHelper.showErrorMessage(fragment.requireView(), fragment.getString(errorRes));
        } else if (result instanceof ApiResult.NetworkException) {
            View view = fragment.requireView();
            SnackbarUtils.showMessage(view, "requireView()", R.string.problem_occurred_toast, view);
            ViewUtils.hideProgress((MaterialButton) rootView.findViewById(R.id.button_save));
        } else if (result instanceof ApiResult.Loading) {
            // Progress is shown only while Loading; the Success branch leaves the page instead of
            // hiding it.
            ViewUtils.showProgress((MaterialButton) rootView.findViewById(R.id.button_save));
        }
        return Unit.INSTANCE;
    }
}

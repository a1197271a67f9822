/*
 * Reacts to each ApiResult from adding a bank account by updating the add-bank-account screen.
 * Loading shows progress on the save button. An HTTP or network failure hides that progress and
 * reports an error. Success shows a confirmation snackbar, flags the previous back-stack entry to
 * refresh its account list, submits an analytics event and leaves the screen. The fragment and its
 * root view are held for the life of this callback, and results of any other ApiResult type fall
 * through with no effect.
 */
package app.banking.callbacks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;

import app.ui4.AnalyticsEvent;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import views.ViewUtils;

import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

import kotlin.Unit;

import retrofit2.HttpException;

import kotlin.jvm.functions.Function1;
import androidx.navigation.fragment.NavHostFragment;

public final class AddBankAccountResultHandler extends Lambda implements Function1 {
    public final AddBankAccountFragment fragment;
    public final View rootView;

    public AddBankAccountResultHandler(final AddBankAccountFragment fragment, final View rootView) {
        super(1);
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public Object invoke(Object o) {
        ApiResult result = (ApiResult) o;
        if (result instanceof ApiResult.Success) {
            View requireView = fragment.requireView();
            String string = fragment.getString(R.string.add_bank_id_success_message);
            // Fills the success message template with two arguments, the account label and then
            // the brand name, so the template needs two placeholders in that order.
            String format = String.format(string, Arrays.copyOf(new Object[]{fragment.getString(R.string.account), fragment.getString(R.string.brand_name)}, 2));
            SnackbarHelper.show(requireView, format);
            // ask the previous screen to reload its account list
            androidx.navigation.NavBackStackEntry backStackEntry = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
            // The flag is written before onBackPressed, so the previous screen can read it from
            // its SavedStateHandle when it is shown again.
            backStackEntry.getSavedStateHandle().set("should_refresh_account_list", Boolean.TRUE);
            AnalyticsEvent.AddBankAccount.INSTANCE.submitEvent();
            fragment.requireActivity().onBackPressed();
        } else if (result instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) result).getException();
            MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.button_save);
            ViewUtils.hideProgress(materialButton);
            // A 409 status maps to the already-submitted message; any other code gets its text
            // from AppHelpers.finnotechErrorResId.
            int finnotechErrorResId = exception.code() == 409 ? R.string.error_already_submitted_these_information : AppHelpers.finnotechErrorResId(exception);
            // Unauthorized errors leave the screen with the message; all other errors keep the
            // screen and show a snackbar.
            if (AppHelpers.isUnauthorizedError(exception)) {
                FragmentKt.backPress(fragment, finnotechErrorResId);
            } else {
                View view = fragment.requireView();
                SnackbarHelper.showSnackbar(view, "requireView()", finnotechErrorResId, view);
            }
        } else if (result instanceof ApiResult.NetworkException) {
            View view = fragment.requireView();
            SnackbarHelper.showSnackbar(view, "requireView()", R.string.problem_occurred_toast, view);
            MaterialButton materialButton2 = (MaterialButton) rootView.findViewById(R.id.button_save);
            ViewUtils.hideProgress(materialButton2);
        } else if (result instanceof ApiResult.Loading) {
            MaterialButton materialButton3 = (MaterialButton) rootView.findViewById(R.id.button_save);
            ViewUtils.showProgress(materialButton3);
        }
        return Unit.INSTANCE;
    }
}

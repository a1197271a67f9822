/*
 * Reacts to the outcome of a submission on the banking info page. Success shows a confirmation and
 * reloads the paged cards. An unauthorized HTTP error leaves the page with the mapped message. Any
 * other HTTP error shows the exception's own message and hides the cards list, and a network
 * failure shows a retry message and hides the list too.
 */
package app.banking.callbacks;

import app.ext.FragmentKt;
import android.view.View;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import app.messages.SnackbarUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import views.ViewUtils;

public final class BankingInfoSubmitHandler extends Lambda implements Function1 {
    public final BankingInfoFragment fragment;
    /**
     * Root of the banking info layout; the cards list is looked up in it when an error hides the
     * list.
     */
    public final View rootView;

    public BankingInfoSubmitHandler(BankingInfoFragment fragment, View rootView) {
        super(1);
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResult it = (ApiResult) o;
        if (it instanceof ApiResult.Success) {
            // requireView throws when the fragment has no view, so this assumes the result arrives
            // while the page is still shown.
            SnackbarHelper.showSuccess(fragment.requireView(), R.string.submitted_successfully);
            PagingDataAdapter cardsAdapter = fragment.cardsAdapter;
            if (cardsAdapter != null) {
                cardsAdapter.refresh();
            }
        } else if (it instanceof ApiResult.HttpException) {
            ApiResult.HttpException error = (ApiResult.HttpException) it;
            if (AppHelpers.isUnauthorizedError(error.getException()))
                FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(error.getException()));
            else {
                // The text shown is the raw exception message, not a mapped string resource.
                SnackbarHelper.showErrorMessage(fragment.requireView(), error.getException().getMessage());
                // The cards list is hidden on an error but not shown again here on success.
                ViewUtils.hide((RecyclerView) rootView.findViewById(R.id.list_banking_cards));
            }
        } else if (it instanceof ApiResult.NetworkException) {
            View view = fragment.requireView();
            SnackbarUtils.showMessage(view, "requireView()", R.string.problem_occurred_try_again_toast, view);
            ViewUtils.hide((RecyclerView) rootView.findViewById(R.id.list_banking_cards));
        }
        return Unit.INSTANCE;
    }
}

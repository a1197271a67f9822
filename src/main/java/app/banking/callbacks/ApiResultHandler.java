/*
 * Reacts to each ApiResult passed in for BankingInfoFragment. Success shows a confirmation
 * snackbar and reloads the accounts list. HTTP and network failures show an error and stop the
 * loading indicator on the accounts RecyclerView. Loading changes nothing. Unauthorized HTTP
 * errors instead go through FragmentKt.backPress, with a message resource id derived from the
 * exception.
 */
package app.banking.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import androidx.paging.PagingDataAdapter;

import app.ext.FragmentKt;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;

import views.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ApiResultHandler extends Lambda implements Function1 {

    public final BankingInfoFragment owner;
    /**
     * Root view that the accounts RecyclerView is looked up from when hiding its loading
     * indicator; snackbars use owner.requireView() instead.
     */
    public final View rootView;

    public ApiResultHandler(BankingInfoFragment bankingInfoFragment, View view) {
        super(1);
        this.owner = bankingInfoFragment;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResult apiResult = (ApiResult) o;
        if (apiResult instanceof ApiResult.Success) {
            SnackbarHelper.showSuccess(owner.requireView(), R.string.submitted_successfully);
            PagingDataAdapter accountsAdapter = owner.accountsAdapter;
            // The adapter field can be null, and then the reload is skipped rather than throwing.
            if (accountsAdapter != null) {
                accountsAdapter.refresh();
            }
        } else {
            if (apiResult instanceof ApiResult.HttpException) {
                ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
                // Unauthorized errors take this branch and skip both the snackbar and the loading
                // reset that other HTTP errors get.
                if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                    BankingInfoFragment bankingInfoFragment = owner;
                    FragmentKt.backPress(bankingInfoFragment, AppHelpers.finnotechErrorResId(httpException.getException()));
                } else {
                    SnackbarHelper.showError(owner.requireView(), httpException.getException().getMessage());
                    ViewUtils.hideLoading((RecyclerView) rootView.findViewById(R.id.list_banking_accounts));
                }
            } else {
                if (apiResult instanceof ApiResult.NetworkException) {
                    View view = owner.requireView();
                    SnackbarHelper.showSnackbar(view, "requireView()", R.string.problem_occurred_try_again_toast, view);
                    ViewUtils.hideLoading((RecyclerView) rootView.findViewById(R.id.list_banking_accounts));
                } else if (apiResult instanceof ApiResult.Loading) {
                }
            }
        }
        return Unit.INSTANCE;
    }
}

package app.banking.callbacks;

import app.ext.FragmentKt;
import android.view.View;

import androidx.paging.PagingDataAdapter;

import com.exbito.app.R;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;

/**
 * Reacts to the outcome of removing a bank card on the banking info page. Success shows a
 * confirmation and reloads the paged cards list. An unauthorized HTTP error leaves the page with
 * the mapped message, and a "last-item" error tells the user that one card must remain. A network
 * failure shows a generic error; a loading result does nothing.
 */
public final class BankCardRemoveResultHandler extends Lambda implements Function1 {
    public final BankingInfoFragment fragment;

    public BankCardRemoveResultHandler(BankingInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        ApiResult result = (ApiResult) o;
        if (result instanceof ApiResult.Success) {
            View view = fragment.getView();
            // The view may be gone if the result arrives after it was destroyed. The message is
            // skipped, but the list still refreshes.
            if (view != null) {
                SnackbarHelper.showSuccess(view, R.string.bank_card_removed_message);
            }
            PagingDataAdapter cardsAdapter = fragment.cardsAdapter;
            if (cardsAdapter != null) {
                // Reloading the paged cards makes the removed card disappear; a null adapter means
                // no list was set up.
                cardsAdapter.refresh();
            }
        } else if (result instanceof ApiResult.HttpException) {
            ApiResult.HttpException error = (ApiResult.HttpException) result;
            if (AppHelpers.isUnauthorizedError(error.getException()))
                FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(error.getException()));
            else {
                // Only the "last-item" error name gets a message; any other named HTTP error shows
                // nothing.
                if (Objects.equals(AppHelpers.errorName(error.getException()), "last-item")) {
                    View view = fragment.getView();
                    if (view != null) {
                        SnackbarHelper.showError(view, R.string.one_card_is_necessary);
                    }
                }
            }
        } else if (result instanceof ApiResult.NetworkException) {
            View view = fragment.getView();
            if (view != null) {
                SnackbarHelper.showError(view, R.string.error_happened);
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * One Observer class serves two LiveData streams on the online deposit screen, chosen by kind.
 * Kind 0 treats the value as a message string and shows it in a snackbar on the fragment's view.
 * Any other kind treats it as a user ApiResult and reacts to success or to an HTTP failure.
 * requireView throws when the fragment has no view, so values must arrive only while the view
 * exists.
 */
package app.deposit.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import app.ext.FragmentKt;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;

// Observes messages and the user state for the online deposit screen
public final class OnlineDepositObserver implements androidx.lifecycle.Observer {
    public final OnlineDepositFiatFragment fragment;

    public OnlineDepositObserver(OnlineDepositFiatFragment
                                          onlineDepositFiatFragment, int kind) {
        this.kind = kind;
        this.fragment = onlineDepositFiatFragment;
    }

    /**
     * 0 selects the message branch; any other value selects the user result branch.
     */
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        OnlineDepositFiatFragment fragment = this.fragment;
        switch (kind) {
            case 0 -> {
                String str = (String) obj;
                int defaultValue = OnlineDepositFiatFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View requireView = fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                SnackbarHelper.showMessage(requireView, str);
            }

            default -> {
                ApiResult apiResult = (ApiResult) obj;
                int defaultValue = OnlineDepositFiatFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    // The response is cast to User without a check, so this kind must observe only
                    // user results.
                    Number state = ((User) ((ApiResult.Success) apiResult).getResponse()).getState();
                    if (state != null) {
                        int intValue = state.intValue();
                        // Only states 1, 2 and 3 open the verification dialog; a null state or any
                        // other value does nothing.
                        if (intValue == 1 || intValue == 2 || intValue == 3) {
                            FragmentKt.showNeedVerificationDialog(fragment);
                        }
                    }
                } else if (apiResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
                    // Unauthorized errors leave the screen through backPress with the mapped error
                    // resource. Other HTTP errors keep the user on the screen and show the same
                    // mapped message in a snackbar.
                    if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                        FragmentKt.backPress(fragment, AppHelpers.finnotechErrorResId(httpException.getException()));
                    } else {
                        View rootView = fragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
                        SnackbarHelper.showMessage(rootView, fragment.getString(AppHelpers.finnotechErrorResId(httpException.getException())));
                    }
                } else if (!(apiResult instanceof ApiResult.NetworkException)) {
                    boolean isLoading = apiResult instanceof ApiResult.Loading;
                }
            }
        }
    }
}

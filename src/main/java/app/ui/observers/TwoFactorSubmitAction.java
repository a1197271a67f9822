/*
 * On invoke, starts ScheduleEmailVerificationCoroutine in the login view model's scope with the
 * fragment's pre-login token, and returns without waiting for it to finish.
 */
package app.ui.observers;

import app.util.AndroidUtils;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;
import io.nordadex.stadroid.profile.data.model.PreLoginResponse;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class TwoFactorSubmitAction extends Lambda implements Function0 {
    public final TwoFactorAuthenticationFragment fragment;

    public TwoFactorSubmitAction(TwoFactorAuthenticationFragment ff) {
        super(0);
        this.fragment = ff;
    }

    @Override
    public final Object invoke() {
        TwoFactorAuthenticationFragment fragment = this.fragment;
        int defaultCodeType = TwoFactorAuthenticationFragment.DEFAULT_CODE_TYPE;
        LoginViewModel model = fragment.getViewModel();
        PreLoginResponse preLoginResponse = this.fragment.preLoginResponse;
        // A missing pre-login response and a null token both become an empty string, so the
        // coroutine always gets a non-null token.
        String token = null;
        if (preLoginResponse != null) {
            token = preLoginResponse.getToken();
        }

        if (token == null) {
            token = "";
        }

        // Throws NullPointerException if getViewModel returned null.
        Objects.requireNonNull(model);
        // The empty context and default start keep the scope's own context and schedule the
        // coroutine at once.
        BuildersKt.launch(AndroidUtils.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScheduleEmailVerificationCoroutine(model, token, null));
        return Unit.INSTANCE;
    }
}

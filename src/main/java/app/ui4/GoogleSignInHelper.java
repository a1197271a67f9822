package app.ui4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.dispatch.CallbackAdapter;
import app.dispatch.MultiListener;
import app.liveness.TaskCallback;
import app.ui.callbacks.ActivityTaskListener;
import app.ui.callbacks.SignInListener;
import app.util.AppHelpers;

import com.exbito.app.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes sign-in and account-saving results to the optional callbacks. Request code 1 is the
 * interactive sign-in and 2 is the silent flow. A null callback means that event is dropped.
 */
public final class GoogleSignInHelper {

    public final int requestCodeSignIn;
    public final int requestCodeSilent;

    public oe.k_2 client;

    /**
     * The request code used when a resolution is started from getErrorMessageRes. signIn and
     * registerAccount set it after they start their flow, so the resolution's result reaches the
     * matching branch of onActivityResult.
     */
    public int pendingRequest;

    public String idToken;

    public String email;

    public kotlin.jvm.functions.Function3 onSuccess;

    public kotlin.jvm.functions.Function1 onError;

    public kotlin.jvm.functions.Function1 onSignInStatus;

    public kotlin.jvm.functions.Function0 onCancel;


    public GoogleSignInHelper(Context context) {
        this.requestCodeSignIn = 1;
        this.requestCodeSilent = 2;
        this.pendingRequest = 1;


        client = new oe.k_2(
                        context, new td.p_2()
                );
    }

    /**
     * Only the two request codes above are handled, and any other code is ignored. A result code
     * of -1 is Activity.RESULT_OK. Every other result code, including a cancel, counts as not
     * successful.
     */
    public final void onActivityResult(int requestCode, int isSuccess, Intent data) {
        if (requestCode == this.requestCodeSignIn) {
            if (isSuccess == -1) {
                try {
                    // If reading the result throws, onError runs instead of onSuccess, and the
                    // stored token and email keep their earlier values.
                    td.e result = client.d(data);
                    String idToken = result.j;
                    String email = result.d;
                    this.idToken = idToken;
                    this.email = email;
                    String name = result.i;
                    kotlin.jvm.functions.Function3<? super String, ? super String, ? super String, kotlin.Unit> success = this.onSuccess;
                    if (success != null) {
                        // The argument order is email, name, token, which is not the order the
                        // fields are stored in.
                        success.invoke(email, name, idToken);
                    }

                } catch (Exception e) {
                    kotlin.jvm.functions.Function1<? super Exception, kotlin.Unit> error = this.onError;
                    if (error != null) {
                        error.invoke(e);
                    }

                    Timber.e("SentryLog: GoogleAuthenticator.handleResult", e);
                }
            } else {
                kotlin.jvm.functions.Function0<kotlin.Unit> cancel = this.onCancel;
                if (cancel != null) {
                    cancel.invoke();
                }
            }
        }

        // The silent flow reports only whether the result was OK and never reads the intent data.
        if (requestCode == this.requestCodeSilent) {
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> signInStatus = this.onSignInStatus;
            if (signInStatus != null) {
                signInStatus.invoke(isSuccess == -1);
            }
        }
    }

    /**
     * Returns a string resource to show for the failure, or null when nothing should be shown.
     */
    public final Integer getErrorMessageRes(Activity activity, ApiException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Status status = e.mStatus;


        switch (status.e) {
            case 19:
                return R.string.error_internal_try_later;
            case 16:
                return null;
            case 6:
                // The failure can be resolved by the user, so start the resolution flow
                try {

                    // The resolution's result comes back under the code of whichever flow last set
                    // pendingRequest.
                    int rc = this.pendingRequest;
                    PendingIntent resolution = status.g;
                    // With no resolution intent nothing is launched, and the caller still gets
                    // null.
                    if (resolution != null) {
                        ce.o_2.i(resolution);
                        activity.startIntentSenderForResult(resolution.getIntentSender(), rc, (Intent) null, 0, 0, 0);
                    }
                } catch (Exception exception) {
                    AppHelpers.handleException(exception);
                }

                return null;
            case 7:
                return R.string.error_on_connection;
            case 22:
                return R.string.error_on_connection;
            case 17:
                return R.string.feature_not_supported;
            case 14:
                return R.string.error_on_connection;
            case 15:
                return R.string.error_on_connection;
            case 13:
                return R.string.problem_occurred_try_again_toast;
            case 21:
                return R.string.error_on_connection;
            default:
                return R.string.problem_occurred_try_again_toast;

        }
    }


    /**
     * Rebuilds the request from the chosen type and adds this client's session id. A success goes
     * to SignInListener, and a failure goes to the adapter added below.
     */
    public final void signIn(Activity activity, GoogleSignInHelper.AuthRequestType requestType) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        oe.k_2 signInClient = this.client;
        td.a_2 request = requestType.getRequest();
        Objects.requireNonNull(signInClient);
        Objects.requireNonNull(request, "null reference");
        new td.a_2.c_2(false);
        new td.a_2.a_3(false, null, null, true, null, null, false);
        new td.a_2.b_2(false, null, null);

        td.a_2.a_3 idTokenOptions = request.e;
        Objects.requireNonNull(idTokenOptions, "null reference");

        td.a_2.c_2 passwordOptions = request.d;
        Objects.requireNonNull(passwordOptions, "null reference");

        td.a_2.b_2 extraOptions = request.i;
        Objects.requireNonNull(extraOptions, "null reference");

        boolean autoSelect = request.g;
        int theme = request.h;
        String sessionId = signInClient.k;
        td.a_2 signInRequest = new td.a_2(passwordOptions, idTokenOptions, sessionId, autoSelect, theme, extraOptions);
        ae.n_2.a_2 builder = new ae.n_2.a_2<>();
        builder.c = new yd.c_2[]{oe.n_2.a};
        builder.a = new oe.h_2(signInClient, signInRequest);
        builder.b = false;
        builder.d = 1553;
        hf.g_2 result = signInClient.c(0, builder.a());
        SignInListener listener = new SignInListener(activity, this);
        hf.y_2 task = (hf.y_2) result;

        task.d(hf.i_2.a, listener);
        task.p(new CallbackAdapter(this, 8));
        // This is set only after the request was submitted. An exception thrown above leaves the
        // previous value in place.
        this.pendingRequest = this.requestCodeSignIn;
    }


    /**
     * Saves an email and user id as a credential with no display name. Setup errors are handled
     * here, not thrown.
     */
    public final void registerAccount(Activity activity, String email, String userId) {
        try {
            oe.g_2 manager = new oe.g_2(activity, new td.i_2());
            String displayName = null;

            td.f_2 identity = new td.f_2(email, userId);
            hf.g_2<td.d_2> result = manager.d(new td.c_2(identity, displayName, 0));
            ActivityTaskListener successListener = new ActivityTaskListener(activity, this, 6);

            hf.y_2 task = (hf.y_2) result;
            task.d(hf.i_2.a, successListener);
            task.c(hf.i_2.a, new MultiListener(this, 12));

            task.a(hf.i_2.a, new TaskCallback(this, 12));

        } catch (Exception e) {
            AppHelpers.handleException(e);
        }

        // This runs even when the save could not be started, because the exception above is caught
        // first.
        this.pendingRequest = this.requestCodeSilent;
    }

    /**
     * Login and Register differ only in the flag passed to the password options, true for Login
     * and false for Register.
     */
    public enum AuthRequestType {
        Login,
        Register;

        public final td.a_2 getRequest() {
            td.a_2 request;
            switch (this) {
                case Login: {
                    new td.a_2.c_2(false);
                    new td.a_2.a_3(false, null, null, true, null, null, false);
                    td.a_2.b_2 extraOptions = new td.a_2.b_2(false, null, null);
                    td.a_2.c_2 passwordOptions = new td.a_2.c_2(true);
                    ce.o_2.f("YOUR_GOOGLE_SERVER_CLIENT_ID");
                    td.a_2.a_3 idTokenOptions = new td.a_2.a_3(true,
                            "YOUR_GOOGLE_SERVER_CLIENT_ID", null, false,
                            null, null, false);
                    request = new td.a_2(passwordOptions, idTokenOptions, null, false, 0, extraOptions);
                    break;
                }
                case Register: {
                    new td.a_2.c_2(false);
                    new td.a_2.a_3(false, null, null, true, null, null, false);
                    td.a_2.b_2 extraOptions = new td.a_2.b_2(false, null, null);
                    td.a_2.c_2 passwordOptions = new td.a_2.c_2(false);
                    ce.o_2.f("YOUR_GOOGLE_SERVER_CLIENT_ID");
                    td.a_2.a_3 idTokenOptions = new td.a_2.a_3(true,
                            "YOUR_GOOGLE_SERVER_CLIENT_ID", null, false,
                            null, null, false);
                    request = new td.a_2(passwordOptions, idTokenOptions, null, false, 0, extraOptions);
                    break;
                }
                // Both constants are handled above. The default only makes request definitely
                // assigned.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return request;
        }
    }
}

/*
 * Wraps the Google Identity sign-in client. signIn begins a one-tap request and, on success,
 * launches the account chooser under request code 1. registerAccount asks to save an email and
 * password and launches that prompt under code 2. The host activity must forward its results to
 * onActivityResult. For code 1 it reads the credential, stores the ID token and email and calls
 * onSuccess, or calls onCancel. For code 2 it reports through onSignInStatus whether the result
 * was OK. Failures reach onError when it is set, and getErrorMessageRes maps an ApiException
 * status to a string resource or starts the status's resolution.
 */
package app.ui4;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.util.AppHelpers;

import com.exbito.app.R;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInHelper {

    public final int requestCodeSignIn;
    public final int requestCodeSilent;

    public SignInClient client;

    /**
     * The request code of the most recently started flow. getErrorMessageRes launches a status
     * resolution under this code, so the result is handled as that flow's result. It starts as the
     * sign-in code.
     */
    public int pendingRequest;

    /**
     * idToken and email are filled only after a successful sign-in result and are never cleared
     * here.
     */
    public String idToken;

    public String email;

    /**
     * Called with email, display name and ID token, in that order.
     */
    public kotlin.jvm.functions.Function3 onSuccess;

    public kotlin.jvm.functions.Function1 onError;

    /**
     * Receives true only when the save-password prompt returned RESULT_OK.
     */
    public kotlin.jvm.functions.Function1 onSignInStatus;

    public kotlin.jvm.functions.Function0 onCancel;


    public GoogleSignInHelper(Context context) {
        this.requestCodeSignIn = 1;
        this.requestCodeSilent = 2;
        this.pendingRequest = 1;


        client = Identity.getSignInClient(context);
    }

    public final void onActivityResult(int requestCode, int isSuccess, Intent data) {
        if (requestCode == this.requestCodeSignIn) {
            // -1 is Activity.RESULT_OK. Every other result code, including a user cancel, is sent
            // to onCancel.
            if (isSuccess == -1) {
                try {
                    // Throws ApiException when the intent carries no credential; the catch passes
                    // it to onError and logs it.
                    SignInCredential result = client.getSignInCredentialFromIntent(data);
                    String idToken = result.getGoogleIdToken();
                    String email = result.getId();
                    this.idToken = idToken;
                    this.email = email;
                    String name = result.getDisplayName();
                    kotlin.jvm.functions.Function3<? super String, ? super String, ? super String, kotlin.Unit> success = this.onSuccess;
                    if (success != null) {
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

        // This is a separate check rather than an else, but the two codes differ, so a result
        // triggers at most one branch.
        if (requestCode == this.requestCodeSilent) {
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> signInStatus = this.onSignInStatus;
            if (signInStatus != null) {
                signInStatus.invoke(isSuccess == -1);
            }
        }
    }

    /**
     * Returns null when the caller should show nothing: for status 16, and for status 6 after the
     * resolution is attempted. Codes 7, 14, 15, 21 and 22 share the connection message. Code 13
     * and any unlisted code fall back to the generic retry message.
     */
    public final Integer getErrorMessageRes(Activity activity, ApiException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Status status = e.getStatus();


        switch (status.getStatusCode()) {
            case 19:
                return R.string.error_internal_try_later;
            case 16:
                return null;
            case 6:
                // The failure can be resolved by the user, so start the resolution flow
                try {

                    // The resolution is started under the last flow's request code, so its result
                    // reaches onActivityResult as a sign-in or save result.
                    int rc = this.pendingRequest;
                    PendingIntent resolution = status.getResolution();
                    if (resolution != null) {
                        // With no resolution attached, nothing is launched, but null is still
                        // returned.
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
     * Builds the request from the chosen type. A success starts the chooser for result, and a
     * failure goes to onError.
     */
    public final void signIn(Activity activity, GoogleSignInHelper.AuthRequestType requestType) {
        Intrinsics.checkNotNullParameter(requestType, "requestType");
        SignInClient signInClient = this.client;
        // Builds a Login or Register request; see AuthRequestType.getRequest.
        BeginSignInRequest request = requestType.getRequest();
        Objects.requireNonNull(signInClient);
        Objects.requireNonNull(request, "null reference");
        Task<BeginSignInResult> task = signInClient.beginSignIn(request);
        // A success starts the account chooser; its result comes back to onActivityResult.
        task.addOnSuccessListener(activity, result -> startForResult(activity, result.getPendingIntent(), this.requestCodeSignIn));
        // Failures to begin sign-in go to onError, if set, as the raw exception.
        task.addOnFailureListener(this::reportError);
        // Recorded so that a later resolution from getErrorMessageRes comes back under the sign-in
        // code.
        this.pendingRequest = this.requestCodeSignIn;
    }


    public final void registerAccount(Activity activity, String email, String userId) {
        try {
            // The userId is stored as the password of the saved credential, with email as its id.
            SignInPassword identity = new SignInPassword(email, userId);
            Task<SavePasswordResult> task = Identity.getCredentialSavingClient(activity)
                    .savePassword(SavePasswordRequest.builder().setSignInPassword(identity).build());
            task.addOnSuccessListener(activity, result -> startForResult(activity, result.getPendingIntent(), this.requestCodeSilent));
            task.addOnFailureListener(this::reportError);
            // A canceled save task reaches the same onCancel callback as a declined sign-in.
            task.addOnCanceledListener(activity, () -> {
                if (this.onCancel != null) {
                    this.onCancel.invoke();
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or starting the save request are handled here and
            // do not reach onError. pendingRequest is still updated after this.
            AppHelpers.handleException(e);
        }

        this.pendingRequest = this.requestCodeSilent;
    }

    /**
     * Launch failures are handled here, so neither onError nor onCancel is called for them.
     */
    private void startForResult(Activity activity, PendingIntent intent, int requestCode) {
        try {
            activity.startIntentSenderForResult(intent.getIntentSender(), requestCode, null, 0, 0, 0);
        } catch (Exception e) {
            AppHelpers.handleException(e);
        }
    }

    private void reportError(Exception e) {
        if (this.onError != null) {
            this.onError.invoke(e);
        }
    }

    public enum AuthRequestType {
        Login,
        Register;

        /**
         * Accounts are not limited to those that already authorized the app, so every Google
         * account on the device can be chosen.
         */
        public final BeginSignInRequest getRequest() {
            BeginSignInRequest request;
            switch (this) {
                case Login:
                case Register: {
                    // Saved passwords are offered on login only; the Google ID token on both.
                    request = BeginSignInRequest.builder()
                            .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(this == Login).build())
                            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true)
                                    .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID").setFilterByAuthorizedAccounts(false).build())
                            .build();
                    break;
                }
                default:
                    // Only reachable for a constant not listed above; both current constants build
                    // a request.
                    throw new NoWhenBranchMatchedException();
            }
            return request;
        }
    }
}

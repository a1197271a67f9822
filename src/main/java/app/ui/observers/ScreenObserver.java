/*
 * Routes LiveData emissions for many screens and view models through one Observer. The constructor
 * fixes a target object and an integer kind. onChanged switches on kind, casts the target to the
 * screen type for that kind, and casts the emitted value to the type that screen expects. Most
 * branches react to ApiResult states (Loading, Success, HttpException, NetworkException) by
 * toggling views, showing snackbars or toasts, navigating, and recording tracked events stamped
 * with the screen's dateFormat. Kinds 0 to 18 each have their own branch, and any other kind falls
 * to the DestinationInfoFragment branch. The one helper, removeDividers, keeps rebuilt lists from
 * stacking divider decorations.
 */
package app.ui.observers;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.activity.u_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ListAdapter;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.warkiz.widget.IndicatorSeekBar;

import app.ticketing.TicketMessageAdapter;
import app.ui4.TrackedEvent;
import app.ui4.NewBadgeManager;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import app.banking.ui.StringUtilsKt;
import app.toast.ToastType;
import app.ui3.DialogUtilsKt;
import app.ui.click.ClickDispatcher2;
import app.ui.click.DispatchingClickListener;
import app.ui.errorstate.ErrorStateViewBinder;
import app.ui.errorstate.ErrorStateViewModel;
import app.kyc.companyinfo.MultiActionClickListener;
import app.common.status.ApprovalStatus;
import addressbook.AddressListAdapter;
import more.MoreHistoryNavigator;
import more.MoreItemNavigator;
import profile.settings.ProfileSettingsAdapter;
import app.wallet.ui.BalanceOverviewAdapter;
import trade.OrderSide;
import kotlin.Pair;
import collections.CollectionUtils;
import kotlin.collections.MapsKt;
import text.StringUtils;
import colors.ColorResolver;
import views.ViewUtils;
import androidx.navigation.NavController;
import views.ViewInflater;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import lifecyclescope.LifecycleScopes;

import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordFragment;
import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.kyc.presentation.UploadEvidenceStepsFragment;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import io.nordadex.stadroid.more.MoreFragment;
import io.nordadex.stadroid.more.model.Ticket;
import io.nordadex.stadroid.more.model.TicketDepartment;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.profile.addressbook.MyAddressBookFragment;
import io.nordadex.stadroid.profile.data.model.Evidence;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.HttpException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

// Shared observer: kind selects which screen the target is and how the emitted value is handled.
public final class ScreenObserver implements Observer {
    /**
     * Picks the branch in onChanged and never changes after construction. Values 0 through 18
     * select a dedicated branch. Every other int, including negatives and values above 18, reaches
     * the default branch, which treats the target as a DestinationInfoFragment.
     */
    public final int kind;

    /**
     * The object the emissions act on: a fragment, an activity, a view model or a
     * MediatorLiveData, depending on kind. Its runtime type must match what the kind's branch
     * casts to; otherwise the first emission throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without any check. A mismatched pair is accepted here and only fails when
     * the observer first receives a value.
     */
    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Walks the decorations from the last index down to 0 and removes each DividerItemDecoration,
     * leaving other decoration types in place. Going backwards keeps the indices still to be
     * visited valid after each removal. For example, with [divider, spacer, divider] it removes
     * index 2, skips index 1, then removes index 0, and only the spacer remains. With no
     * decorations the loop body never runs.
     */
    private static void removeDividers(RecyclerView recyclerView) {
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            if (recyclerView.getItemDecorationAt(i) instanceof DividerItemDecoration) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
    }

    /**
     * The emitted value is cast without checks to the type its kind expects, such as ApiResult,
     * Boolean, Pair, List or String.
     */
    @Override
    public final void onChanged(Object value) {
        // Read once so every branch casts the same reference; the switch below returns from each
        // case rather than falling through.
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0: the result of submitting the login second-factor code. The value must be
                // an ApiResult whose Success response is a User.
                TwoFactorAuthenticationFragment twoFactorAuthenticationFragment = (TwoFactorAuthenticationFragment) owner;
                ApiResult apiResult = (ApiResult) value;
                int defaultCodeType = TwoFactorAuthenticationFragment.DEFAULT_CODE_TYPE;
                // Derives the code type label for analytics from the title text. The email, SMS
                // and authenticator-app strings are checked in that order, each with false as the
                // third argument, and the first match wins. For example, a title containing both
                // the email and SMS strings yields the email label.
                CharSequence text = ((TextView) twoFactorAuthenticationFragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
                String string = twoFactorAuthenticationFragment.getString(R.string.email);
                String codeType;
                if (StringUtils.containsText(text, string, false)) {
                    codeType = twoFactorAuthenticationFragment.getString(R.string.email);
                } else {
                    CharSequence text2 = ((TextView) twoFactorAuthenticationFragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
                    String string2 = twoFactorAuthenticationFragment.getString(R.string.sms);
                    if (StringUtils.containsText(text2, string2, false)) {
                        codeType = twoFactorAuthenticationFragment.getString(R.string.sms);
                    } else {
                        CharSequence text3 = ((TextView) twoFactorAuthenticationFragment.getCachedView(R.id.enter_your_2fa_code_title)).getText();
                        String string3 = twoFactorAuthenticationFragment.getString(R.string.auth_app);
                        if (StringUtils.containsText(text3, string3, false)) {
                            codeType = twoFactorAuthenticationFragment.getString(R.string.auth_app);
                        } else {
                            // When no label is found in the title, the four-character text "null"
                            // is tracked as the type rather than a Java null, so the event always
                            // carries a Type value.
                            codeType = "null";
                        }
                    }
                }
                if (apiResult instanceof ApiResult.Success) {
                    ApiResult.Success success = (ApiResult.Success) apiResult;
                    Integer state = ((User) success.getResponse()).getState();
                    // Only a state of exactly 11 leads to the verification screen further down. A
                    // missing state or any other number is handled as a finished login, ending
                    // with a return so the navigation below is skipped.
                    if (state == null || state.intValue() != 11) {
                        View requireView = twoFactorAuthenticationFragment.requireView();
                        SnackbarHelper.showInfoText(requireView, twoFactorAuthenticationFragment.getString(R.string.already_logged_in_toast));
                        AppHelpers.runWithSentryFallback(twoFactorAuthenticationFragment, LoginEventLambda.instance);
                        // The timestamp is taken at the moment of handling, using the fragment's
                        // own dateFormat. The Success status and the derived code type go into the
                        // same event.
                        String formatNow = twoFactorAuthenticationFragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                        AppHelpers.trackEvent(TrackedEvent.ConfirmLoginOtp, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow), new Pair("Status", "Success"), new Pair("Type", codeType)}));
                        // The hosting activity is finished before MainActivity is started, so the
                        // code-entry screen is not left behind on the back stack.
                        twoFactorAuthenticationFragment.requireActivity().finish();
                        Context requireContext = twoFactorAuthenticationFragment.requireContext();
                        twoFactorAuthenticationFragment.startActivity(new Intent(requireContext, MainActivity.class));
                        return;
                    }
                    // State 11 path: navigates to the global verify-email-or-phone destination.
                    // The email argument is the literal text "null" and the phone argument is the
                    // user's phone, which may itself be null if the response has none.
                    NavController findNavController = FragmentExtensions.findNavController(twoFactorAuthenticationFragment);
                    String phone = ((User) success.getResponse()).getPhone();
                    Bundle bundle = new Bundle();
                    bundle.putString("email", "null");
                    bundle.putString("phone", phone);
                    findNavController.navigate(R.id.action_global_verifyEmailOrPhoneFragment, bundle, null);
                } else if (apiResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
                    HttpException exception = httpException.getException();
                    // Maps the HTTP failure to a message resource. For status 400 the server error
                    // code picks one of six messages: bad-otp, invalid-otp, expired-token,
                    // invalid-email-otp, invalid-sms-otp and invalid-totp. Status 429 gives
                    // too_many_requests. Any other pairing, such as a 400 with an unlisted code or
                    // a 500, gives error_occured. For example, 400 with invalid-totp gives
                    // wrong_t_otp.
                    int errorResId;
                    if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "bad-otp")) {
                        errorResId = R.string.second_factor_needed;
                    } else if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "invalid-otp")) {
                        errorResId = R.string.wrong_code;
                    } else if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "expired-token")) {
                        errorResId = R.string.code_expired;
                    } else if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "invalid-email-otp")) {
                        errorResId = R.string.invalid_email_otp_error_message;
                    } else if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "invalid-sms-otp")) {
                        errorResId = R.string.wrong_sms_otp;
                    } else if (exception.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception), "invalid-totp")) {
                        errorResId = R.string.wrong_t_otp;
                    } else if (exception.code() == 429) {
                        errorResId = R.string.too_many_requests;
                    } else {
                        errorResId = R.string.error_occured;
                    }
                    // An unauthorized error pops the back stack up to and including the login
                    // destination, then hands the chosen message to the re-authentication flow.
                    // Any other HTTP error only shows the message in a snackbar on the fragment's
                    // view.
                    if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                        FragmentExtensions.findNavController(twoFactorAuthenticationFragment).popBackStack(R.id.loginFragment, true);
                        FragmentKt.requireAuthenticationWithMessage(twoFactorAuthenticationFragment, errorResId);
                    } else {
                        View requireView2 = twoFactorAuthenticationFragment.requireView();
                        SnackbarHelper.showSnackbar(requireView2, "requireView()", errorResId, requireView2);
                    }
                } else if (!(apiResult instanceof ApiResult.Loading)) {
                    SnackbarHelper.showErrorResId(twoFactorAuthenticationFragment.requireView(), R.string.error_occured);
                }
                return;
            case 1:
                // Kind 1: the result of the reset-password request. The form is disabled while
                // loading and re-enabled on each failure.
                ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) owner;
                ApiResult apiResult2 = (ApiResult) value;
                int resetDefaultValue = ResetPasswordFragment.DEFAULT_VALUE;
                // On Success, a confirmation is shown, a Success event is tracked, and the screen
                // navigates to login with an empty argument bundle. The form is not re-enabled
                // here, since the screen is being left.
                if (apiResult2 instanceof ApiResult.Success) {
                    View requireView3 = resetPasswordFragment.requireView();
                    SnackbarHelper.showSuccessResId(requireView3, R.string.successfully_done);
                    String formatNow2 = resetPasswordFragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.ConfirmResetPassword, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow2), new Pair("Status", "Success")}));
                    FragmentExtensions.findNavController(resetPasswordFragment).navigate(R.id.action_resetPasswordFragment_to_loginFragment, new Bundle(), null);
                } else if (apiResult2 instanceof ApiResult.HttpException) {
                    HttpException exception2 = ((ApiResult.HttpException) apiResult2).getException();
                    int resetErrorResId;
                    // Status 429 is checked first. The negated condition on the next line reads
                    // "neither a 400 with bad-token nor a 400 with expired-token". Both of those
                    // codes therefore map to error_link_expired, a 400 with same-as-old-password
                    // maps to its own message, and everything else maps to unknown. For example,
                    // 400 with expired-token gives error_link_expired, and 503 gives unknown.
                    if (exception2.code() == 429) {
                        resetErrorResId = R.string.too_many_requests;
                    } else if ((exception2.code() != 400 || !Objects.equals(AppHelpers.getErrorCode(exception2), "bad-token")) && (exception2.code() != 400 || !Objects.equals(AppHelpers.getErrorCode(exception2), "expired-token"))) {
                        if (exception2.code() == 400 && Objects.equals(AppHelpers.getErrorCode(exception2), "same-as-old-password")) {
                            resetErrorResId = R.string.current_and_new_password_are_same;
                        } else {
                            resetErrorResId = R.string.unknown;
                        }
                    } else {
                        resetErrorResId = R.string.error_link_expired;
                    }
                    // Unauthorized errors leave for re-authentication with the mapped message.
                    // Otherwise the unknown resource acts as a marker: instead of showing that
                    // string, the message built from the exception itself is shown. Any other
                    // mapped resource is shown as a snackbar.
                    if (AppHelpers.isUnauthorizedError(exception2)) {
                        FragmentExtensions.findNavController(resetPasswordFragment).popBackStack(R.id.loginFragment, true);
                        FragmentKt.requireAuthenticationWithMessage(resetPasswordFragment, resetErrorResId);
                    } else if (resetErrorResId == R.string.unknown) {
                        View requireView4 = resetPasswordFragment.requireView();
                        SnackbarHelper.showErrorText(requireView4, AppHelpers.buildErrorMessage(exception2));
                    } else {
                        View requireView5 = resetPasswordFragment.requireView();
                        SnackbarHelper.showSnackbar(requireView5, "requireView()", resetErrorResId, requireView5);
                    }
                    // Re-enabled on every HTTP failure, including the unauthorized path, so the
                    // user can retry. A Fail event with a fresh timestamp follows.
                    resetPasswordFragment.setFormEnabled(true);
                    String formatNow3 = resetPasswordFragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.ConfirmResetPassword, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow3), new Pair("Status", "Fail")}));
                } else if (apiResult2 instanceof ApiResult.NetworkException) {
                    String formatNow4 = resetPasswordFragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.ConfirmResetPassword, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow4), new Pair("Status", "Fail")}));
                    View requireView6 = resetPasswordFragment.requireView();
                    SnackbarHelper.showErrorResId(requireView6, R.string.error_occured);
                    resetPasswordFragment.setFormEnabled(true);
                } else if (apiResult2 instanceof ApiResult.Loading) {
                    // Loading disables the form. It stays disabled until an HttpException or
                    // NetworkException re-enables it; Success leaves it disabled.
                    resetPasswordFragment.setFormEnabled(false);
                }
                return;
            case 2:
                // Kind 2: the emitted market list is not read. Every emission only makes the view
                // model run createMarketList with no arguments.
                AllMarketViewModel allMarketViewModel = (AllMarketViewModel) owner;
                List markets = (List) value;
                allMarketViewModel.createMarketList();
                return;
            case 3:
                // Kind 3: the Boolean is not read. Any emission, true or false, reports the
                // verification-almost-completed step id to onStepChanged.
                KycActivity kycActivity = (KycActivity) owner;
                Boolean completed = (Boolean) value;
                int kycDefaultState = KycActivity.DEFAULT_STATE;
                kycActivity.onStepChanged(R.id.verificationAlmostCompletedFragment);
                return;
            case 4:
                // Kind 4: the evidence statuses for the upload steps. They decide which steps and
                // dividers show, which step is selected, which check marks appear, whether the
                // flow is complete, and the title text.
                UploadEvidenceStepsFragment uploadEvidenceStepsFragment = (UploadEvidenceStepsFragment) owner;
                ApiResult apiResult3 = (ApiResult) value;
                int uploadDefaultValue = UploadEvidenceStepsFragment.DEFAULT_VALUE;
                // Loading hides the whole step container. Success shows it again before filling in
                // the steps.
                if (apiResult3 instanceof ApiResult.Loading) {
                    FrameLayout frameLayout = (FrameLayout) uploadEvidenceStepsFragment.requireView().findViewById(R.id.step_container);
                    ViewUtils.hide(frameLayout);
                } else if (apiResult3 instanceof ApiResult.Success) {
                    FrameLayout frameLayout2 = (FrameLayout) uploadEvidenceStepsFragment.requireView().findViewById(R.id.step_container);
                    ViewUtils.show(frameLayout2);
                    ApiResult.Success success2 = (ApiResult.Success) apiResult3;
                    Evidence evidence = (Evidence) success2.getResponse();
                    View requireView7 = uploadEvidenceStepsFragment.requireView();
                    FrameLayout frameLayout3 = (FrameLayout) requireView7.findViewById(R.id.step0_view);
                    ApprovalStatus proofOfAddressStatus = evidence.getProofOfAddressStatus();
                    ApprovalStatus approvalStatus = ApprovalStatus.ACCEPTED;
                    // Each of the four step views stays visible (0, View.VISIBLE) until its status
                    // is ACCEPTED, and is then gone (8, View.GONE). Any status other than
                    // ACCEPTED, including null, keeps the step visible.
                    frameLayout3.setVisibility(proofOfAddressStatus != approvalStatus ? 0 : 8);
                    FrameLayout frameLayout4 = (FrameLayout) requireView7.findViewById(R.id.step1_view);
                    frameLayout4.setVisibility(evidence.getIdCardStatus() != approvalStatus ? 0 : 8);
                    FrameLayout frameLayout5 = (FrameLayout) requireView7.findViewById(R.id.step2_view);
                    frameLayout5.setVisibility(evidence.getIdCardSecondaryStatus() != approvalStatus ? 0 : 8);
                    FrameLayout frameLayout6 = (FrameLayout) requireView7.findViewById(R.id.step3_view);
                    frameLayout6.setVisibility(evidence.getIdCardTertiaryStatus() != approvalStatus ? 0 : 8);
                    // Each divider is shown only when visible steps lie on both sides of it.
                    View findViewById = requireView7.findViewById(R.id.step0_divider);
                    FrameLayout frameLayout7 = (FrameLayout) requireView7.findViewById(R.id.step0_view);
                    boolean showStep0Divider = false;
                    if (frameLayout7.getVisibility() == 0) {
                        FrameLayout frameLayout8 = (FrameLayout) requireView7.findViewById(R.id.step1_view);
                        if (frameLayout8.getVisibility() == 0) {
                            showStep0Divider = true;
                        }
                    }
                    findViewById.setVisibility(showStep0Divider ? 0 : 8);
                    // Besides the step 1 and 2 pair, the step1 divider also shows when step 1 is
                    // hidden but steps 0 and 2 are both visible, so those two remain separated.
                    // For example, with step 0 visible, step 1 gone, step 2 visible and step 3
                    // gone, this divider shows and the step0 divider does not.
                    View findViewById2 = requireView7.findViewById(R.id.step1_divider);
                    FrameLayout frameLayout9 = (FrameLayout) requireView7.findViewById(R.id.step1_view);
                    boolean showStep1Divider = false;
                    if (frameLayout9.getVisibility() == 0) {
                        FrameLayout frameLayout10 = (FrameLayout) requireView7.findViewById(R.id.step2_view);
                        if (frameLayout10.getVisibility() == 0) {
                            showStep1Divider = true;
                        }
                    }
                    if (!showStep1Divider) {
                        FrameLayout frameLayout11 = (FrameLayout) requireView7.findViewById(R.id.step2_view);
                        if (frameLayout11.getVisibility() == 0) {
                            FrameLayout frameLayout12 = (FrameLayout) requireView7.findViewById(R.id.step0_view);
                            if (frameLayout12.getVisibility() == 0) {
                                showStep1Divider = true;
                            }
                        }
                    }
                    findViewById2.setVisibility(showStep1Divider ? 0 : 8);
                    // The step2 divider covers three pairings: step 2 with step 3, step 0 with
                    // step 3, and step 1 with step 3. For example, with only steps 0 and 3
                    // visible, the step0 and step1 dividers stay gone and this one alone shows.
                    View findViewById3 = requireView7.findViewById(R.id.step2_divider);
                    FrameLayout frameLayout13 = (FrameLayout) requireView7.findViewById(R.id.step2_view);
                    boolean showStep2Divider = false;
                    if (frameLayout13.getVisibility() == 0) {
                        FrameLayout frameLayout14 = (FrameLayout) requireView7.findViewById(R.id.step3_view);
                        if (frameLayout14.getVisibility() == 0) {
                            showStep2Divider = true;
                        }
                    }
                    if (!showStep2Divider) {
                        FrameLayout frameLayout15 = (FrameLayout) requireView7.findViewById(R.id.step3_view);
                        if (frameLayout15.getVisibility() == 0) {
                            FrameLayout frameLayout16 = (FrameLayout) requireView7.findViewById(R.id.step0_view);
                            if (frameLayout16.getVisibility() == 0) {
                                showStep2Divider = true;
                            }
                        }
                    }
                    if (!showStep2Divider) {
                        FrameLayout frameLayout17 = (FrameLayout) requireView7.findViewById(R.id.step3_view);
                        if (frameLayout17.getVisibility() == 0) {
                            FrameLayout frameLayout18 = (FrameLayout) requireView7.findViewById(R.id.step1_view);
                            if (frameLayout18.getVisibility() == 0) {
                                showStep2Divider = true;
                            }
                        }
                    }
                    findViewById3.setVisibility(showStep2Divider ? 0 : 8);
                    // EMPTY and REJECTED both count as needing an upload. The same list is reused
                    // below for step selection and for the completion check.
                    List pendingStatuses = CollectionsKt.listOf(new ApprovalStatus[]{ApprovalStatus.EMPTY, ApprovalStatus.REJECTED});
                    // Selects the first step, in the order proof of address, id card, secondary,
                    // tertiary, whose status needs an upload. If none does, no step is selected by
                    // this code.
                    if (CollectionUtils.containsItem(pendingStatuses, ((Evidence) success2.getResponse()).getProofOfAddressStatus())) {
                        uploadEvidenceStepsFragment.selectStep(0);
                    } else if (CollectionUtils.containsItem(pendingStatuses, ((Evidence) success2.getResponse()).getIdCardStatus())) {
                        uploadEvidenceStepsFragment.selectStep(1);
                    } else if (CollectionUtils.containsItem(pendingStatuses, ((Evidence) success2.getResponse()).getIdCardSecondaryStatus())) {
                        uploadEvidenceStepsFragment.selectStep(2);
                    } else if (CollectionUtils.containsItem(pendingStatuses, ((Evidence) success2.getResponse()).getIdCardTertiaryStatus())) {
                        uploadEvidenceStepsFragment.selectStep(3);
                    }
                    Evidence evidence2 = (Evidence) success2.getResponse();
                    // DECISION and ACCEPTED show the passed check mark on a step. Any status
                    // outside those two hides it, so a step can be hidden as accepted and still
                    // show its mark.
                    List passedStatuses = CollectionsKt.listOf(new ApprovalStatus[]{ApprovalStatus.DECISION, approvalStatus});
                    View appCompatImageView = (AppCompatImageView) uploadEvidenceStepsFragment.requireView().findViewById(R.id.address_step_pass);
                    appCompatImageView.setVisibility(CollectionUtils.containsItem(passedStatuses, evidence2.getProofOfAddressStatus()) ? 0 : 8);
                    View appCompatImageView2 = (AppCompatImageView) uploadEvidenceStepsFragment.requireView().findViewById(R.id.kartemelli_step_pass);
                    appCompatImageView2.setVisibility(CollectionUtils.containsItem(passedStatuses, evidence2.getIdCardStatus()) ? 0 : 8);
                    View appCompatImageView3 = (AppCompatImageView) uploadEvidenceStepsFragment.requireView().findViewById(R.id.shenasnameh_step_pass);
                    appCompatImageView3.setVisibility(CollectionUtils.containsItem(passedStatuses, evidence2.getIdCardSecondaryStatus()) ? 0 : 8);
                    View appCompatImageView4 = (AppCompatImageView) uploadEvidenceStepsFragment.requireView().findViewById(R.id.selfie_step_pass);
                    appCompatImageView4.setVisibility(CollectionUtils.containsItem(passedStatuses, evidence2.getIdCardTertiaryStatus()) ? 0 : 8);
                    // The flow counts as fully submitted when none of the four statuses is EMPTY
                    // or REJECTED; any other status, such as DECISION, counts as submitted. For
                    // example, ACCEPTED, DECISION, ACCEPTED, DECISION passes, while a single
                    // REJECTED blocks the completion dialog.
                    List submittedStatuses = CollectionsKt.listOf(new ApprovalStatus[]{((Evidence) success2.getResponse()).getIdCardStatus(), ((Evidence) success2.getResponse()).getIdCardSecondaryStatus(), ((Evidence) success2.getResponse()).getIdCardTertiaryStatus(), ((Evidence) success2.getResponse()).getProofOfAddressStatus()});
                    boolean allSubmitted = true;
                    if (!submittedStatuses.isEmpty()) {
                        Iterator it = submittedStatuses.iterator();
                        while (it.hasNext()) {
                            if (CollectionUtils.containsItem(pendingStatuses, (ApprovalStatus) it.next())) {
                                allSubmitted = false;
                                break;
                            }
                        }
                    }
                    if (allSubmitted) {
                        FragmentActivity activity = uploadEvidenceStepsFragment.requireActivity();
                        KycActivity kycActivity2;
                        // showCompletionDialog is only reached when the host is a KycActivity.
                        // Under any other host, completion is skipped silently.
                        if (activity instanceof KycActivity) {
                            kycActivity2 = (KycActivity) activity;
                        } else {
                            kycActivity2 = null;
                        }
                        if (kycActivity2 != null) {
                            kycActivity2.showCompletionDialog();
                        }
                    }
                    // A single REJECTED status among the four switches the title to the re-enter
                    // message. No branch here sets the title back when later emissions carry no
                    // rejection.
                    List currentStatuses = CollectionsKt.listOf(new ApprovalStatus[]{((Evidence) success2.getResponse()).getProofOfAddressStatus(), ((Evidence) success2.getResponse()).getIdCardStatus(), ((Evidence) success2.getResponse()).getIdCardSecondaryStatus(), ((Evidence) success2.getResponse()).getIdCardTertiaryStatus()});
                    boolean anyRejected = false;
                    if (!currentStatuses.isEmpty()) {
                        Iterator statusIterator = currentStatuses.iterator();
                        while (statusIterator.hasNext()) {
                            if (((ApprovalStatus) statusIterator.next()) == ApprovalStatus.REJECTED) {
                                anyRejected = true;
                                break;
                            }
                        }
                    }
                    if (anyRejected) {
                        ((MaterialTextView) uploadEvidenceStepsFragment.requireView().findViewById(R.id.steps_title)).setText(uploadEvidenceStepsFragment.getString(R.string.evidence_reenter_below_items));
                    }
                } else if (apiResult3 instanceof ApiResult.HttpException) {
                    // An unauthorized error pops the onboarding stack from its first step
                    // inclusive, finishes the activity, then asks for authentication with the
                    // mapped message. Other HTTP errors show that message as an error snackbar.
                    // Network results are not handled in this kind.
                    HttpException exception3 = ((ApiResult.HttpException) apiResult3).getException();
                    if (AppHelpers.isUnauthorizedError(exception3)) {
                        FragmentExtensions.findNavController(uploadEvidenceStepsFragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        uploadEvidenceStepsFragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationWithMessage(uploadEvidenceStepsFragment, AppHelpers.finnotechErrorResId(exception3));
                    } else {
                        View requireView8 = uploadEvidenceStepsFragment.requireView();
                        SnackbarHelper.showErrorResId(requireView8, AppHelpers.finnotechErrorResId(exception3));
                    }
                }
                return;
            case 5:
                // Kind 5: the result of confirming the bank card in the onboarding flow. The next
                // button and the analytics events track each outcome.
                OnboardingFinnotech2Fragment onboardingFinnotech2Fragment = (OnboardingFinnotech2Fragment) owner;
                ApiResult apiResult4 = (ApiResult) value;
                int onboardingDefaultIndex = OnboardingFinnotech2Fragment.defaultIndex;
                if (apiResult4 instanceof ApiResult.Success) {
                    // On success, the view model moves on to the next step (as the first step's success does).
                    // Three events are then tracked, and the two step events share one timestamp.
                    BuildersKt.launch(LifecycleScopes.scopeOf(onboardingFinnotech2Fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> { onboardingFinnotech2Fragment.getViewModel().onSuccess(); return kotlin.Unit.INSTANCE; });
                    // This event is sent with no properties, unlike the two step events that
                    // follow.
                    AppHelpers.trackEvent(TrackedEvent.ClientFastVerification, (List) null);
                    String formatNow5 = onboardingFinnotech2Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep3ConfirmBankCard, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow5), new Pair("Status", "Success")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmBankCardButton, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow5), new Pair("Status", "Success")}));
                } else if (apiResult4 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException2 = (ApiResult.HttpException) apiResult4;
                    HttpException exception4 = httpException2.getException();
                    // Unauthorized errors pop to the first onboarding step inclusive, finish the
                    // activity and request authentication. Other errors are sorted by server error
                    // code next.
                    if (AppHelpers.isUnauthorizedError(exception4)) {
                        FragmentExtensions.findNavController(onboardingFinnotech2Fragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        onboardingFinnotech2Fragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationWithMessage(onboardingFinnotech2Fragment, AppHelpers.finnotechErrorResId(exception4));
                    } else {
                        // invalid-step is passed to the view model to handle. bad-pan puts an
                        // inline error on the pan input. Any other code shows an error toast with
                        // the mapped message and no title.
                        String errorCode = AppHelpers.getErrorCode(exception4);
                        if (Objects.equals(errorCode, "invalid-step")) {
                            onboardingFinnotech2Fragment.getViewModel().onInvalidStep();
                        } else if (Objects.equals(errorCode, "bad-pan")) {
                            ((TextInputLayout) onboardingFinnotech2Fragment.findCachedView(R.id.pan_input)).setError(onboardingFinnotech2Fragment.getString(R.string.finnotech_bad_pan_input));
                        } else {
                            int finnotechErrorResId = AppHelpers.finnotechErrorResId(httpException2.getException());
                            View requireView9 = onboardingFinnotech2Fragment.requireView();
                            ToastType toastType = ToastType.ERROR;
                            String toastMessage = onboardingFinnotech2Fragment.getString(finnotechErrorResId);
                            ViewUtils.showToast(requireView9, new ToastNotificationModel(toastType, null, toastMessage));
                        }
                    }
                    // For every HTTP error, authorized or not, the next button is shown again and
                    // both step events are tracked as Fail with one shared timestamp.
                    MaterialButton materialButton2 = (MaterialButton) onboardingFinnotech2Fragment.findCachedView(R.id.next_step);
                    ViewUtils.show(materialButton2);
                    String formatNow6 = onboardingFinnotech2Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep3ConfirmBankCard, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow6), new Pair("Status", "Fail")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmBankCardButton, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow6), new Pair("Status", "Fail")}));
                } else if (apiResult4 instanceof ApiResult.NetworkException) {
                    // A network failure shows no message here; it only restores the next button
                    // and tracks both events as Fail.
                    MaterialButton materialButton3 = (MaterialButton) onboardingFinnotech2Fragment.findCachedView(R.id.next_step);
                    ViewUtils.show(materialButton3);
                    String formatNow7 = onboardingFinnotech2Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep3ConfirmBankCard, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow7), new Pair("Status", "Fail")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmBankCardButton, CollectionsKt.listOf(new Pair[]{new Pair("TimeStamp", formatNow7), new Pair("Status", "Fail")}));
                } else if (apiResult4 instanceof ApiResult.Loading) {
                    // Loading hides the next button, so it cannot be tapped again until a result
                    // restores it. Success does not restore it here.
                    MaterialButton materialButton4 = (MaterialButton) onboardingFinnotech2Fragment.findCachedView(R.id.next_step);
                    ViewUtils.hide(materialButton4);
                }
                return;
            case 6:
                // Kind 6: the maintenance flag for the main activity.
                MainActivity mainActivity = (MainActivity) owner;
                Boolean isInMaintenanceMode = (Boolean) value;
                int mainDefaultRequestCode = MainActivity.DEFAULT_REQUEST_CODE;
                // False does nothing, so a dialog already showing is not dismissed by this code.
                // True builds a new dialog on each emission.
                if (isInMaintenanceMode.booleanValue()) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
                    // Not cancelable, so back presses and outside taps do not close it. Only the
                    // exit button, handled by MultiActionClickListener with action 1 on the
                    // activity, can close it.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setTitle(R.string.maintenance);
                    dialogBuilder.setMessage(R.string.maintenance_mode_message);
                    AlertDialog.Builder positiveButton = dialogBuilder.setPositiveButton(R.string.exit, new MultiActionClickListener(mainActivity, 1));
                    // show() returns the displayed dialog, whose buttons are styled after it
                    // appears.
                    DialogUtilsKt.styleDialogButtons(positiveButton.show());
                }
                return;
            case 7:
                TelreNexFragment telreNexFragment = (TelreNexFragment) owner;
                // The first element must be a Boolean and the second a Number; other types make
                // the casts throw.
                Pair pair2 = (Pair) value;
                int pnlDefaultValue = TelreNexFragment.DEFAULT_VALUE;
                // Back press only happens when the flag is true and errorCount is 1. The second value of
                // the pair is passed to backPress.
                if (((Boolean) pair2.getFirst()).booleanValue() && telreNexFragment.errorCount == 1) {
                    FragmentKt.backPress(telreNexFragment, ((Number) pair2.getSecond()).intValue());
                }
                return;
            case 8:
                // Kind 8: forwards each OrderSide to the mediator. postValue hands the value to
                // the main thread, and if several are posted before that runs, only the last one
                // is delivered.
                MutableLiveData mediator = (MediatorLiveData) owner;
                OrderSide orderSide = (OrderSide) value;
                mediator.postValue(orderSide);
                return;
            case 9:
                // Kind 9: the query string is not read here. Each emission, including an empty or
                // null query, triggers createMarketList.
                MarketListViewModel marketListViewModel = (MarketListViewModel) owner;
                String query = (String) value;
                marketListViewModel.createMarketList();
                return;
            case 10:
                // Kind 10: the login state of the More screen. It rebuilds the history list when
                // logged in, wires the login buttons when logged out, and always rebuilds the
                // general settings list.
                MoreFragment moreFragment = (MoreFragment) owner;
                Boolean isLoggedIn = (Boolean) value;
                int moreDefaultValue = MoreFragment.DEFAULT_VALUE;
                // The login section and the history card are mutually exclusive: logged out shows
                // only the login section, and logged in shows only the history card.
                View findViewById4 = moreFragment.requireView().findViewById(R.id.login_section);
                findViewById4.setVisibility(!isLoggedIn.booleanValue() ? 0 : 8);
                View materialCardView = (MaterialCardView) moreFragment.requireView().findViewById(R.id.card_history_setting);
                materialCardView.setVisibility(isLoggedIn.booleanValue() ? 0 : 8);
                if (isLoggedIn.booleanValue()) {
                    // Builds three history rows as label to icon pairs: transactions, swaps,
                    // orders. Kotlin's mapOf keeps insertion order, so the rows appear in that
                    // order.
                    Pair[] pair2Arr = new Pair[3];
                    String transactionHistory = moreFragment.getString(R.string.transaction_history);
                    Integer valueOf = Integer.valueOf(R.drawable.ic_wallet);
                    pair2Arr[0] = new Pair(transactionHistory, valueOf);
                    String swapsHistory = moreFragment.getString(R.string.swaps_history_title);
                    Integer valueOf2 = Integer.valueOf(R.drawable.ic_exchange);
                    pair2Arr[1] = new Pair(swapsHistory, valueOf2);
                    String ordersHistory = moreFragment.getString(R.string.orders_history);
                    Integer valueOf3 = Integer.valueOf(R.drawable.ic_markets);
                    pair2Arr[2] = new Pair(ordersHistory, valueOf3);
                    Map fromPairs = MapsKt.mapOf(pair2Arr);
                    // findCachedView may return null, for example before the view exists; each of
                    // the three setup steps is then skipped on its own.
                    RecyclerView recyclerView = (RecyclerView) moreFragment.findCachedView(R.id.list_history_setting);
                    if (recyclerView != null) {
                        Context requireContext2 = moreFragment.requireContext();
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext2));
                    }
                    RecyclerView recyclerView2 = (RecyclerView) moreFragment.findCachedView(R.id.list_history_setting);
                    if (recyclerView2 != null) {
                        Context requireContext3 = moreFragment.requireContext();
                        // Old dividers are removed before the new one is added, so rebuilding on
                        // every emission leaves exactly one DividerItemDecoration rather than
                        // stacking lines.
                        DividerItemDecoration listDivider = new DividerItemDecoration(requireContext3, DividerItemDecoration.VERTICAL);
                        Resources resources = moreFragment.getResources();
                        ThreadLocal<TypedValue> typedValueCache = ColorResolver.typedValue;
                        Drawable drawable = ColorResolver.DrawableLoader.load(resources, android.R.drawable.divider_horizontal_bright, null);
                        // Throws NullPointerException if the platform divider drawable cannot be
                        // loaded, before any decoration is changed.
                        Objects.requireNonNull(drawable);
                        listDivider.setDrawable(drawable);
                        removeDividers(recyclerView2);
                        recyclerView2.addItemDecoration(listDivider);
                    }
                    RecyclerView recyclerView3 = (RecyclerView) moreFragment.findCachedView(R.id.list_history_setting);
                    if (recyclerView3 != null) {
                        List list2 = MapsKt.toList(fromPairs);
                        NewBadgeManager newBadgeManager = moreFragment.badgeManager;
                        // A new adapter is created on every emission with the label and icon
                        // pairs, the fragment's badge manager, and a navigator for history rows.
                        recyclerView3.setAdapter(new ProfileSettingsAdapter(list2, newBadgeManager, new MoreHistoryNavigator(moreFragment)));
                    }
                } else {
                    // Logged out: the login and register buttons inside the login section are
                    // wired to dispatching listeners on the fragment with codes 16 and 20. A
                    // missing button is skipped.
                    View materialButton5 = (MaterialButton) moreFragment.findCachedView(R.id.login_section).findViewById(R.id.login);
                    if (materialButton5 != null) {
                        materialButton5.setOnClickListener(new DispatchingClickListener(moreFragment, 16));
                    }
                    View materialButton6 = (MaterialButton) moreFragment.findCachedView(R.id.login_section).findViewById(R.id.register);
                    if (materialButton6 != null) {
                        materialButton6.setOnClickListener(new ClickDispatcher2(moreFragment, 20));
                    }
                }
                // The general rows use a LinkedHashMap, so they keep insertion order: PnL
                // management (only when that feature is enabled), crypto card, security, support,
                // widgets, settings, charity, about us. Labels are the keys, so two rows with the
                // same text would merge into one.
                Map linkedHashMap = new LinkedHashMap();
                if (moreFragment.getSettingsViewModel().features.isPnlEnabled()) {
                    String string6 = moreFragment.getString(R.string.pnl_management);
                    linkedHashMap.put(string6, Integer.valueOf(R.drawable.ic_diagram_24));
                }
                // The crypto card label is two strings joined by a space. The same concatenation
                // is rebuilt below to remove the row, so both expressions must stay identical or
                // the removal misses.
                linkedHashMap.put(moreFragment.getString(R.string.crypto_card) + " " + moreFragment.getString(R.string.brand_name), Integer.valueOf(R.drawable.ic_gift));
                String string7 = moreFragment.getString(R.string.security);
                Integer valueOf4 = Integer.valueOf(R.drawable.ic_security);
                linkedHashMap.put(string7, valueOf4);
                String string8 = moreFragment.getString(R.string.support);
                Integer valueOf5 = Integer.valueOf(R.drawable.ic_support);
                linkedHashMap.put(string8, valueOf5);
                String string9 = moreFragment.getString(R.string.widgets);
                linkedHashMap.put(string9, Integer.valueOf(R.drawable.ic_markets));
                String string10 = moreFragment.getString(R.string.action_settings);
                Integer valueOf6 = Integer.valueOf(R.drawable.ic_settings);
                linkedHashMap.put(string10, valueOf6);
                String string11 = moreFragment.getString(R.string.charity_title);
                Integer valueOf7 = Integer.valueOf(R.drawable.ic_charity);
                linkedHashMap.put(string11, valueOf7);
                String string12 = moreFragment.getString(R.string.about_us);
                Integer valueOf8 = Integer.valueOf(R.drawable.ic_about_us);
                linkedHashMap.put(string12, valueOf8);
                // Without full access, the security, PnL and crypto card rows are removed.
                // Removing PnL has no effect if it was never added. For example, with full access
                // off and PnL on, five rows remain: support, widgets, settings, charity, about us.
                if (!moreFragment.getSettingsViewModel().features.isFullAccessEnabled()) {
                    linkedHashMap.remove(moreFragment.getString(R.string.security));
                    linkedHashMap.remove(moreFragment.getString(R.string.pnl_management));
                    linkedHashMap.remove(moreFragment.getString(R.string.crypto_card) + " " + moreFragment.getString(R.string.brand_name));
                }
                RecyclerView recyclerView4 = (RecyclerView) moreFragment.findCachedView(R.id.list_general_setting);
                if (recyclerView4 != null) {
                    Context requireContext4 = moreFragment.requireContext();
                    recyclerView4.setLayoutManager(new LinearLayoutManager(requireContext4));
                }
                RecyclerView recyclerView5 = (RecyclerView) moreFragment.findCachedView(R.id.list_general_setting);
                if (recyclerView5 != null) {
                    Context requireContext5 = moreFragment.requireContext();
                    DividerItemDecoration listDivider2 = new DividerItemDecoration(requireContext5, DividerItemDecoration.VERTICAL);
                    Resources resources2 = moreFragment.getResources();
                    ThreadLocal<TypedValue> typedValueCache2 = ColorResolver.typedValue;
                    Drawable drawable2 = ColorResolver.DrawableLoader.load(resources2, android.R.drawable.divider_horizontal_bright, null);
                    Objects.requireNonNull(drawable2);
                    listDivider2.setDrawable(drawable2);
                    removeDividers(recyclerView5);
                    recyclerView5.addItemDecoration(listDivider2);
                }
                RecyclerView recyclerView6 = (RecyclerView) moreFragment.findCachedView(R.id.list_general_setting);
                if (recyclerView6 != null) {
                    List list3 = MapsKt.toList(linkedHashMap);
                    NewBadgeManager newBadgeManager2 = moreFragment.badgeManager;
                    // Same layout, divider and adapter setup as the history list, but with a
                    // navigator for the general items.
                    recyclerView6.setAdapter(new ProfileSettingsAdapter(list3, newBadgeManager2, new MoreItemNavigator(moreFragment)));
                }
                return;
            case 11:
                // Kind 11: the button is enabled exactly while the value is true. If the fragment
                // has no view yet, or the button is missing, the emission is dropped; a null
                // Boolean would throw on unboxing.
                SoftwareSecondFactorDisableFragment softwareSecondFactorDisableFragment = (SoftwareSecondFactorDisableFragment) owner;
                Boolean enabled = (Boolean) value;
                int startIndex = SoftwareSecondFactorDisableFragment.START_INDEX;
                View view = softwareSecondFactorDisableFragment.getView();
                View disableButton = null;
                if (view != null) {
                    disableButton = (MaterialButton) view.findViewById(R.id.disable);
                }
                if (disableButton != null) {
                    disableButton.setEnabled(enabled.booleanValue());
                }
                return;
            case 12:
                // Kind 12: only the presence of an id matters. Null sets hasValue to false, and
                // any id, including 0, sets it to true.
                NewTicketFragment newTicketFragment = (NewTicketFragment) owner;
                Long ticketId = (Long) value;
                int unsetId = NewTicketFragment.UNSET_ID;
                newTicketFragment.getViewModel().hasValue.setValue(Boolean.valueOf(ticketId != null));
                return;
            case 13:
                // Kind 13: the loaded ticket. It sets the title and department subtitle, the
                // closed marker, and the adapter's closed state.
                TicketDetailFragment ticketDetailFragment = (TicketDetailFragment) owner;
                ApiResult apiResult5 = (ApiResult) value;
                int noValue = TicketDetailFragment.NO_VALUE;
                if (apiResult5 instanceof ApiResult.Success) {
                    Ticket ticket = (Ticket) ((ApiResult.Success) apiResult5).getResponse();
                    String title = ticket.getTitle();
                    TicketDepartment department = ticket.getDepartment();
                    ticketDetailFragment.setToolbarTitle(title);
                    // The department name is formatted into the label with String.format, which
                    // uses the default locale.
                    String string13 = ticketDetailFragment.getString(R.string.departments_label);
                    Object[] objArr = new Object[1];
                    String departmentName = StringUtilsKt.getDepartmentName(department);
                    objArr[0] = departmentName;
                    String formatWithLocale = String.format(string13, java.util.Arrays.copyOf(objArr, 1));
                    // getActionBar returns the platform action bar and may be null, for example
                    // when the activity uses another toolbar. In that case the subtitle is
                    // skipped.
                    ActionBar actionBar = ticketDetailFragment.requireActivity().getActionBar();
                    if (actionBar != null) {
                        actionBar.setSubtitle(formatWithLocale);
                    }
                    boolean isClosed = ticket.isClosed();
                    View fragmentView = ticketDetailFragment.getView();
                    View openTicketView = null;
                    if (fragmentView != null) {
                        openTicketView = (MaterialTextView) fragmentView.findViewById(R.id.open_ticket);
                    }
                    if (openTicketView != null) {
                        // The open_ticket view is visible only for a closed ticket and gone while
                        // the ticket is open.
                        openTicketView.setVisibility(!isClosed ? 8 : 0);
                    }
                    TicketMessageAdapter ticketMessageAdapter = ticketDetailFragment.adapter;
                    // The closed flag is set before a full rebind, so every message row redraws
                    // with the new state.
                    ticketMessageAdapter.ticketClosed = isClosed;
                    ticketMessageAdapter.notifyDataSetChanged();
                } else if (apiResult5 instanceof ApiResult.HttpException) {
                    // HTTP errors show the mapped message as an error snackbar. Loading and
                    // network results leave the screen unchanged.
                    HttpException exception5 = ((ApiResult.HttpException) apiResult5).getException();
                    View requireView10 = ticketDetailFragment.requireView();
                    SnackbarHelper.showErrorResId(requireView10, AppHelpers.finnotechErrorResId(exception5));
                }
                return;
            case 14:
                // Kind 14: the user's saved addresses. It filters them for picking, fills the
                // adapter, and drives the empty, error and loading states.
                MyAddressBookFragment myAddressBookFragment = (MyAddressBookFragment) owner;
                ApiResult apiResult6 = (ApiResult) value;
                int addressDefaultIndex = MyAddressBookFragment.defaultIndex;
                if (apiResult6 instanceof ApiResult.Success) {
                    List addressList;
                    // When the screen is in selectable mode, only addresses whose symbol and chain
                    // both equal the symbol and network arguments are kept. Missing keys read as
                    // empty text, and missing arguments give null, which only matches addresses
                    // with null values. For example, arguments ABC and XYZ keep only addresses
                    // with symbol ABC on chain XYZ.
                    if (myAddressBookFragment.selectable) {
                        BaseBundle arguments = myAddressBookFragment.getArguments();
                        String network = null;
                        String symbol = arguments != null ? arguments.getString("symbol", "") : null;
                        BaseBundle arguments2 = myAddressBookFragment.getArguments();
                        if (arguments2 != null) {
                            network = arguments2.getString("network", "");
                        }
                        Iterable iterable = (Iterable) ((ApiResult.Success) apiResult6).getResponse();
                        ArrayList filtered = new ArrayList();
                        addressList = filtered;
                        for (Object item : iterable) {
                            CryptocurrencyAddress cryptocurrencyAddress = (CryptocurrencyAddress) item;
                            if (Objects.equals(cryptocurrencyAddress.getCryptocurrencySymbol(), symbol) && Objects.equals(cryptocurrencyAddress.getChain(), network)) {
                                filtered.add(item);
                            }
                        }
                    } else {
                        // In browse mode the whole response is copied as is, with no filtering.
                        addressList = CollectionUtils.copyList((Collection) ((ApiResult.Success) apiResult6).getResponse());
                    }
                    AddressListAdapter adapter = myAddressBookFragment.getAdapter();
                    // The adapter gets one copy as addresses and another as displayedAddresses, so
                    // changes to one list do not show up in the other.
                    adapter.addresses = CollectionUtils.copyList(addressList);
                    adapter.notifyDataSetChanged();
                    adapter.displayedAddresses = (ArrayList) CollectionUtils.copyList(addressList);
                    myAddressBookFragment.setContentVisible(true);
                    // An empty adapter hides the state view and then sets it to an error-state
                    // binder with a fixed message, the address-book icon and the other arguments
                    // as shown. A non-empty adapter only hides the state view.
                    if (myAddressBookFragment.getAdapter().getItemCount() == 0) {
                        ((StateViewComponent) myAddressBookFragment.findCachedView(R.id.addressStateView)).hide();
                        StateViewComponent stateViewComponent = (StateViewComponent) myAddressBookFragment.findCachedView(R.id.addressStateView);
                        StateViewComponent.setState(stateViewComponent, new ErrorStateViewBinder(new ErrorStateViewModel("\u0645\u0648\u0631\u062f\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.", null, Integer.valueOf(R.drawable.ic_address_book), 0, null, null, null, 250)));
                    } else {
                        ((StateViewComponent) myAddressBookFragment.findCachedView(R.id.addressStateView)).hide();
                    }
                } else if (apiResult6 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException3 = (ApiResult.HttpException) apiResult6;
                    int finnotechErrorResId2 = AppHelpers.finnotechErrorResId(httpException3.getException());
                    // Any HTTP error brings the create-address button back. Unauthorized errors go
                    // back with the mapped message; other errors show that message through
                    // showError.
                    View fabView = (ExtendedFloatingActionButton) myAddressBookFragment.findCachedView(R.id.fab_create_new_address);
                    fabView.setVisibility(View.VISIBLE);
                    if (AppHelpers.isUnauthorizedError(httpException3.getException())) {
                        FragmentKt.backPress(myAddressBookFragment, finnotechErrorResId2);
                    } else {
                        String string14 = myAddressBookFragment.getString(finnotechErrorResId2);
                        myAddressBookFragment.showError(string14);
                    }
                } else if (apiResult6 instanceof ApiResult.NetworkException) {
                    // A network failure shows the generic problem text and restores the
                    // create-address button.
                    String string15 = myAddressBookFragment.getString(R.string.problem_occurred_toast);
                    myAddressBookFragment.showError(string15);
                    View fabView2 = (ExtendedFloatingActionButton) myAddressBookFragment.findCachedView(R.id.fab_create_new_address);
                    fabView2.setVisibility(View.VISIBLE);
                } else if (apiResult6 instanceof ApiResult.Loading) {
                    // Loading hides the content and passes the state view, its name and the
                    // address loading layout to u_2.g.
                    myAddressBookFragment.setContentVisible(false);
                    StateViewComponent stateViewComponent2 = (StateViewComponent) myAddressBookFragment.findCachedView(R.id.addressStateView);
                    u_2.g(stateViewComponent2, "addressStateView", R.layout.address_loading_state_view, stateViewComponent2);
                }
                return;
            case 15:
                // Kind 15: a null or empty email leaves both views untouched. Otherwise the
                // condition on the next line is false, so the submit prompt is hidden, and the
                // email value is shown with the email text set.
                PersonalInformationFragment personalInformationFragment = (PersonalInformationFragment) owner;
                String email = (String) value;
                int personalDefaultIndex = PersonalInformationFragment.DEFAULT_INDEX;
                if (!(email == null || email.length() == 0)) {
                    View submitEmail = (MaterialTextView) personalInformationFragment.findViewCached(R.id.submitEmail);
                    submitEmail.setVisibility(email == null || email.length() == 0 ? 0 : 8);
                    View emailValue = (MaterialTextView) personalInformationFragment.findViewCached(R.id.emailValue);
                    emailValue.setVisibility(!(email == null || email.length() == 0) ? 0 : 8);
                    ((MaterialTextView) personalInformationFragment.findViewCached(R.id.emailValue)).setText(email);
                }
                return;
            case 16:
                // Kind 16: when the value is invalid and the seek bar is at 100 or more, every
                // percent label gets the fail color and the method returns. Otherwise labels whose
                // key is at or below the progress get the accent color and the rest get the
                // secondary color. For example, with progress 50 and keys 25, 50, 75 and 100, the
                // labels for 25 and 50 are accent and those for 75 and 100 are secondary.
                SwapFragment swapFragment = (SwapFragment) owner;
                Boolean isValid = (Boolean) value;
                int swapDefaultIndex = SwapFragment.DEFAULT_INDEX;
                if (!isValid.booleanValue() && ((IndicatorSeekBar) swapFragment.findCachedView(R.id.select_asset_seek_bar)).getProgress() >= 100) {
                    for (TextView percentView : swapFragment.percentViews.values()) {
                        ViewInflater.applyTextColor(percentView, R.color.text_fail);
                    }
                    return;
                }
                for (Map.Entry entry : swapFragment.percentViews.entrySet()) {
                    int intValue = ((Number) entry.getKey()).intValue();
                    TextView textView = (TextView) entry.getValue();
                    if (intValue <= ((IndicatorSeekBar) swapFragment.findCachedView(R.id.select_asset_seek_bar)).getProgress()) {
                        ViewInflater.applyTextColor(textView, R.color.colorAccent);
                    } else {
                        ViewInflater.applyTextColor(textView, R.color.text_secondary);
                    }
                }
                return;
            case 17:
                // Kind 17: the pair is applied only while balanceVisible is false. Otherwise the
                // emission is dropped and nothing is kept for later.
                WalletFragment walletFragment = (WalletFragment) owner;
                Pair pair22 = (Pair) value;
                int walletDefaultValue = WalletFragment.DEFAULT_VALUE;
                if (!walletFragment.balanceVisible) {
                    ListAdapter listAdapter = walletFragment.balanceFormatter;
                    // The first element goes to submitList, where ListAdapter computes the diff
                    // asynchronously. The second element replaces the networks list on the same
                    // adapter.
                    listAdapter.submitList((List) pair22.getFirst());
                    BalanceOverviewAdapter balanceOverviewAdapter = walletFragment.balanceFormatter;
                    balanceOverviewAdapter.networks = (List) pair22.getSecond();
                }
                return;
            case 18:
                // Kind 18: the list is not read. Any emission calls initBalanceOverviews on the
                // view model.
                WalletViewModel walletViewModel = (WalletViewModel) owner;
                List list4 = (List) value;
                WalletViewModel.initBalanceOverviews(walletViewModel);
                return;
            default:
                // Any kind outside 0 to 18 ends up here, so the target must be a
                // DestinationInfoFragment and the value an ApiResult.
                DestinationInfoFragment destinationInfoFragment = (DestinationInfoFragment) owner;
                ApiResult apiResult7 = (ApiResult) value;
                int destinationZero = DestinationInfoFragment.ZERO;
                if (apiResult7 instanceof ApiResult.Success) {
                    // Success replaces the addresses field with the response list as it is.
                    // Loading and network results leave the previous list in place.
                    destinationInfoFragment.addresses = (List) ((ApiResult.Success) apiResult7).getResponse();
                } else if (apiResult7 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException4 = (ApiResult.HttpException) apiResult7;
                    // An unauthorized error goes back with the mapped message. Other HTTP errors
                    // show the same message as an error snackbar on the fragment's view.
                    if (AppHelpers.isUnauthorizedError(httpException4.getException())) {
                        FragmentKt.backPress(destinationInfoFragment, AppHelpers.finnotechErrorResId(httpException4.getException()));
                    } else {
                        View requireView11 = destinationInfoFragment.requireView();
                        SnackbarHelper.showErrorText(requireView11, destinationInfoFragment.getString(AppHelpers.finnotechErrorResId(httpException4.getException())));
                    }
                }
                return;
        }
    }
}

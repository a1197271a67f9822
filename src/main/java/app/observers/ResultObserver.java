/*
 * Routes LiveData emissions for several unrelated screens through one Observer: caseId picks the
 * branch in onChanged, and first and second hold the two objects that branch acts on. Branch 0
 * filters dashboard banners, 1 drives the fixed-phone code step, 2 handles the personal-info
 * confirmation step, 3 builds the profit-and-loss title, 4 syncs the trade percent slider, 5
 * removes a terminated session, 6 fills address suggestions, and any other id renders withdrawal
 * details. The ApiResult branches mostly follow one pattern: Success updates views, HttpException
 * either leaves the screen on an unauthorized error or shows a mapped message, NetworkException
 * shows a generic error, and Loading toggles a spinner. The observer keeps no state between calls
 * beyond its three final fields, so one instance can receive any number of emissions.
 */
package app.observers;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.warkiz.widget.IndicatorSeekBar;

import app.util.AppHelpers;
import app.banner.BannerSliderAdapter;
import bundles.BundleUtils;
import kotlin.collections.CollectionsKt;
import colors.ColorResolver;
import views.ViewUtils;
import app.banking.ui.StringUtilsKt;
import app.util.FragmentExtensions;
import app.kyc.async.EvidenceIrFixedPhoneCountDownTimer;
import app.kyc.async.EvidenceIrFixedPhoneViewUpdater;
import app.ui2.SwitchClickListener;
import app.telrenex.ui.TelreNexTotalAssetsView;
import sessions.SessionsAdapter;
import app.widget.SnackbarHelper;
import text.StringUtils;
import app.toast.ToastType;
import app.ui4.TrackedEvent;
import android.transition.TransitionManager;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.DescriptionFormatter;
import app.ui3.SuggestionAdapter;
import app.ui3.TradeUtilsKt;
import views.ViewInflater;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.data.model.Banner;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment;
import io.nordadex.stadroid.kyc.presentation.basic.ApiConsoleErrorDialogFragment;
import io.nordadex.stadroid.kyc.presentation.basic.NotMatchErrorDialogFragment;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;
import io.nordadex.stadroid.telrenex.data.model.PnlValue;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.model.SessionData;
import io.nordadex.stadroid.profile.data.model.Session;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.Withdraw;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

/**
 * Observer shared by several screens; {@code caseId} selects which screen's handler runs.
 */
public final class ResultObserver implements Observer {
    /**
     * Chooses the branch in onChanged. Values 0 to 6 have their own cases, and every other value
     * falls to the withdrawal-detail default.
     */
    public final int caseId;
    /**
     * Second captured object. Its expected type depends on caseId: a View in most branches, the
     * TelreNexTotalAssetsView in 3 and the DestinationInfoFragment in 6. A mismatch fails with
     * ClassCastException when the branch casts it.
     */
    public final Object second;
    /**
     * First captured object, usually the owning fragment or adapter; branch 3 expects a Context
     * here. Like second, it is only cast inside onChanged, so a wrong type surfaces on the first
     * emission rather than at construction.
     */
    public final Object first;

    /**
     * Fixes caseId to 1, the fixed-phone branch. It stores the root view as second and the
     * fragment as first, the order in which that branch casts them.
     */
    public ResultObserver(View view, EvidenceIrFixedPhoneFragment fragment) {
        this.caseId = 1;
        this.second = view;
        this.first = fragment;
    }


    /**
     * General form for every other branch. The caller must pair caseId with the object types that
     * branch casts; for example, caseId 0 needs a BannerSliderAdapter first and a View second.
     */
    public ResultObserver(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Called with each emitted value. The switch hands obj to exactly one branch, which casts it
     * to the type it expects: a list, ApiResult, PnlValue, BigDecimal or session id string.
     */
    @Override
    public final void onChanged(Object obj) {
        // Generic problem message, shown for NetworkException in branch 1 and in the default
        // branch.
        Integer problemMessage = R.string.problem_occurred_toast;
        // Holds the coin name in branch 3. It stays null when the criterion currency or its symbol
        // is missing, and the title then ends with an empty string.
        String str = null;
        // Set to Unit in the default branch once a status has been shown. If it is still null
        // afterwards, the withdrawal had no status and the scheduled text is used instead.
        Object marker = null;
        // 8 is the value of View.GONE; the default branch uses it to hide the pay button for
        // off-chain withdrawals.
        int i = 8;
        switch (this.caseId) {
            // Dashboard banners: only banners that carry a source link reach the slider.
            case 0: {
                BannerSliderAdapter bannerAdaptor = (BannerSliderAdapter) this.first;
                View view = (View) this.second;
                Iterable banners = (List) obj;
                int i1 = DashboardHeaderFragment.DEFAULT_INDEX;
                // These checks throw NullPointerException if either captured object is null,
                // before any view is touched.
                Intrinsics.checkNotNullParameter(bannerAdaptor, "$bannerAdaptor");
                Intrinsics.checkNotNullParameter(view, "$view");
                // A null list leaves the adapter and the banner state view untouched, so the
                // previous banners stay on screen.
                if (banners != null) {
                    ArrayList withLink = new ArrayList<>();
                    for (Object banner : banners) {
                        if (((Banner) banner).getSourceLink() != null) {
                            withLink.add(banner);
                        }
                    }
                    // Replaces the adapter's list rather than appending to it, notifies the whole
                    // data set, then hides the banner state view. An empty filtered list still
                    // hides the state view and leaves an empty slider.
                    bannerAdaptor.banners = withLink;
                    bannerAdaptor.notifyDataSetChanged();
                    ((StateViewComponent) view.findViewById(R.id.bannerStateView)).hide();
                }
                return;
            }
            // Fixed-phone verification: reacts to the result of the request that sends a code to
            // the entered number.
            case 1: {
                View view = (View) this.second;
                EvidenceIrFixedPhoneFragment this$0 = (EvidenceIrFixedPhoneFragment) this.first;
                ApiResult apiResult = (ApiResult) obj;
                int i2 = EvidenceIrFixedPhoneFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.button_next);
                Intrinsics.checkNotNullExpressionValue(materialButton, "view.button_next");
                // Runs before the result check, so the next button stops loading on every
                // emission, Loading included.
                ViewUtils.hideLoading(materialButton);
                // On success the page switches from number entry to code entry.
                if (apiResult instanceof ApiResult.Success) {
                    ViewGroup sceneRoot = (ViewGroup) view;
                    TextInputLayout hintLayout = null;
                    // Animates the visibility changes below inside the root view, which is cast to
                    // ViewGroup and so must be one.
                    TransitionManager.beginDelayedTransition(sceneRoot, null);
                    View telNumber = (TextInputLayout) view.findViewById(R.id.tel_number);
                    if (telNumber != null) {
                        telNumber.setVisibility(View.GONE);
                    }
                    View nextButton = (MaterialButton) view.findViewById(R.id.button_next);
                    if (nextButton != null) {
                        nextButton.setVisibility(View.GONE);
                    }
                    View otpBox = view.findViewById(R.id.otp_box);
                    if (otpBox != null) {
                        otpBox.setVisibility(View.VISIBLE);
                    }
                    View message = (TextView) view.findViewById(R.id.page_message);
                    Intrinsics.checkNotNullExpressionValue(message, "view.page_message");
                    message.setVisibility(View.GONE);
                    // Clears any previous code so that a re-sent code starts from an empty field.
                    com.google.android.material.textfield.TextInputLayout textInputLayout = (TextInputLayout) view.findViewById(R.id.confirmation_code);
                    if (textInputLayout != null) {
                        EditText editText = textInputLayout.getEditText();
                        if (editText != null) {
                            Editable code = editText.getText();
                            if (code != null) {
                                code.clear();
                            }
                        }
                    }
                    // Hides the resend control while the countdown runs. The timer receives the
                    // fragment so it can act on it as it ticks or ends.
                    this$0.setResendVisible(false);
                    // 120 seconds gives 120000 ms. The progress bar max is set to the same number
                    // so its progress can be expressed in milliseconds.
                    long countdownMillis = TimeUnit.SECONDS.toMillis(120L);
                    // The started timer is stored in the fragment's timer field, replacing any
                    // reference held from an earlier send.
                    this$0.timer = new EvidenceIrFixedPhoneCountDownTimer(countdownMillis, this$0).start();
                    View fragmentView = this$0.getView();
                    // The progress bar is looked up through the fragment's current view, not the
                    // captured one, and is skipped if either view or bar is missing.
                    ProgressBar progressBar = fragmentView == null ? null : (ProgressBar) fragmentView.findViewById(R.id.progress_timer);
                    if (progressBar != null) {
                        progressBar.setMax((int) countdownMillis);
                    }
                    TextView title = (TextView) view.findViewById(R.id.page_title);
                    if (title != null) {
                        title.setText(this$0.getString(R.string.evidence_ir_enter_received_code));
                    }
                    View otpMessage = (TextView) view.findViewById(R.id.otp_message);
                    if (otpMessage != null) {
                        otpMessage.setVisibility(View.VISIBLE);
                    }
                    TextView textView = (TextView) view.findViewById(R.id.otp_message);
                    if (textView != null) {
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Wraps the phone number with BidiFormatter so its digits keep their order
                    // when inserted into right-to-left text.
                    String unicodeWrap = BidiFormatter.getInstance().unicodeWrap(this$0.phoneNumber);
                    String string = this$0.getString(R.string.phone_code_sent_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.phone_code_sent_message)");
                    // Substitutes the wrapped number into the sent-message template;
                    // DescriptionFormatter then turns the result into styled text.
                    String formatted = String.format(string, Arrays.copyOf(new Object[]{unicodeWrap}, 1));
                    Intrinsics.checkNotNullExpressionValue(formatted, "format(this, *args)");
                    Spanned text = DescriptionFormatter.format(formatted);
                    SpannableString spannableString = new SpannableString(text);
                    // Attaches a clickable span whose action runs EvidenceIrFixedPhoneViewUpdater
                    // with 0 on this fragment and view. The LinkMovementMethod set above is what
                    // lets the TextView deliver those clicks.
                    DescriptionFormatter.setClickableSpan(spannableString, () -> { new EvidenceIrFixedPhoneViewUpdater(this$0, view).invoke(0); return Unit.INSTANCE; });
                    View otpBox2 = view.findViewById(R.id.otp_box);
                    if (otpBox2 != null) {
                        hintLayout = (TextInputLayout) otpBox2.findViewById(R.id.confirmation_code);
                    }
                    if (hintLayout != null) {
                        hintLayout.setHint(this$0.getString(R.string.phone_confirmation_code));
                    }
                    TextView textView2 = (TextView) view.findViewById(R.id.otp_message);
                    if (textView2 != null) {
                        Context context = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // Colors the link with the resolved colorAccent, then sets the spannable
                        // text built above.
                        textView2.setLinkTextColor(ColorResolver.resolveColor(this$0.getResources(), R.color.colorAccent)); textView2.setText(spannableString);
                    }
                    // Stamps the analytics event with the current time, formatted by the
                    // fragment's start-date formatter, and marks the step as Success.
                    String format = this$0.getStartDate().format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FullKycStep1FixedPhoneNumber, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format), new Pair<>("Status", "Success")}));
                } else if (apiResult instanceof ApiResult.HttpException) {
                    // Error handling takes one of three paths depending on the server error.
                    HttpException error = ((ApiResult.HttpException) apiResult).getException();
                    // An unauthorized error pops the back stack up to and including
                    // onboardingFinnotech0Fragment and finishes the activity. It still shows the
                    // mapped error snackbar on this fragment's view.
                    if (AppHelpers.isUnauthorizedError(error)) {
                        FragmentExtensions.findNavController(this$0).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        this$0.requireActivity().finish();
                        SnackbarHelper.showError(this$0.requireView(), AppHelpers.finnotechErrorResId(error));
                    } else if (Intrinsics.areEqual(AppHelpers.getErrorCode(error), "invalid-step")) {
                        this$0.getViewModel().onInvalidStep();
                    } else {
                        View requireView = this$0.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        SnackbarHelper.showError(requireView, AppHelpers.finnotechErrorResId(error));
                    }
                    // Every HttpException path, including unauthorized, records a Fail event.
                    String format2 = this$0.getStartDate().format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FullKycStep1FixedPhoneNumber, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format2), new Pair<>("Status", "Fail")}));
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    // Connection failures show the generic problem message and also record Fail.
                    // Loading, or any other result, only gets the hideLoading above.
                    View requireView2 = this$0.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView2, "requireView()");
                    SnackbarHelper.showError(requireView2, problemMessage);
                    String format3 = this$0.getStartDate().format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FullKycStep1FixedPhoneNumber, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format3), new Pair<>("Status", "Fail")}));
                }
                return;
            }
            // Personal-info confirmation: success, server errors, connection errors and loading
            // each adjust the form.
            case 2: {
                OnboardingFinnotech1Fragment this$02 = (OnboardingFinnotech1Fragment) this.first;
                View view = (View) this.second;
                ApiResult apiResult2 = (ApiResult) obj;
                int i4 = OnboardingFinnotech1Fragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                if (apiResult2 instanceof ApiResult.Success) {
                    View requireView3 = this$02.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView3, "requireView()");
                    ToastType successType = ToastType.SUCCESS;
                    String confirmed = this$02.getString(R.string.personal_info_confirmed_successful);
                    // Shows a success toast with the confirmation text before telling the view
                    // model, then records both analytics events with one shared timestamp.
                    ViewUtils.showToast(requireView3, new ToastNotificationModel(successType, null, confirmed));
                    this$02.getViewModel().onSuccess();
                    String format4 = this$02.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep2ConfirmInformation, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format4), new Pair<>("Status", "Success")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmOrContinueButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format4), new Pair<>("Status", "Success")}));
                } else if (apiResult2 instanceof ApiResult.HttpException) {
                    HttpException error2 = ((ApiResult.HttpException) apiResult2).getException();
                    // The labeled block lets each handled error exit with break handled. That
                    // skips the rest of the block but still reaches the loading reset and Fail
                    // tracking after it.
                    handled:
                    {
                        // An unauthorized error finishes the activity and shows the mapped message
                        // as a snackbar, without entering the code checks.
                        if (AppHelpers.isUnauthorizedError(error2)) {
                            this$02.requireActivity().finish();
                            SnackbarHelper.showError(this$02.requireView(), AppHelpers.finnotechErrorResId(error2));
                        } else {
                            String errorCode = AppHelpers.getErrorCode(error2);
                            if (errorCode != null) {
                                // Matches the error code by comparing its hash first and then
                                // confirming with equals, so a hash match alone never selects a
                                // branch.
                                int hashCode = errorCode.hashCode();
                                if (hashCode != 198419586) {
                                    if (hashCode != 971036807) {
                                        // "third-party-error" opens ApiConsoleErrorDialogFragment.
                                        if (hashCode == 1160409339 && errorCode.equals("third-party-error")) {
                                            new ApiConsoleErrorDialogFragment().show(this$02.getParentFragmentManager(), null);
                                            break handled;
                                        }
                                    } else if (errorCode.equals("phone-national-code-not-match")) {
                                        NotMatchErrorDialogFragment notMatchErrorDialogFragment = new NotMatchErrorDialogFragment();
                                        notMatchErrorDialogFragment.setArguments(BundleUtils.bundleOf(new Pair<>("error", "phone-national-code-not-match")));
                                        notMatchErrorDialogFragment.show(this$02.getParentFragmentManager(), null);
                                        break handled;
                                    }
                                } else if (errorCode.equals("not-valid")) {
                                    NotMatchErrorDialogFragment notMatchErrorDialogFragment2 = new NotMatchErrorDialogFragment();
                                    notMatchErrorDialogFragment2.setArguments(BundleUtils.bundleOf(new Pair<>("error", "not-valid")));
                                    notMatchErrorDialogFragment2.show(this$02.getParentFragmentManager(), null);
                                    // For "not-valid", the form is also highlighted with an empty
                                    // message after the dialog opens.
                                    this$02.highlightInvalidField("");
                                    break handled;
                                }
                            }
                            // Codes without a dialog fall through to here. highlightInvalidField
                            // gets an empty message before a field-level error is tried.
                            this$02.highlightInvalidField("");
                            // Reads the code again for the field checks; a null code skips
                            // straight to the generic toast.
                            String errorCode2 = AppHelpers.getErrorCode(error2);
                            if (errorCode2 != null) {
                                int hashCode2 = errorCode2.hashCode();
                                if (hashCode2 != -940305510) {
                                    if (hashCode2 != -137649584) {
                                        // Each matched code puts its message on the matching
                                        // field: national code, first name or last name.
                                        if (hashCode2 == 198419586 && errorCode2.equals("not-valid")) {
                                            ((TextInputLayout) this$02.getCachedView(R.id.national_code)).setError(this$02.getString(R.string.finnotech_bad_card_pin_input));
                                            break handled;
                                        }
                                    } else if (errorCode2.equals("bad-first-name")) {
                                        ((TextInputLayout) this$02.getCachedView(R.id.first_name)).setError(this$02.getString(R.string.finnotech_bad_first_name));
                                        break handled;
                                    }
                                } else if (errorCode2.equals("bad-last-name")) {
                                    ((TextInputLayout) this$02.getCachedView(R.id.last_name)).setError(this$02.getString(R.string.finnotech_bad_last_name));
                                    break handled;
                                }
                            }
                            // Codes with no field mapping get a toast with the finnotechErrorResId
                            // message, and the same text is passed to highlightInvalidField.
                            int errorResId3 = AppHelpers.finnotechErrorResId(error2);
                            View requireView4 = this$02.requireView();
                            Intrinsics.checkNotNullExpressionValue(requireView4, "requireView()");
                            ToastType toastType = ToastType.ERROR;
                            String string2 = this$02.getString(errorResId3);
                            ViewUtils.showToast(requireView4, new ToastNotificationModel(toastType, null, string2));
                            String string3 = this$02.getString(errorResId3);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(errorMessage)");
                            this$02.highlightInvalidField(string3);
                        }
                    }
                    // Every HttpException path reaches this point, so the next-step button always
                    // stops loading and two Fail events are recorded.
                    MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.next_step);
                    Intrinsics.checkNotNullExpressionValue(materialButton2, "view.next_step");
                    ViewUtils.hideLoading(materialButton2);
                    String format5 = this$02.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep2ConfirmInformation, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format5), new Pair<>("Status", "Fail")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmOrContinueButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format5), new Pair<>("Status", "Fail")}));
                } else if (apiResult2 instanceof ApiResult.NetworkException) {
                    // Connection errors pass "unlock all" to highlightInvalidField, then reset the
                    // button and record Fail, as the HTTP path does.
                    this$02.highlightInvalidField("unlock all");
                    MaterialButton materialButton3 = (MaterialButton) view.findViewById(R.id.next_step);
                    Intrinsics.checkNotNullExpressionValue(materialButton3, "view.next_step");
                    ViewUtils.hideLoading(materialButton3);
                    String format6 = this$02.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep2ConfirmInformation, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format6), new Pair<>("Status", "Fail")}));
                    AppHelpers.trackEvent(TrackedEvent.EnterConfirmOrContinueButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format6), new Pair<>("Status", "Fail")}));
                } else if (apiResult2 instanceof ApiResult.Loading) {
                    // While loading, the button shows progress and every input is disabled and
                    // made unfocusable.
                    MaterialButton materialButton4 = (MaterialButton) view.findViewById(R.id.next_step);
                    Intrinsics.checkNotNullExpressionValue(materialButton4, "view.next_step");
                    ViewUtils.showLoading(materialButton4);
                    // The national-code and date-part inputs come from getCachedView. The name,
                    // father-name and birthday inputs are looked up on the fragment's current
                    // view, and each is skipped when that view or the input is null.
                    com.google.android.material.textfield.TextInputLayout textInputLayout3 = (TextInputLayout) this$02.getCachedView(R.id.national_code);
                    if (textInputLayout3 != null) {
                        textInputLayout3.setEnabled(false);
                    }
                    ((TextInputLayout) this$02.getCachedView(R.id.national_code)).setFocusable(false);
                    View view6 = this$02.getView();
                    com.google.android.material.textfield.TextInputLayout textInputLayout4 = view6 == null ? null : (TextInputLayout) view6.findViewById(R.id.first_name);
                    if (textInputLayout4 != null) {
                        textInputLayout4.setEnabled(false);
                    }
                    View view7 = this$02.getView();
                    View textInputLayout5 = view7 == null ? null : (TextInputLayout) view7.findViewById(R.id.first_name);
                    if (textInputLayout5 != null) {
                        textInputLayout5.setFocusable(false);
                    }
                    View view8 = this$02.getView();
                    com.google.android.material.textfield.TextInputLayout textInputLayout6 = view8 == null ? null : (TextInputLayout) view8.findViewById(R.id.last_name);
                    if (textInputLayout6 != null) {
                        textInputLayout6.setEnabled(false);
                    }
                    View view9 = this$02.getView();
                    View textInputLayout7 = view9 == null ? null : (TextInputLayout) view9.findViewById(R.id.last_name);
                    if (textInputLayout7 != null) {
                        textInputLayout7.setFocusable(false);
                    }
                    View view10 = this$02.getView();
                    com.google.android.material.textfield.TextInputLayout textInputLayout8 = view10 == null ? null : (TextInputLayout) view10.findViewById(R.id.father_name);
                    if (textInputLayout8 != null) {
                        textInputLayout8.setEnabled(false);
                    }
                    View view11 = this$02.getView();
                    View textInputLayout9 = view11 == null ? null : (TextInputLayout) view11.findViewById(R.id.father_name);
                    if (textInputLayout9 != null) {
                        textInputLayout9.setFocusable(false);
                    }
                    View view12 = this$02.getView();
                    com.google.android.material.textfield.TextInputLayout textInputLayout10 = view12 == null ? null : (TextInputLayout) view12.findViewById(R.id.birthday);
                    if (textInputLayout10 != null) {
                        textInputLayout10.setEnabled(false);
                    }
                    View view13 = this$02.getView();
                    View textInputLayout11 = view13 == null ? null : (TextInputLayout) view13.findViewById(R.id.birthday);
                    if (textInputLayout11 != null) {
                        textInputLayout11.setFocusable(false);
                    }
                    ((TextInputLayout) this$02.getCachedView(R.id.input_year)).setEnabled(false);
                    ((TextInputLayout) this$02.getCachedView(R.id.input_year)).setFocusable(false);
                    ((TextInputLayout) this$02.getCachedView(R.id.input_month)).setEnabled(false);
                    ((TextInputLayout) this$02.getCachedView(R.id.input_month)).setFocusable(false);
                    ((TextInputLayout) this$02.getCachedView(R.id.input_day)).setEnabled(false);
                    ((TextInputLayout) this$02.getCachedView(R.id.input_day)).setFocusable(false);
                }
                return;
            }
            // Profit-and-loss title: builds "(percent) amount coin", placing the signs according
            // to layout direction.
            case 3: {
                Context context = (Context) this.first;
                TelreNexTotalAssetsView this$03 = (TelreNexTotalAssetsView) this.second;
                PnlValue pnlValue = (PnlValue) obj;
                int i5 = TelreNexTotalAssetsView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Each sign depends on whether the value's string form contains "-"; zero and
                // positive values get "+".
                String percentText = pnlValue.getPercent().toString();
                Intrinsics.checkNotNullExpressionValue(percentText, "it.percent.toString()");
                String amountSign = "-";
                String percentSign;
                if (StringUtils.contains(percentText, "-", false)) {
                    percentSign = "-";
                } else {
                    percentSign = "+";
                }
                String amountText = pnlValue.getAmount().toString();
                Intrinsics.checkNotNullExpressionValue(amountText, "it.amount.toString()");
                if (!StringUtils.contains(amountText, "-", false)) {
                    amountSign = "+";
                }
                String shownPercent;
                // Right-to-left puts the sign after the number, so a percent of -2.5 becomes "%
                // 2.5-", while left-to-right keeps "-2.5 %".
                if (ViewUtils.isRtl(context)) {
                    StringBuilder percentBuilder = new StringBuilder("% ");
                    String percentValue = pnlValue.getPercent().toString();
                    Intrinsics.checkNotNullExpressionValue(percentValue, "it.percent.toString()");
                    // replace removes every occurrence of the sign character, and the sign is then
                    // appended once at the end.
                    shownPercent = percentBuilder.append(percentValue.replace(percentSign, "")).append(percentSign).toString();
                } else {
                    shownPercent = pnlValue.getPercent() + " %";
                }
                // The amount follows the same rule. In right-to-left the sign is stripped from the
                // formatted amount and appended, so if formatAmount gives "-150" the text becomes
                // "150-"; left-to-right shows formatAmount's output unchanged.
                String flatPercent = ViewUtils.isRtl(context) ? TradeUtilsKt.formatAmount(pnlValue.getAmount(), this$03.criterionCurrency.getValue()).replace(amountSign, "") + amountSign
                        : TradeUtilsKt.formatAmount(pnlValue.getAmount(), this$03.criterionCurrency.getValue());
                // With left-to-right layout, percent 3.1 and a formatted amount "150", the text so
                // far is "(3.1 %) 150 ".
                StringBuilder append = new StringBuilder().append('(').append(shownPercent).append(") ").append(flatPercent).append(' ');
                Currency value2 = this$03.criterionCurrency.getValue();
                // The coin name for the criterion currency's symbol ends the text. With no
                // currency or no symbol, an empty string is appended and the trailing space
                // remains.
                if (value2 != null) {
                    String symbol = value2.getSymbol();
                    if (symbol != null) {
                        str = CoinUtilsKt.getCoinName(symbol, context);
                        marker = str;
                    }
                }
                // The text is stored on the view before it is shown, so totalAssetInMainFiatText
                // matches the title after this branch.
                String totalText = this$03.totalAssetInMainFiatText = append.append(str != null ? str : "").toString();
                this$03.binding.titleText.setText(totalText);
                return;
            }
            // Trade form: reacts to a new price value without reading it; quantities and the
            // slider are recomputed from the view model.
            case 4: {
                VerticalTradeFragment this$04 = (VerticalTradeFragment) this.first;
                View view = (View) this.second;
                BigDecimal bigDecimal = (BigDecimal) obj;
                int i6 = VerticalTradeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // A suggested price is applied only once a quantity has been entered.
                if (this$04.getViewModel().quantityInput.getValue() != null) {
                    this$04.applySuggestedPrice(false);
                }
                this$04.updateQuoteVolume(view);
                IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) view.findViewById(R.id.order_select_amount_percent_seeker);
                // The slider position comes from the order amount compared with the available
                // balance.
                BigDecimal value3 = this$04.getViewModel().orderAmount.getValue();
                if (value3 != null) {
                    // areEqual relies on BigDecimal.equals, which compares scale. So 0 matches
                    // ZERO, but an amount such as 0.00 takes the percentage path below.
                    if (Intrinsics.areEqual(value3, BigDecimal.ZERO)) {
                        this$04.setPercentSeeker(view, 0.0F);
                    } else {
                        BigDecimal value4 = this$04.getViewModel().availableValue.getValue();
                        // With no available value, the slider stays where it was.
                        if (value4 != null) {
                            // An amount above the balance, e.g. 150 against 100, pushes the slider
                            // past its max. It paints thumb, ticks and labels with the failure
                            // color instead of calling setPercentSeeker.
                            if (value3.compareTo(value4) > 0) {
                                indicatorSeekBar.setProgress(indicatorSeekBar.getMax() + 1);
                                indicatorSeekBar.thumbColor(indicatorSeekBar.getResources().getColor(R.color.text_fail));
                                indicatorSeekBar.tickMarksColor(indicatorSeekBar.getResources().getColor(R.color.text_fail));
                                indicatorSeekBar.tickTextsColor(indicatorSeekBar.getResources().getColor(R.color.text_fail));
                                this$04.colorPercentLabels(view, this$04.percentOf(value3, value4), false);
                            } else {
                                // Within the balance, the slider goes to percentOf(amount,
                                // available).
                                this$04.setPercentSeeker(view, this$04.percentOf(value3, value4));
                            }
                        }
                    }
                } else {
                    // A null order amount resets the slider to 0.
                    this$04.setPercentSeeker(view, 0.0F);
                }
                return;
            }
            // Session termination: the emitted value is the id of the session that was ended.
            case 5: {
                SessionsFragment this$05 = (SessionsFragment) this.first;
                View view = (View) this.second;
                String sessionId = (String) obj;
                int i7 = SessionsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                SessionsAdapter sessionsAdapter = this$05.sessionAdapter;
                // An unset adapter throws UninitializedPropertyAccessException naming "adapter";
                // the throw null after it is never reached.
                if (sessionsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(sessionId, "sessionId");
                // Linear search for the first session whose data has this id; sessions with null
                // data never match. For sessions a, b, c and id b the index is 1, and no match
                // leaves -1.
                Iterator<SessionData> sessionIterator = sessionsAdapter.sessions.iterator();
                int i8 = 0;
                while (true) {
                    if (!sessionIterator.hasNext()) {
                        i8 = -1;
                        break;
                    }
                    Session data = sessionIterator.next().getData();
                    if (Intrinsics.areEqual(data != null ? data.getSessionId() : null, sessionId)) {
                        break;
                    }
                    i8++;
                }
                // Only a found session is removed. notifyItemRemoved gets the same index, so the
                // list animates just that row.
                if (i8 != -1) {
                    sessionsAdapter.sessions.remove(i8);
                    sessionsAdapter.notifyItemRemoved(i8);
                }
                // The success snackbar appears even when no row matched.
                View requireView5 = this$05.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView5, "requireView()");
                SnackbarHelper.showSuccess(requireView5, this$05.getString(R.string.session_terminated_successfully));
                SessionsAdapter sessionsAdapter2 = this$05.sessionAdapter;
                if (sessionsAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // If the adapter is empty after removal, the empty state shows and the terminate
                // tip is hidden. Otherwise the state view is hidden and the tip shown.
                if (sessionsAdapter2.getItemCount() == 0) {
                    this$05.showEmptyState();
                    View materialTextView = (MaterialTextView) view.findViewById(R.id.terminate_session_tip);
                    if (materialTextView != null) {
                        materialTextView.setVisibility(View.GONE);
                    }
                } else {
                    ((StateViewComponent) view.findViewById(R.id.sessionStateView)).hide();
                    View materialTextView2 = (MaterialTextView) view.findViewById(R.id.terminate_session_tip);
                    if (materialTextView2 != null) {
                        materialTextView2.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Address suggestions: a successful lookup replaces the autocomplete data.
            case 6: {
                SuggestionAdapter autoSuggestAdapter = (SuggestionAdapter) this.first;
                Fragment this$06 = (DestinationInfoFragment) this.second;
                ApiResult apiResult3 = (ApiResult) obj;
                int i9 = DestinationInfoFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(autoSuggestAdapter, "$autoSuggestAdapter");
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                if (apiResult3 instanceof ApiResult.Success) {
                    ApiResult.Success success = (ApiResult.Success) apiResult3;
                    // The response list becomes the adapter's suggestions; checkNotNullParameter
                    // rejects a null response with NullPointerException.
                    List response = (List) success.getResponse();
                    Intrinsics.checkNotNullParameter(response, "<set-?>");
                    autoSuggestAdapter.suggestions = response;
                    Iterable addresses = (Iterable) success.getResponse();
                    // The capacity is the response size, or 10 when collectionSizeOrDefault cannot
                    // get a size from the iterable.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
                    for (CryptocurrencyAddress address : (Iterable<CryptocurrencyAddress>) addresses) {
                        arrayList.add(address.getAddress());
                    }
                    // allItems is cleared and refilled with one address string per
                    // CryptocurrencyAddress, in response order, before the adapter is notified.
                    autoSuggestAdapter.allItems.clear();
                    autoSuggestAdapter.allItems.addAll(arrayList);
                    autoSuggestAdapter.notifyDataSetChanged();
                } else if (apiResult3 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpError = (ApiResult.HttpException) apiResult3;
                    // An unauthorized error goes back with the mapped message; any other HTTP
                    // error shows that message as a snackbar. Connection errors and loading states
                    // are ignored here.
                    if (AppHelpers.isUnauthorizedError(httpError.getException())) {
                        app.ext.FragmentKt.backPress(this$06, AppHelpers.finnotechErrorResId(httpError.getException()));
                    } else {
                        View requireView6 = this$06.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView6, "requireView()");
                        SnackbarHelper.showMessage(requireView6, this$06.getString(AppHelpers.finnotechErrorResId(httpError.getException())));
                    }
                }
                return;
            }
            // Withdrawal detail, reached by any caseId other than 0 to 6. The success path fills
            // the receipt, and the error paths report the problem and stop the placeholder's
            // loading.
            default: {
                TransactionDetailFragment this$07 = (TransactionDetailFragment) this.first;
                View view = (View) this.second;
                ApiResult apiResult4 = (ApiResult) obj;
                int i10 = TransactionDetailFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                if (apiResult4 instanceof ApiResult.Success) {
                    Intrinsics.checkNotNullExpressionValue(apiResult4, "withdraw");
                    Withdraw withdraw = (Withdraw) ((ApiResult.Success) apiResult4).getResponse();
                    // Reveals the receipt container before its rows are filled.
                    View constraintLayout = (ConstraintLayout) this$07.findCachedView(R.id.transaction_receipt);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "transaction_receipt");
                    constraintLayout.setVisibility(View.VISIBLE);
                    ((MaterialTextView) view.findViewById(R.id.currency)).setText(this$07.getViewModel().getSymbol());
                    // The currency label and icon both come from the view model's symbol. The
                    // amount row after them shows the net amount, formatted for the view model's
                    // currency with trailing zeros stripped, followed by the symbol.
                    ImageView imageView = (ImageView) view.findViewById(R.id.currency_icon);
                    Intrinsics.checkNotNullExpressionValue(imageView, "view.currency_icon");
                    CoinUtilsKt.loadCurrencyIcon(imageView, this$07.getViewModel().getSymbol());
                    ((TextView) view.findViewById(R.id.amount)).setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(withdraw.getNetAmount(), this$07.getViewModel().getCurrency())) + " " + this$07.getViewModel().getSymbol());
                    TextView textView3 = (TextView) view.findViewById(R.id.commission);
                    // The commission is the absolute gap between gross and net amounts, plus a
                    // network fee.
                    BigDecimal difference = withdraw.getGrossAmount().subtract(withdraw.getNetAmount());
                    Intrinsics.checkNotNullExpressionValue(difference, "this.subtract(other)");
                    BigDecimal absDifference = difference.abs();
                    Intrinsics.checkNotNullExpressionValue(absDifference, "withdraw.grossAmount - withdraw.netAmount).abs()");
                    BigDecimal stripTrailingZerosSafe2 = TradeUtilsKt.stripTrailingZerosSafe(absDifference);
                    BigDecimal stripTrailingZerosSafe3;
                    // The fee is the final network fee if present, else the estimated one, else
                    // zero.
                    if (withdraw.getFinalNetworkFee() != null) {
                        BigDecimal finalNetworkFee = withdraw.getFinalNetworkFee();
                        if (finalNetworkFee != null) {
                            stripTrailingZerosSafe3 = TradeUtilsKt.stripTrailingZerosSafe(finalNetworkFee);
                        } else {
                            stripTrailingZerosSafe3 = null;
                        }
                    } else if (withdraw.getEstimatedNetworkFee() == null) {
                        BigDecimal zero = BigDecimal.ZERO;
                        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                        stripTrailingZerosSafe3 = TradeUtilsKt.stripTrailingZerosSafe(zero);
                    } else {
                        BigDecimal estimatedNetworkFee = withdraw.getEstimatedNetworkFee();
                        if (estimatedNetworkFee != null) {
                            stripTrailingZerosSafe3 = TradeUtilsKt.stripTrailingZerosSafe(estimatedNetworkFee);
                        } else {
                            stripTrailingZerosSafe3 = null;
                        }
                    }
                    // For example, gross 10.5, net 10 and final fee 0.1 give 0.5 + 0.1 = 0.6,
                    // shown with the symbol.
                    BigDecimal add = stripTrailingZerosSafe2.add(stripTrailingZerosSafe3);
                    Intrinsics.checkNotNullExpressionValue(add, "commission).add(netCommission)");
                    textView3.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(add, this$07.getViewModel().getCurrency())) + " " + this$07.getViewModel().getSymbol());
                    // The creation time always shows. The update-time row, with its label and
                    // divider, appears only when lastUpdate is set.
                    Date issuedAt = withdraw.getIssuedAt();
                    ((TextView) view.findViewById(R.id.created_at)).setText(DateUtilsKt.formatDateTime(issuedAt));
                    Date lastUpdate = withdraw.getLastUpdate();
                    Unit unit;
                    if (lastUpdate != null) {
                        ((TextView) view.findViewById(R.id.updated_at)).setText(DateUtilsKt.formatDateTime(lastUpdate));
                        for (View rowView : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.updated_at),
                                (TextView) view.findViewById(R.id.label_updated_at), view.findViewById(R.id.divider10)})) {
                            Intrinsics.checkNotNullExpressionValue(rowView, "it");
                            rowView.setVisibility(View.VISIBLE);
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    // A null unit means lastUpdate was null, so the three update-time views are
                    // hidden.
                    if (unit == null) {
                        for (View rowView : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.updated_at),
                                (TextView) view.findViewById(R.id.label_updated_at), view.findViewById(R.id.divider10)})) {
                            Intrinsics.checkNotNullExpressionValue(rowView, "it");
                            rowView.setVisibility(View.GONE);
                        }
                    }
                    // The source and payment-method rows, each with its label and divider, are
                    // always hidden for withdrawals.
                    for (View rowView : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.source),
                            (TextView) view.findViewById(R.id.label_source), view.findViewById(R.id.divider5)})) {
                        Intrinsics.checkNotNullExpressionValue(rowView, "it");
                        rowView.setVisibility(View.GONE);
                    }
                    for (View rowView : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.payment_method),
                            (TextView) view.findViewById(R.id.label_payment_method), view.findViewById(R.id.divider6)})) {
                        Intrinsics.checkNotNullExpressionValue(rowView, "it");
                        rowView.setVisibility(View.GONE);
                    }
                    // Off-chain withdrawals show the internal-transaction text as the reference
                    // and hide the pay button.
                    if (withdraw.isOffChain()) {
                        ((TextView) view.findViewById(R.id.reference_id)).setText(this$07.getString(R.string.internal_transaction));
                        View materialButton5 = (MaterialButton) view.findViewById(R.id.pay);
                        Intrinsics.checkNotNullExpressionValue(materialButton5, "view.pay");
                        materialButton5.setVisibility(View.GONE);
                    } else {
                        String txHash = withdraw.getTxHash();
                        if (txHash == null || StringUtilsKt.abbreviate(txHash) == null) {
                            Intrinsics.checkNotNullExpressionValue(this$07.getString(R.string.not_available), "getString(R.string.not_available)");
                        }
                        TextView referenceId = (TextView) view.findViewById(R.id.reference_id);
                        String txHash2 = withdraw.getTxHash();
                        String abbreviate;
                        // On-chain withdrawals show the abbreviated transaction hash, or the
                        // not-available text when the hash or its abbreviation is null. The pay
                        // button then reads "show more" and gets a SwitchClickListener built with
                        // the withdrawal, the fragment and 12.
                        if (txHash2 == null || (abbreviate = StringUtilsKt.abbreviate(txHash2)) == null) {
                            abbreviate = this$07.getString(R.string.not_available);
                        }
                        referenceId.setText(abbreviate);
                        ((MaterialButton) view.findViewById(R.id.pay)).setText(this$07.getString(R.string.show_more_));
                        ((MaterialButton) view.findViewById(R.id.pay)).setOnClickListener(new SwitchClickListener(withdraw, this$07, 12));
                    }
                    // A non-null status sets the text from getStatusText and the color from the
                    // second element of getStatusColors.
                    String finalStatus = withdraw.getStatus();
                    if (finalStatus != null) {
                        ((TextView) view.findViewById(R.id.status)).setText(this$07.getString(CoinUtilsKt.getStatusText(finalStatus)));
                        TextView textView4 = (TextView) view.findViewById(R.id.status);
                        Intrinsics.checkNotNullExpressionValue(textView4, "view.status");
                        ViewInflater.setTextColor(textView4, ((Number) CoinUtilsKt.getStatusColors(finalStatus).getSecond()).intValue());
                        marker = Unit.INSTANCE;
                    }
                    // Without a status, the row reads scheduled and the schedule message is
                    // revealed.
                    if (marker == null) {
                        ((TextView) view.findViewById(R.id.status)).setText(this$07.getString(R.string.scheduled));
                        View materialTextView3 = (MaterialTextView) view.findViewById(R.id.withdraw_schedule_message);
                        Intrinsics.checkNotNullExpressionValue(materialTextView3, "view.withdraw_schedule_message");
                        materialTextView3.setVisibility(View.VISIBLE);
                    }
                    ((TextView) view.findViewById(R.id.type)).setText(this$07.getString(R.string.withdraw));
                    String link = withdraw.getLink();
                    // A non-empty link relabels the pay button to more info and sets the same
                    // listener. The button is visible only for on-chain withdrawals, and for those
                    // this replaces the show-more label set above.
                    if (!(link == null || link.length() == 0)) {
                        ((MaterialButton) view.findViewById(R.id.pay)).setText(this$07.getString(R.string.more_info));
                        View materialButton7 = (MaterialButton) view.findViewById(R.id.pay);
                        Intrinsics.checkNotNullExpressionValue(materialButton7, "view.pay");
                        // 0 is View.VISIBLE, and i holds 8, View.GONE.
                        materialButton7.setVisibility(!withdraw.isOffChain() ? 0 : i);
                        ((MaterialButton) view.findViewById(R.id.pay)).setOnClickListener(new SwitchClickListener(withdraw, this$07, 12));
                    }
                    // The receipt buttons appear, and the placeholder's loading stops, only after
                    // every row is filled.
                    View findViewById = view.findViewById(R.id.layout_receipt_button);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "view.layout_receipt_button");
                    findViewById.setVisibility(View.VISIBLE);
                    View findCachedView = this$07.findCachedView(R.id.loading_place_holder);
                    Intrinsics.checkNotNullExpressionValue(findCachedView, "loading_place_holder");
                    ViewUtils.hideLoading(findCachedView);
                } else if (apiResult4 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpError2 = (ApiResult.HttpException) apiResult4;
                    // An unauthorized error goes back with the mapped message and leaves the
                    // placeholder loading. Other HTTP errors show a snackbar and stop the loading.
                    if (AppHelpers.isUnauthorizedError(httpError2.getException())) {
                        app.ext.FragmentKt.backPress(this$07, AppHelpers.finnotechErrorResId(httpError2.getException()));
                    } else {
                        View requireView7 = this$07.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView7, "requireView()");
                        SnackbarHelper.showError(requireView7, AppHelpers.finnotechErrorResId(httpError2.getException()));
                        View findCachedView2 = this$07.findCachedView(R.id.loading_place_holder);
                        Intrinsics.checkNotNullExpressionValue(findCachedView2, "loading_place_holder");
                        ViewUtils.hideLoading(findCachedView2);
                    }
                } else if (apiResult4 instanceof ApiResult.NetworkException) {
                    // Connection errors show the generic problem message and stop the
                    // placeholder's loading.
                    View requireView8 = this$07.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView8, "requireView()");
                    SnackbarHelper.showError(requireView8, problemMessage);
                    View findCachedView3 = this$07.findCachedView(R.id.loading_place_holder);
                    Intrinsics.checkNotNullExpressionValue(findCachedView3, "loading_place_holder");
                    ViewUtils.hideLoading(findCachedView3);
                } else if (apiResult4 instanceof ApiResult.Loading) {
                    // Loading starts the placeholder spinner, which the success and error paths
                    // above stop.
                    View findCachedView4 = this$07.findCachedView(R.id.loading_place_holder);
                    Intrinsics.checkNotNullExpressionValue(findCachedView4, "loading_place_holder");
                    ViewUtils.showLoading(findCachedView4);
                }
                return;
            }
        }
    }
}

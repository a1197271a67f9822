/*
 * Routes LiveData updates to one of many screens with a single Observer class: the integer fixed
 * at construction picks a branch in onChanged, and that branch casts both the observed value and
 * the stored target to the types it expects. Most branches react to an ApiResult by switching
 * between its Loading, Success, HttpException and NetworkException variants, toggling views,
 * showing messages, navigating, or sending the user back when the error is an authorization
 * failure. Other branches copy a list, a flag, a step number, a currency or an amount string into
 * the target's views or adapter. The id and the target must be paired correctly, because a
 * mismatch shows up only as a ClassCastException when the first value arrives.
 */
package app.observers2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.util.AppHelpers;
import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;
import app.ui4.TrackedEvent;
import app.databinding.LegalKycBinding;
import app.dispatch.DispatchRunnable2;
import app.ext.FragmentKt;
import views.ViewInflater;
import app.widget.SnackbarHelper;
import text.StringUtils;
import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.legalentitie.CompanyCommonInfoStep;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingFragment;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;
import io.nordadex.stadroid.more.model.Ticket;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketFragment;
import io.nordadex.stadroid.profile.addressbook.AddCryptocurrencyAddressFragment;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.presentation.ProfileFragment;
import io.nordadex.stadroid.profile.presentation.ProfileViewModel;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import app.profile.coroutines.ClickHandler;
import ui.loading.LoadingStateAttacher;
import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;
import app.banking.ui.StringUtilsKt;
import app.toast.ToastType;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;
import views.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import retrofit2.HttpException;
import androidx.navigation.fragment.NavHostFragment;

/**
 * One instance is created per observed LiveData. The id stays fixed for the object's life, so the
 * same instance always runs the same branch.
 */
public final class DispatchingObserver implements Observer<Object> {
    /**
     * Branch selector read on every onChanged call. Values 0 to 14 each have their own case, and
     * any other int, including a negative one, falls into the default branch, which expects a
     * WithdrawFiatFragment target.
     */
    public final int _classId;
    /**
     * The screen, view or adapter the chosen branch acts on. Its runtime type must match the cast
     * in that branch.
     */
    public final Object _this;

    /**
     * Called by LiveData on the main thread, so each branch may touch views directly. Whether t
     * can be null depends on the branch: only the profile and swap branches check for null.
     */
    @Override
    public final void onChanged(Object t) {
        // Each case ends with its own return, so control never falls through from one case into
        // the next.
        switch (_classId) {
            case 0: {
                List list = (List) t;
                ((ActiveOrderListFragment) _this).adapter.setMarkets(list);
                return;
            }
            case 1: {
                List it = (List) t;
                BalanceOverviewAdapter balanceOverviewAdapter = (BalanceOverviewAdapter) _this;
                // Assigning the field alone does not redraw the list. notifyDataSetChanged is what
                // makes the adapter rebind every visible row against the new list.
                balanceOverviewAdapter.balances = it;
                balanceOverviewAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                // t must be non-null here, because setEnabled takes a primitive boolean and
                // unboxing a null Boolean throws NullPointerException.
                Boolean continueEnabled = (Boolean) t;
                CompanyCommonInfoStep companyCommonInfoStep = (CompanyCommonInfoStep) _this;
                LegalKycBinding legalKycBinding = companyCommonInfoStep.viewBinding;
                View continueButton = legalKycBinding.continueButton;
                continueButton.setEnabled(continueEnabled);
                return;
            }
            case 3: {
                Boolean buttonEnabled = (Boolean) t;
                View view = (View) _this;
                // findViewById returns null when the target view has no child with this id, which
                // is why the enable call below is guarded.
                View nextButton = (MaterialButton) view.findViewById(R.id.button_next);
                if (nextButton != null) {
                    nextButton.setEnabled(buttonEnabled);
                }
                return;
            }
            case 4: {
                ApiResult apiResult = (ApiResult) t;
                LiveNessActivity liveNessActivity = (LiveNessActivity) _this;
                // Only these four ApiResult variants are handled. Any other variant leaves the
                // screen unchanged.
                if (apiResult instanceof ApiResult.Success) {
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) liveNessActivity.getCachedView(R.id.uploadingLoading);
                    // Stops the upload spinner before the upload card is hidden, so no animation
                    // keeps running inside a gone view.
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, false);
                    View materialCardView1 = (MaterialCardView) liveNessActivity.getCachedView(R.id.uploadSection);
                    materialCardView1.setVisibility(View.GONE);
                    // The success flag is written twice: once through the preference wrapper and
                    // once straight into its SharedPreferences under the "successLiveNess" key,
                    // with apply() writing asynchronously.
                    liveNessActivity.getViewModel().successLiveNessPreference.set(true);
                    liveNessActivity.getViewModel().successLiveNessPreference.preferences.edit().putBoolean("successLiveNess", true).apply();
                    liveNessActivity.getViewModel().userSettings.setLivenessActivityShown(true);  // as the back press does: the AR step moves on when it resumes
                    Button button = (Button) liveNessActivity.getCachedView(R.id.recordAgain);
                    // The toast is anchored on the record-again button's view, not on the
                    // activity's root.
                    ViewUtils.showToast(button,
                            new ToastNotificationModel(ToastType.SUCCESS, null,
                            liveNessActivity.getString(R.string.upload_identity_successfully)));
                    Intent intent = new Intent();
                    intent.putExtra("arUpload", "success");
                    // -1 is Activity.RESULT_OK. The caller receives the extra "arUpload" set to
                    // "success" and can use it to tell a finished upload from a plain back press.
                    liveNessActivity.setResult(-1, intent);
                    liveNessActivity.finish();
                    // finish() does not end this method, so the tracking below still runs after
                    // the activity is marked finishing. The pattern gives month-day-year and
                    // 24-hour time, in the default locale and time zone.
                    String string1 = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.EnterArConfirmAndSendVideoButton,
                            CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", string1),
                            new Pair<>("Status", "Success"), new Pair<>("KYCMethod", "ar")}));
                } else if (apiResult instanceof ApiResult.HttpException) {
                    // On an HTTP failure the upload UI is rolled back: the spinner stops, the
                    // upload card hides, both buttons are re-enabled and the recorded video is
                    // shown again so the user can retry or re-record.
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) liveNessActivity.getCachedView(R.id.uploadingLoading);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, false);
                    View materialCardView1 = (MaterialCardView) liveNessActivity.getCachedView(R.id.uploadSection);
                    materialCardView1.setVisibility(View.GONE);
                    ((MaterialButton) liveNessActivity.getCachedView(R.id.acceptAndSend)).setEnabled(true);
                    ((Button) liveNessActivity.getCachedView(R.id.recordAgain)).setEnabled(true);
                    View materialCardView = (MaterialCardView) liveNessActivity.getCachedView(R.id.videoViewSection);
                    materialCardView.setVisibility(View.VISIBLE);
                    HttpException exception = ((ApiResult.HttpException) apiResult).getException();
                    // For an authorization error, the error is shown, the activity is closed and
                    // authentication is requested, in that order. Any other HTTP error only shows
                    // the error and keeps the screen open.
                    if (AppHelpers.isUnauthorizedError(exception)) {
                        liveNessActivity.showUploadError(AppHelpers.errorCode(exception));
                        liveNessActivity.finish();
                        FragmentKt.requireAuthentication(liveNessActivity);
                    } else {
                        liveNessActivity.showUploadError(AppHelpers.errorCode(exception));
                    }
                    // Unlike a network failure, an HTTP failure is recorded as a "Fail" event,
                    // with the same timestamp format as the success event.
                    String string = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.EnterArConfirmAndSendVideoButton,
                            CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", string),
                            new Pair<>("Status", "Fail"), new Pair<>("KYCMethod", "ar")}));
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    // A network failure resets the UI exactly like an HTTP failure, but it also
                    // restarts video playback and shows no error text and logs no event.
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) liveNessActivity.getCachedView(R.id.uploadingLoading);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, false);
                    View materialCardView = (MaterialCardView) liveNessActivity.getCachedView(R.id.uploadSection);
                    materialCardView.setVisibility(View.GONE);
                    ((MaterialButton) liveNessActivity.getCachedView(R.id.acceptAndSend)).setEnabled(true);
                    ((Button) liveNessActivity.getCachedView(R.id.recordAgain)).setEnabled(true);
                    View videoViewSection = (MaterialCardView) liveNessActivity.getCachedView(R.id.videoViewSection);
                    videoViewSection.setVisibility(View.VISIBLE);
                    ((VideoView) liveNessActivity.getCachedView(R.id.arVideoView)).start();
                } else if (apiResult instanceof ApiResult.Loading) {
                    // The flag is set before anything else in the Loading branch, so it is already
                    // true when the view changes below take effect.
                    liveNessActivity.videoPlaybackPending = true;
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) liveNessActivity.getCachedView(R.id.uploadingLoading);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, true);
                    View uploadSection = (MaterialCardView) liveNessActivity.getCachedView(R.id.uploadSection);
                    uploadSection.setVisibility(View.VISIBLE);
                    ((MaterialButton) liveNessActivity.getCachedView(R.id.acceptAndSend)).setEnabled(false);
                    ((Button) liveNessActivity.getCachedView(R.id.recordAgain)).setEnabled(false);
                    View materialCardView2 = (MaterialCardView) liveNessActivity.getCachedView(R.id.videoViewSection);
                    materialCardView2.setVisibility(View.GONE);
                    View materialCardView = (MaterialCardView) liveNessActivity.getCachedView(R.id.warning_ar_review_info);
                    materialCardView.setVisibility(View.GONE);
                    View liveNessSection = (MaterialCardView) liveNessActivity.getCachedView(R.id.liveNessSection);
                    liveNessSection.setVisibility(View.GONE);
                    ((VideoView) liveNessActivity.getCachedView(R.id.arVideoView)).stopPlayback();
                }
                return;
            }
            case 5: {
                Integer step = (Integer) t;
                VideoRecordingFragment videoRecordingFragment = (VideoRecordingFragment) _this;
                // Forwards the observed step number unchanged; which layout each step shows is
                // decided inside showStep.
                videoRecordingFragment.showStep(step);
                return;
            }
            case 6: {
                Boolean pageValid = (Boolean) t;
                OnboardingFinnotech1Fragment onboardingFinnotech1Fragment = (OnboardingFinnotech1Fragment) _this;
                // Nothing happens when the page is invalid; errorMessage keeps its previous value.
                if (pageValid) {
                    StringBuilder persianDateString = new StringBuilder();
                    EditText inputYear = ((TextInputLayout) onboardingFinnotech1Fragment.getCachedView(R.id.input_year)).getEditText();
                    // getEditText can return null, so year, month text and day may each end up
                    // null here.
                    Editable year = inputYear != null ? inputYear.getText() : null;
                    EditText inputMonth = ((TextInputLayout) onboardingFinnotech1Fragment.getCachedView(R.id.input_month)).getEditText();
                    // String.valueOf turns a null Editable into the text "null", which matches
                    // none of the month cases below and so gives a null month number.
                    String monthName = StringsKt.trim(String.valueOf(inputMonth != null ? inputMonth.getText() : null)).toString();
                    // Persian month name to its number in the year
                    String monthNumber;
                    // Each of the twelve escaped names maps to a month number from 1 to 12 in
                    // order. Any other text, including an empty field, maps to null.
                    switch (monthName) {
                        case "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646":
                            monthNumber = "1";
                            break;
                        case "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a":
                            monthNumber = "2";
                            break;
                        case "\u062e\u0631\u062f\u0627\u062f":
                            monthNumber = "3";
                            break;
                        case "\u062a\u06cc\u0631":
                            monthNumber = "4";
                            break;
                        case "\u0645\u0631\u062f\u0627\u062f":
                            monthNumber = "5";
                            break;
                        case "\u0634\u0647\u0631\u06cc\u0648\u0631":
                            monthNumber = "6";
                            break;
                        case "\u0645\u0647\u0631":
                            monthNumber = "7";
                            break;
                        case "\u0622\u0628\u0627\u0646":
                            monthNumber = "8";
                            break;
                        case "\u0622\u0630\u0631":
                            monthNumber = "9";
                            break;
                        case "\u062f\u06cc":
                            monthNumber = "10";
                            break;
                        case "\u0628\u0647\u0645\u0646":
                            monthNumber = "11";
                            break;
                        case "\u0627\u0633\u0641\u0646\u062f":
                            monthNumber = "12";
                            break;
                        default:
                            monthNumber = null;
                            break;
                    }
                    EditText inputDay = ((TextInputLayout) onboardingFinnotech1Fragment.getCachedView(R.id.input_day)).getEditText();
                    Editable day = inputDay != null ? inputDay.getText() : null;
                    if (year != null && monthNumber != null && day != null) {
                        persianDateString.append(year).append(day);
                    } else {
                        onboardingFinnotech1Fragment.getString(R.string.enter);
                    }
                    ir.hamsaa.persiandatepicker.util.PersianCalendar persianCalendar = new ir.hamsaa.persiandatepicker.util.PersianCalendar();
                    // Year, month and day must all be present and numeric. Integer.parseInt throws
                    // NumberFormatException on "null" or on non-digit text, and nothing in this
                    // branch catches it.
                    int year1 = Integer.parseInt(String.valueOf(year));
                    int month1 = Integer.parseInt(String.valueOf(monthNumber));
                    int day1 = Integer.parseInt(String.valueOf(day));
                    // The Persian date converted to the Gregorian one, as yyyy/MM/dd text
                    persianCalendar.setPersianDate(year1, month1, day1);
                    // Locale.US keeps the digits in ASCII, so the text can be parsed back and
                    // later used as a dash-separated date string.
                    String persianDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(persianCalendar.getTime());
                    String string = "";
                    Date parsedDate = null;
                    DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    try {
                        // If parsing fails, the stack trace is printed, parsedDate stays null and
                        // string stays empty, so errorMessage becomes the empty string.
                        parsedDate = format.parse(persianDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (parsedDate != null) {
                        long longValue = parsedDate.getTime();
                        Date gregorianDate = new Date(longValue);
                        PersianDate persianDate3 = new PersianDate(gregorianDate);
                        PersianDateFormat dateFormat = new PersianDateFormat("d F Y");
                        dateFormat.format(persianDate3);
                        // Only the yyyy/MM/dd text from the calendar conversion is kept as the
                        // result.
                        string = persianDate;
                    }
                    // Throws NullPointerException if the fragment has no view model, which stops
                    // the branch before errorMessage is written.
                    Objects.requireNonNull(onboardingFinnotech1Fragment.getViewModel());
                    // Every slash becomes a dash, so yyyy/MM/dd text is stored as yyyy-MM-dd; an
                    // empty string stays empty.
                    onboardingFinnotech1Fragment.errorMessage = StringsKt.replace(string, "/", "-", false);
                }
                return;
            }
            case 7: {
                ApiResult apiResult4 = (ApiResult) t;
                SoftwareSecondFactorDisableFragment softwareSecondFactorDisableFragment = (SoftwareSecondFactorDisableFragment) _this;
                if (apiResult4 instanceof ApiResult.Success) {
                    // Every ApiResult outcome, including Loading and any other variant, first
                    // stops the loading indicator on the disable button.
                    ViewUtils.stopLoading((MaterialButton) softwareSecondFactorDisableFragment.requireView().findViewById(R.id.disable));
                    View requireView = softwareSecondFactorDisableFragment.requireView();
                    SnackbarHelper.showSuccess(requireView, R.string.second_factor_deactivated_successfully);
                    // After a successful disable, the user data is refreshed before leaving the
                    // screen, so the previous screen can pick up the new second-factor state.
                    softwareSecondFactorDisableFragment.getViewModel().refreshMe();
                    NavHostFragment.findNavController(softwareSecondFactorDisableFragment).popBackStack();
                    return;
                } else if (apiResult4 instanceof ApiResult.HttpException) {
                    ViewUtils.stopLoading((MaterialButton) softwareSecondFactorDisableFragment.requireView().findViewById(R.id.disable));
                    ApiResult.HttpException httpException2 = (ApiResult.HttpException) apiResult4;
                    HttpException exception = httpException2.getException();
                    // A null exception means only the spinner is stopped, with no message shown.
                    if (exception != null) {
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            FragmentKt.backPress(softwareSecondFactorDisableFragment, AppHelpers.errorMessageResId(exception));
                        } else {
                            TextInputLayout textInputLayout = null;
                            // HTTP 400 with the "invalid-otp" code is shown as an inline error on
                            // the code field rather than as a snackbar.
                            if (exception.code() == 400 && Objects.equals(AppHelpers.errorCode(exception), "invalid-otp")) {
                                View view = softwareSecondFactorDisableFragment.getView();
                                if (view != null) {
                                    textInputLayout = (TextInputLayout) view.findViewById(R.id.two_factor_code);
                                }
                                if (textInputLayout != null) {
                                    textInputLayout.setError(softwareSecondFactorDisableFragment.getString(R.string.wrong_code));
                                }
                            } else if (exception.code() != 400 || !Objects.equals(AppHelpers.errorCode(exception), "invalid-password")) {
                                if (exception.code() == 429) {
                                    // 429 is Too Many Requests. Observers run on the main thread,
                                    // so runOnUiThread runs the runnable immediately rather than
                                    // queueing it.
                                    softwareSecondFactorDisableFragment.requireActivity().runOnUiThread(new DispatchRunnable2(softwareSecondFactorDisableFragment, 7));
                                } else {
                                    View requireView2 = softwareSecondFactorDisableFragment.requireView();
                                    SnackbarHelper.showError(requireView2, AppHelpers.buildErrorMessage(exception));
                                }
                            } else {
                                // A 400 with "invalid-password" marks the current-password field.
                                // Either inline field error is skipped if the fragment has no view
                                // or the field is missing.
                                View view2 = softwareSecondFactorDisableFragment.getView();
                                if (view2 != null) {
                                    textInputLayout = (TextInputLayout) view2.findViewById(R.id.current_password);
                                }
                                if (textInputLayout != null) {
                                    textInputLayout.setError(softwareSecondFactorDisableFragment.getString(R.string.wrong_password));
                                }
                            }
                        }
                    }
                    return;
                } else if (apiResult4 instanceof ApiResult.NetworkException) {
                    ViewUtils.stopLoading((MaterialButton) softwareSecondFactorDisableFragment.requireView().findViewById(R.id.disable));
                    return;
                } else {
                    ViewUtils.stopLoading((MaterialButton) softwareSecondFactorDisableFragment.requireView().findViewById(R.id.disable));
                    return;
                }
            }
            case 8: {
                ApiResult apiResult5 = (ApiResult) t;
                SessionsFragment sessionsFragment = (SessionsFragment) _this;
                // Only failures are handled here. Success and Loading results return without
                // touching the screen.
                if (apiResult5 instanceof ApiResult.NetworkException) {
                    String string5 = sessionsFragment.getString(R.string.error_occured);
                    sessionsFragment.showError(string5);
                    return;
                } else if (apiResult5 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException3 = (ApiResult.HttpException) apiResult5;
                    // The message resource id is computed once and used both for the unauthorized
                    // back press and for the inline error text.
                    int errorMessage = AppHelpers.errorMessageResId(httpException3.getException());
                    if (AppHelpers.isUnauthorizedError(httpException3.getException())) {
                        FragmentKt.backPress(sessionsFragment, errorMessage);
                        return;
                    }
                    String string6 = sessionsFragment.getString(errorMessage);
                    sessionsFragment.showError(string6);
                    return;
                } else {
                    return;
                }
            }
            case 9: {
                ApiResult apiResult6 = (ApiResult) t;
                NewTicketFragment newTicketFragment = (NewTicketFragment) _this;
                if (apiResult6 instanceof ApiResult.Success) {
                    // Assumes the success response is a non-null Ticket, since its id is read
                    // without a null check.
                    Ticket ticket = (Ticket) ((ApiResult.Success) apiResult6).getResponse();
                    newTicketFragment.needsRefresh = true;
                    androidx.navigation.NavBackStackEntry previousEntry = NavHostFragment.findNavController(newTicketFragment).getPreviousBackStackEntry();
                    // Writes a flag into the previous back stack entry's SavedStateHandle so that
                    // screen can reload when it becomes visible again. getPreviousBackStackEntry
                    // returns null when there is no previous entry, so this screen must not be the
                    // first destination.
                    previousEntry.getSavedStateHandle().set("should_refresh", Boolean.TRUE);
                    androidx.navigation.NavController navController = NavHostFragment.findNavController(newTicketFragment);
                    long id = ticket.getId();
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", id);
                    // The new ticket's id is passed under "id" as a long, and that key must match
                    // what the ticket-detail destination reads.
                    navController.navigate(R.id.action_newTicketFragment_to_ticketDetailFragment, bundle, null);
                    return;
                } else if (apiResult6 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException11 = (ApiResult.HttpException) apiResult6;
                    if (AppHelpers.isUnauthorizedError(httpException11.getException())) {
                        FragmentKt.backPress(newTicketFragment, AppHelpers.errorMessageResId(httpException11.getException()));
                        return;
                    } else {
                        // Non-authorization HTTP errors and network errors end in the same error
                        // state. Loading and other results leave the screen unchanged.
                        newTicketFragment.showErrorState();
                        return;
                    }
                } else if (apiResult6 instanceof ApiResult.NetworkException) {
                    newTicketFragment.showErrorState();
                    return;
                } else {
                    return;
                }
            }
            case 10: {
                Boolean addEnabled = (Boolean) t;
                AddCryptocurrencyAddressFragment addCryptocurrencyAddressFragment = (AddCryptocurrencyAddressFragment) _this;
                View materialButton11 = (MaterialButton) addCryptocurrencyAddressFragment.getCachedView(R.id.button_add_new_address);
                // Unboxes the Boolean, so a null value would throw NullPointerException.
                materialButton11.setEnabled(addEnabled);
                return;
            }
            case 11: {
                ApiResult apiResult = (ApiResult) t;
                ProfileFragment profileFragment = (ProfileFragment) _this;
                // A null result is ignored entirely, including the re-attachment of the click
                // listeners at the end.
                if (apiResult != null) {
                    if (apiResult instanceof ApiResult.Loading) {
                        String lastPhone = profileFragment.getViewModel().lastPhone;
                        // Without a cached contact value, the placeholder loading view is shown.
                        // With one, the cached text is shown at once, so a reload does not flash
                        // the placeholder over data the user has already seen.
                        if (lastPhone == null || lastPhone.length() == 0) {
                            View textView = (TextView) profileFragment.findCachedView(R.id.emailOrPhone);
                            textView.setVisibility(View.GONE);
                            StateViewComponent stateViewComponent = (StateViewComponent) profileFragment.findCachedView(R.id.emailStateView);
                            if (stateViewComponent != null) {
                                StateViewComponent.setState(stateViewComponent, new LoadingStateAttacher(R.layout.user_name_loading_view));
                            }
                        } else {
                            ((TextView) profileFragment.findCachedView(R.id.emailOrPhone)).setText(profileFragment.getViewModel().lastPhone);
                            View textView = (TextView) profileFragment.findCachedView(R.id.emailOrPhone);
                            textView.setVisibility(View.VISIBLE);
                            ((StateViewComponent) profileFragment.findCachedView(R.id.emailStateView)).hide();
                            ((StateViewComponent) profileFragment.findCachedView(R.id.userNameStateView)).hide();
                        }
                        View materialCardView3 = (MaterialCardView) profileFragment.findCachedView(R.id.card_complete_verification);
                        // 0 is View.VISIBLE, so the call below runs only while the verification
                        // card is not visible.
                        if (!(materialCardView3.getVisibility() == 0)) {
                            StateViewComponent stateViewComponent = (StateViewComponent) profileFragment.findCachedView(R.id.verificationStateView);
                            androidx.activity.u_2.g(stateViewComponent, "verificationStateView",
                                    R.layout.profile_card_loading_view, stateViewComponent);
                        }
                    } else if (apiResult instanceof ApiResult.Success) {
                        StateViewComponent stateViewComponent = (StateViewComponent) profileFragment.findCachedView(R.id.emailStateView);
                        if (stateViewComponent != null) {
                            stateViewComponent.hide();
                        }
                        View textView = (TextView) profileFragment.findCachedView(R.id.emailOrPhone);
                        textView.setVisibility(View.VISIBLE);
                        ProfileViewModel viewModel = profileFragment.getViewModel();
                        ApiResult.Success success = (ApiResult.Success) apiResult;
                        User user = (User) success.getResponse();
                        // The displayed contact is the phone number, or the email when the phone
                        // is null. For example, a user with no phone and an email shows the email
                        // both in the cached value and in the text view below.
                        String b = user != null ? user.getPhone() : null;
                        if (b == null) {
                            User responseUser = (User) success.getResponse();
                            b = responseUser != null ? responseUser.getEmail() : null;
                        }
                        // Caches the contact so the next Loading result can show it without the
                        // placeholder.
                        viewModel.lastPhone = b;
                        TextView textView2 = (TextView) profileFragment.findCachedView(R.id.emailOrPhone);
                        User responseUser = (User) success.getResponse();
                        String b2 = responseUser != null ? responseUser.getPhone() : null;
                        if (b2 == null) {
                            User user2 = (User) success.getResponse();
                            b2 = user2 != null ? user2.getEmail() : null;
                        }
                        textView2.setText(b2);
                        User user3 = (User) success.getResponse();
                        if (user3 != null) {
                            // The user's state value is stored in selectedIconRes before the
                            // verification state is drawn from the same user.
                            profileFragment.selectedIconRes = user3.getState();
                            profileFragment.getViewModel().user = user3;
                            profileFragment.showVerificationState(user3);
                        }
                        User user4 = (User) success.getResponse();
                        if (user4 != null) {
                            String tierName = user4.getTierName();
                            // The tier badge is updated only when both the user and its tier name
                            // are non-null. Otherwise the badge keeps its previous text.
                            if (tierName != null) {
                                View view = profileFragment.getView();
                                MaterialTextView materialTextView = view != null ? (MaterialTextView) view.findViewById(R.id.tier_badge) : null;
                                if (materialTextView != null) {
                                    materialTextView.setText(StringUtilsKt.getTierLevelName(tierName));
                                }
                            }
                        }
                    } else if (apiResult instanceof ApiResult.NetworkException) {
                        // A network error only removes the loading placeholder and shows no
                        // message to the user.
                        StateViewComponent stateViewComponent = (StateViewComponent) profileFragment.findCachedView(R.id.emailStateView);
                        if (stateViewComponent != null) {
                            stateViewComponent.hide();
                        }
                    } else if (apiResult instanceof ApiResult.HttpException) {
                        StateViewComponent stateViewComponent = (StateViewComponent) profileFragment.findCachedView(R.id.emailStateView);
                        if (stateViewComponent != null) {
                            stateViewComponent.hide();
                        }
                        ApiResult.HttpException httpException = (ApiResult.HttpException) apiResult;
                        // An authorization failure sends the user back with the mapped message,
                        // while other HTTP errors show that message in an error toast.
                        if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                            FragmentKt.backPress(profileFragment, AppHelpers.errorMessageResId(httpException.getException()));
                        } else {
                            View requireView = profileFragment.requireView();
                            ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.ERROR, null,
                                    profileFragment.getString(AppHelpers.errorMessageResId(httpException.getException()))));
                        }
                    }
                    // Runs after every non-null result. setOnClickListener replaces any earlier
                    // listener, so repeated updates do not stack handlers.
                    View rootView = profileFragment.getView();
                    if (rootView != null) {
                        View activeTwoFactorCard = (MaterialCardView) rootView.findViewById(R.id.card_active_2fa);
                        if (activeTwoFactorCard != null) {
                            // The second-factor card opens the second-factor navigation graph from
                            // this fragment's nav controller.
                            activeTwoFactorCard.setOnClickListener(v -> androidx.navigation.fragment.NavHostFragment.findNavController(profileFragment).navigate(R.id.secondFactorGraph));
                        }
                    }
                    View rootView2 = profileFragment.getView();
                    if (rootView2 != null) {
                        View verificationCard = (MaterialCardView) rootView2.findViewById(R.id.card_complete_verification);
                        if (verificationCard != null) {
                            // The verification card gets a ClickHandler created with id 1 for this
                            // fragment.
                            verificationCard.setOnClickListener(new ClickHandler(profileFragment, 1));
                        }
                    }
                }
                return;
            }
            case 12: {
                Currency currency1 = (Currency) t;
                SwapFragment swapFragment = (SwapFragment) _this;
                // A null currency is skipped, leaving fiatSymbol and the source views unchanged.
                if (currency1 != null) {
                    // fiatSymbol is stored before the views are filled, so other fragment code
                    // that reads it sees the same symbol shown on screen.
                    swapFragment.fiatSymbol = currency1.getSymbol();
                    ((MaterialTextView) swapFragment.requireView().findViewById(R.id.source_symbol_text)).setText(currency1.getSymbol());
                    AppCompatImageView appCompatImageView = (AppCompatImageView) swapFragment.requireView().findViewById(R.id.source_symbol_icon);
                    CoinUtilsKt.loadCurrencyIcon(appCompatImageView, currency1.getSymbol());
                    ((AppCompatTextView) swapFragment.requireView().findViewById(R.id.text_pay_sentence)).setText(swapFragment.getString(R.string.swap_to_pay_content, CoinUtilsKt.getCoinName(currency1.getSymbol(), swapFragment.getContext())));
                    AppCompatEditText appCompatEditText = (AppCompatEditText) swapFragment.requireView().findViewById(R.id.input_source_amount);
                    // The minimum hint depends on the currency, so it is recomputed for the input
                    // field on every currency change.
                    swapFragment.setMinimumHint(appCompatEditText, currency1);
                }
                return;
            }
            case 13: {
                WalletFragment walletFragment = (WalletFragment) _this;
                String s = (String) t;
                // The string is split on single spaces: token 1 is the amount and token 2 the
                // symbol, and token 0 is ignored. For example, "A 12.5 XYZ" gives amount "12.5"
                // and symbol "XYZ". Kotlin's split keeps empty tokens, so a double space shifts
                // the positions, and missing tokens become empty strings.
                String amount = CollectionsKt.getOrNull(StringsKt.split(s, new String[]{" "}, false, 0), 1);
                String amount1 = amount != null ? amount : "";
                String symbol = CollectionsKt.getOrNull(StringsKt.split(s, new String[]{" "}, false, 0), 2);
                String str = symbol != null ? symbol : "";
                TextView materialTextView2 = (MaterialTextView) walletFragment.getCachedView(R.id.total_balance_secondary_crypto);
                // The displayed amount is the escaped sign prefix, a space, and the amount token.
                String finalString = StringUtils.concat("\u2248 ", amount1);
                Context requireContext = walletFragment.requireContext();
                // The symbol is rendered by amountWithSymbol using the small sans font resource,
                // unlike the deposit branch, which passes no font.
                materialTextView2.setText(ViewInflater.amountWithSymbol(finalString, str, requireContext, Integer.valueOf(R.font.sans_main_small)));
                return;
            }
            case 14: {
                String amountString = (String) t;
                OnlineDepositFiatFragment onlineDepositFiatFragment = (OnlineDepositFiatFragment) _this;
                // Same token layout as the wallet branch: position 1 is the amount and position 2
                // the symbol, each falling back to an empty string when absent.
                String amount2 = CollectionsKt.getOrNull(StringsKt.split(amountString, new String[]{" "}, false, 0), 1);
                amount2 = amount2 != null ? amount2 : "";
                String currencySymbol = CollectionsKt.getOrNull(StringsKt.split(amountString, new String[]{" "}, false, 0), 2);
                if (currencySymbol == null) {
                    currencySymbol = "";
                }
                // getCachedView must return the asset layout, and that layout must contain the
                // equivalent text view; otherwise the chained findViewById or the setVisibility
                // call throws.
                View appCompatTextView = (AppCompatTextView) onlineDepositFiatFragment.getCachedView(R.id.layout_asset).findViewById(R.id.usdtEquivalent);
                appCompatTextView.setVisibility(View.VISIBLE);
                TextView appCompatTextView3 = (AppCompatTextView) onlineDepositFiatFragment.getCachedView(R.id.layout_asset).findViewById(R.id.usdtEquivalent);
                String finalString = StringUtils.concat("\u2248 ", amount2);
                Context context = onlineDepositFiatFragment.requireContext();
                // Passing null for the font leaves that choice to amountWithSymbol.
                appCompatTextView3.setText(ViewInflater.amountWithSymbol(finalString, currencySymbol, context, null));
                return;
            }
            default: {
                // Handles every id not matched above. Loading and unknown variants fall through to
                // the final return without changes.
                ApiResult apiResult7 = (ApiResult) t;
                WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) _this;
                if (apiResult7 instanceof ApiResult.Success) {
                    // The success response must be a non-null User, because getState is called on
                    // it directly.
                    Number state = ((User) ((ApiResult.Success) apiResult7).getResponse()).getState();
                    if (state != null) {
                        int intValue = state.intValue();
                        // Only state values 1, 2 and 3 open the need-verification dialog. A null
                        // state or any other number leaves the screen as it is.
                        if (intValue == 1 || intValue == 2 || intValue == 3) {
                            FragmentKt.showNeedVerificationDialog(withdrawFiatFragment);
                        }
                    }
                } else if (apiResult7 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException4 = (ApiResult.HttpException) apiResult7;
                    // An authorization failure sends the user back with the mapped message, while
                    // other HTTP errors show that message in an error snackbar.
                    if (AppHelpers.isUnauthorizedError(httpException4.getException())) {
                        FragmentKt.backPress(withdrawFiatFragment, AppHelpers.errorMessageResId(httpException4.getException()));
                    } else {
                        View requireView3 = withdrawFiatFragment.requireView();
                        SnackbarHelper.showError(requireView3, withdrawFiatFragment.getString(AppHelpers.errorMessageResId(httpException4.getException())));
                    }
                } else if (apiResult7 instanceof ApiResult.NetworkException) {
                    View requireView4 = withdrawFiatFragment.requireView();
                    // A network failure shows a fixed try-again message resource through the
                    // snackbar helper on the fragment's root view.
                    SnackbarHelper.showMessage(requireView4, "requireView()", R.string.problem_occurred_try_again_toast, requireView4);
                }
                return;
            }
        }
    }

    /**
     * classId must select the branch written for target's type. See _classId.
     */
    public DispatchingObserver(Object target, int classId) {
        // Both fields are final and set here only, so an instance cannot be re-pointed at another
        // target or branch after construction.
        _classId = classId;
        _this = target;
    }
}

/*
 * Routes values from observed LiveData streams to the screen or view model that subscribed, with
 * one switch branch per screen chosen by the integer kind fixed at construction. Each branch casts
 * the target and the emitted value to the types it expects, so kind, target and value type must
 * agree or a ClassCastException follows. Several branches unpack an ApiResult and react to its
 * Loading, Success, HttpException and NetworkException variants by toggling views, showing
 * snackbars or toasts, or pushing values into view models. Other branches forward the value to a
 * reload call or start a coroutine, and any kind outside 0 to 16 runs the fiat withdrawal
 * navigation branch.
 */
package app.observers;

import views.ViewUtils;
import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import app.ui3.TradeUtilsKt;
import app.ui3.BindingAdaptersKt;
import app.banking.ui.StringUtilsKt;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;


import app.withdraw.listeners.SavedAddressContinuation;
import app.withdraw.listeners.ShareSavedAddressContinuation;

import chain.ChainNames;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import app.databinding.FragmentLandscapeChartBindingBase;



import app.ext.FragmentKt;


import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.component.verificationstate.VerificationStateComponent;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment;
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessGuideFragment;
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment;
import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatFragment;
import io.nordadex.stadroid.profile.data.model.Evidence;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.TradeVolumeModel;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.DestinationInfoFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawShareViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.market.coroutines.MarketDealsLoader;

import app.toast.ToastType;

import app.telrenex.ui.OnViewCreatedLambda;

import retrofit2.HttpException;



import app.ui4.TrackedEvent;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * LiveData observer shared by several screens; {@code kind} selects which screen's handler runs
 * and {@code target} is the screen or view model it acts on.
 */
public final class FragmentEventObserver implements Observer {
    /**
     * Selects the branch in onChanged; values 0 to 16 have their own case and every other value,
     * negatives included, runs the default branch.
     */
    public final int kind;
    /**
     * The fragment or view model the chosen branch acts on; each branch casts it without checking,
     * so its runtime type has to match the kind.
     */
    public final Object target;

    /**
     * Stores both values as given; nothing checks that target fits kind, so a mismatch only shows
     * up as a ClassCastException on the first emission.
     */
    public FragmentEventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called with each emitted value, whose type depends on kind: an ApiResult for kinds 0, 1, 3,
     * 4, 5 and 12, a Boolean for 2, a String for 6 and 15, a Pair for 7 and 9, and a Long for the
     * default branch.
     */
    @Override
    public final void onChanged(Object it) {
        switch (this.kind) {
            case 0: { // DashboardHeaderFragment: trade volume
                DashboardHeaderFragment dashboardHeaderFragment = (DashboardHeaderFragment)this.target;
                ApiResult apiResult = (ApiResult)it;
                TextView tradeVoluemText;
                // Loading hides the trade volume text; the success branch below leaves that view
                // alone and only updates the view model.
                if (apiResult instanceof ApiResult.Loading) {
                    tradeVoluemText = (TextView)dashboardHeaderFragment.findCachedView(R.id.tradeVolume);
                    tradeVoluemText.setVisibility(View.GONE);
                } else if (apiResult instanceof ApiResult.Success) {
                    ApiResult.Success vol = (ApiResult.Success)apiResult;
                    String tradeVol = ((TradeVolumeModel)vol.getResponse()).getTradeVol();
                    // A null volume, or a null result from stripping trailing zeros, becomes "0"
                    // so the BigDecimal constructor below gets a string instead of null; for
                    // example "12.500" becomes "12.5".
                    if (tradeVol == null || (tradeVol = StringUtilsKt.stripTrailingZeros(tradeVol)) == null) {
                        tradeVol = "0";
                    }
                    // new BigDecimal throws NumberFormatException if the stripped string is not a
                    // number.
                    BigDecimal VolAmount = (new BigDecimal(tradeVol));
                    String swapVol = ((TradeVolumeModel)vol.getResponse()).getSwapVol();
                    String strippedSwapVol;
                    // Swap volume gets the same treatment as trade volume: null, or null after
                    // stripping, falls back to "0".
                    if (swapVol != null) {
                        strippedSwapVol = StringUtilsKt.stripTrailingZeros(swapVol);
                        if (strippedSwapVol != null) {
                            swapVol = strippedSwapVol;
                        } else {
                            swapVol = "0";
                        }
                    } else {
                        swapVol = "0";
                    }

                    // The total is trade plus swap volume; for example trade "12.500" and swap
                    // "3.0" give 12.5 + 3 = 15.5, and a missing swap volume leaves the total equal
                    // to the trade volume.
                    BigDecimal totalAmount = VolAmount.add(new BigDecimal(swapVol));
                    DashboardViewModel dashboardViewModel = dashboardHeaderFragment.getDashboardViewModel();
                    // Throws NullPointerException here if the fragment returns no view model,
                    // before any state is written.
                    Objects.requireNonNull(dashboardViewModel);
                    // lastAmount is written directly, and then updateSwapAmount is called with the
                    // same value, so both hold the same total after this branch.
                    dashboardViewModel.lastAmount = totalAmount;
                    dashboardHeaderFragment.getDashboardViewModel().updateSwapAmount(totalAmount);
                } else if (apiResult instanceof ApiResult.HttpException) {
                    // On an HTTP failure the text is shown again and the dots indicator is
                    // stopped, undoing what the Loading branch hid.
                    tradeVoluemText = (TextView)dashboardHeaderFragment.findCachedView(R.id.tradeVolume);
                    tradeVoluemText.setVisibility(View.VISIBLE);
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar)dashboardHeaderFragment.findCachedView(R.id.tradeVolumeLoadingView);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, false);
                    HttpException er = ((ApiResult.HttpException)apiResult).getException();
                    // An unauthorized error leaves the screen through backPress with the mapped
                    // error message; any other HTTP error keeps the user here and shows that
                    // message in a snackbar.
                    if (AppHelpers.isUnauthorizedError(er)) {
                        FragmentKt.backPress(dashboardHeaderFragment, AppHelpers.finnotechErrorResId(er));
                    } else {
                        View rootView = dashboardHeaderFragment.requireView();
                        SnackbarHelper.showSnackbarRes(rootView, AppHelpers.finnotechErrorResId(er));
                    }
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    // A network failure restores the same views as the HTTP branch but shows no
                    // message.
                    tradeVoluemText = (TextView)dashboardHeaderFragment.findCachedView(R.id.tradeVolume);
                    tradeVoluemText.setVisibility(View.VISIBLE);
                    DilatingDotsProgressBar tradeVolumeLoadingView = (DilatingDotsProgressBar)dashboardHeaderFragment.findCachedView(R.id.tradeVolumeLoadingView);
                    BindingAdaptersKt.setLoading(tradeVolumeLoadingView, false);
                }
                break;
            }
            case 1: { // EvidenceIrEmailFragment: user profile
                EvidenceIrEmailFragment evidenceIrEmailFragment = (EvidenceIrEmailFragment)this.target;
                ApiResult apiResult = (ApiResult)it;
                // The success response carries the user profile; Loading results are ignored in
                // this branch.
                if (apiResult instanceof ApiResult.Success) {
                    ApiResult.Success evidence = (ApiResult.Success)apiResult;
                    String email = ((User)evidence.getResponse()).getEmail();
                    boolean isEmailEmpty;
                    // Null and empty addresses both count as empty; an address made only of spaces
                    // counts as present here.
                    if (email != null && email.length() != 0) {
                        isEmailEmpty = false;
                    } else {
                        isEmailEmpty = true;
                    }

                    // A code is resent only when an address exists and is not yet verified; the
                    // address is stored on the fragment before resendCode is called with it.
                    if (!isEmailEmpty && !((User)evidence.getResponse()).isEmailVerified()) {
                        evidenceIrEmailFragment.email = ((User)evidence.getResponse()).getEmail();
                        VerificationViewModel scheduler = evidenceIrEmailFragment.getViewModel();
                        scheduler.resendCode(evidenceIrEmailFragment.email);
                    }
                } else if (apiResult instanceof ApiResult.HttpException) {
                    HttpException exception = ((ApiResult.HttpException)apiResult).getException();
                    // For an unauthorized error the navigation stack is popped up to and including
                    // onboardingFinnotech0Fragment, the activity is finished, and then
                    // authentication is requested with the mapped message, in that order.
                    if (AppHelpers.isUnauthorizedError(exception)) {
                        NavHostFragment.findNavController(evidenceIrEmailFragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                        evidenceIrEmailFragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationWithMessage(evidenceIrEmailFragment, AppHelpers.finnotechErrorResId(exception));
                    } else {
                        View rootView = evidenceIrEmailFragment.requireView();
                        SnackbarHelper.showSnackbarRes(rootView, AppHelpers.finnotechErrorResId(exception));
                    }
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    View rootView = evidenceIrEmailFragment.requireView();
                    // Falls back to the generic problem string when the exception carries no
                    // message, so the snackbar always gets text.
                    String message = ((ApiResult.NetworkException)apiResult).getException().getMessage();
                    if (message == null) {
                        message = evidenceIrEmailFragment.getString(R.string.problem_occurred_toast);
                    }
                    SnackbarHelper.showSnackbar(rootView, message);
                }
                break;
            }
            case 2: { // OnboardingFinnotech0Fragment: input validity
                OnboardingFinnotech0Fragment onboardingFinnotech0Fragment = (OnboardingFinnotech0Fragment)this.target;
                // The Boolean from the validity stream drives the enabled state of the next step
                // button.
                Boolean isEnabled = (Boolean)it;
                MaterialButton next_step = null;
                // getView is null when the fragment has no view, and the button lookup can also
                // return null; either case skips the update.
                View requireView  = onboardingFinnotech0Fragment.getView();
                if (requireView != null) {
                    next_step = requireView.findViewById(R.id.next_step);
                }
                if (next_step != null) {
                    next_step.setEnabled(isEnabled);
                }
                break;
            }
            case 3: { // AlphaRealityVideoOnboardingFragment: user state
                AlphaRealityVideoOnboardingFragment videoOnboardingFragment = (AlphaRealityVideoOnboardingFragment)this.target;
                ApiResult apiResult = (ApiResult)it;
                if (apiResult instanceof ApiResult.Success) {
                    Integer state = ((User)((ApiResult.Success)apiResult).getResponse()).getState();
                    // Only a user state equal to 5 moves the verification flow to step index 2;
                    // null or any other state leaves it unchanged, and non-success results are
                    // ignored.
                    if (state != null && state.intValue() == 5) {
                        videoOnboardingFragment.getNewVerificationViewModel().setStepIndex(2);
                    }
                }
                break;
            }
            case 4: { // LiveNessGuideFragment: user state
                LiveNessGuideFragment fragment = (LiveNessGuideFragment)this.target;
                ApiResult apiResult = (ApiResult)it;
                if (apiResult instanceof ApiResult.Success) {
                    Integer state = ((User)((ApiResult.Success)apiResult).getResponse()).getState();
                    // Same state check as kind 3, but a state of 5 pops this screen off the
                    // navigation stack instead of changing a step.
                    if (state != null && state.intValue() == 5) {
                        NavHostFragment.findNavController(fragment).popBackStack();
                    }
                }
                break;
            }
            case 5: { // RecordingVideoFragment: video upload
                RecordingVideoFragment result = (RecordingVideoFragment)this.target;
                ApiResult apiResult = (ApiResult)it;
                // Every result branch runs inside this try, and any exception thrown while
                // updating views is caught and dropped, so the observer keeps receiving later
                // results.
                try {
                    if (apiResult instanceof ApiResult.Success) {
                        // Success hides the upload section and warning card, shows a success
                        // toast, sets verification progress to 4, re-enables the record again
                        // button and logs the event with Status "Success".
                        TextView tvOpen = (MaterialTextView)result.findCachedView(R.id.recordVideoTitle);
                        tvOpen.setVisibility(View.VISIBLE);
                        BindingAdaptersKt.setLoading((DilatingDotsProgressBar)result.findCachedView(R.id.uploadingLoading), false);
                        MaterialCardView shareFileMaterialCardview = (MaterialCardView)result.findCachedView(R.id.vrUploadSection);
                        shareFileMaterialCardview.setVisibility(View.GONE);
                        MaterialCardView tvOpen2 = (MaterialCardView)result.findCachedView(R.id.warning_video_review_info);
                        tvOpen2.setVisibility(View.GONE);
                        View rootView = result.requireView();
                        ViewUtils.showToastNotification(rootView, new ToastNotificationModel(ToastType.SUCCESS, null, result.getString(R.string.upload_identity_successfully)));
                        result.getNewVerificationViewModel().setProgress(4);
                        ((Button)result.findCachedView(R.id.recordAgain)).setEnabled(true);
                        // SimpleDateFormat formats digits for the default locale, so the timestamp
                        // is passed through toLatinDigits before it is tracked.
                        String timeStamp = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                        String timeStamp2 = StringUtilsKt.toLatinDigits(timeStamp);

                        // The event payload carries three keys, TimeStamp, Status and KYCMethod,
                        // with KYCMethod fixed to "vr".
                        AppHelpers.trackEvent(TrackedEvent.EnterVrConfirmAndSendVideoButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", timeStamp2), new kotlin.Pair<>("Status", "Success"), new kotlin.Pair<>("KYCMethod", "vr")}));
                    } else if (apiResult instanceof ApiResult.Loading) {
                        // Loading marks the video as reviewed, shows the upload section with its
                        // loading dots, disables both buttons, stops playback and hides the review
                        // and warning cards while the upload runs.
                        result.isReviewed = true;
                        BindingAdaptersKt.setLoading((DilatingDotsProgressBar)result.findCachedView(R.id.uploadingLoading), true);
                        TextView recordVideoTitle = (MaterialTextView)result.findCachedView(R.id.recordVideoTitle);
                        recordVideoTitle.setVisibility(View.GONE);
                        MaterialCardView vrUploadSection = (MaterialCardView)result.findCachedView(R.id.vrUploadSection);
                        vrUploadSection.setVisibility(View.VISIBLE);
                        ((MaterialButton)result.findCachedView(R.id.acceptAndSend)).setEnabled(false);
                        ((Button)result.findCachedView(R.id.recordAgain)).setEnabled(false);
                        ((VideoView)result.findCachedView(R.id.videoView)).stopPlayback();
                        MaterialCardView videoReviewCard = (MaterialCardView)result.findCachedView(R.id.videoReviewCard);
                        videoReviewCard.setVisibility(View.GONE);
                        MaterialCardView tvOpen3 = (MaterialCardView)result.findCachedView(R.id.warning_video_review_info);
                        tvOpen3.setVisibility(View.GONE);
                    } else if (apiResult instanceof ApiResult.HttpException) {
                        // An HTTP failure reverses the Loading state: it hides the upload section,
                        // re-enables both buttons, switches back to review mode and restarts
                        // playback from the fragment's stored videoUri.
                        TextView recordVideoTitle = (MaterialTextView)result.findCachedView(R.id.recordVideoTitle);
                        recordVideoTitle.setVisibility(View.VISIBLE);
                        BindingAdaptersKt.setLoading((DilatingDotsProgressBar)result.findCachedView(R.id.uploadingLoading), false);
                        MaterialCardView vrUploadSection = (MaterialCardView)result.findCachedView(R.id.vrUploadSection);
                        vrUploadSection.setVisibility(View.GONE);
                        ((MaterialButton)result.findCachedView(R.id.acceptAndSend)).setEnabled(true);
                        ((Button)result.findCachedView(R.id.recordAgain)).setEnabled(true);
                        // Review mode is set before playback is restarted below.
                        result.setReviewMode(true);

                        ((VideoView)result.findCachedView(R.id.videoView)).requestFocus();
                        ((VideoView)result.findCachedView(R.id.videoView)).setVideoURI(result.videoUri);
                        ((VideoView)result.findCachedView(R.id.videoView)).start();
                        HttpException er = ((ApiResult.HttpException)apiResult).getException();
                        // Unauthorized errors finish the activity and ask for login again with a
                        // fixed message; other errors go to showUploadError with the mapped error
                        // code.
                        if (AppHelpers.isUnauthorizedError(er)) {
                            FragmentActivity activity = result.requireActivity();
                            activity.finish();
                            FragmentKt.requireAuthenticationWithMessage(result, R.string.login_again);
                        } else {
                            result.showUploadError(AppHelpers.finnotechErrorCode(er));
                        }

                        // Failure is tracked with the same timestamp format and keys as success
                        // but Status "Fail"; the network branch below records no event.
                        String timeStamp = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
                        String timeStamp2 = StringUtilsKt.toLatinDigits(timeStamp);

                        AppHelpers.trackEvent(TrackedEvent.EnterVrConfirmAndSendVideoButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", timeStamp2), new kotlin.Pair<>("Status", "Fail"), new kotlin.Pair<>("KYCMethod", "vr")}));
                    } else if (apiResult instanceof ApiResult.NetworkException) {
                        // A network failure restores the same controls as the HTTP branch and also
                        // makes the review card visible again, but shows no error message and
                        // tracks nothing.
                        TextView recordVideoTitle = (MaterialTextView)result.findCachedView(R.id.recordVideoTitle);
                        recordVideoTitle.setVisibility(View.VISIBLE);
                        BindingAdaptersKt.setLoading((DilatingDotsProgressBar)result.findCachedView(R.id.uploadingLoading), false);
                        MaterialCardView vrUploadSection = (MaterialCardView)result.findCachedView(R.id.vrUploadSection);
                        vrUploadSection.setVisibility(View.GONE);
                        ((MaterialButton)result.findCachedView(R.id.acceptAndSend)).setEnabled(true);
                        MaterialCardView videoReviewCard = (MaterialCardView)result.findCachedView(R.id.videoReviewCard);
                        videoReviewCard.setVisibility(View.VISIBLE);
                        ((Button)result.findCachedView(R.id.recordAgain)).setEnabled(true);
                        MaterialCardView warningVideoReviewInfo = (MaterialCardView)result.findCachedView(R.id.warning_video_review_info);
                        warningVideoReviewInfo.setVisibility(View.GONE);
                        result.setReviewMode(true);

                        ((VideoView)result.findCachedView(R.id.videoView)).requestFocus();
                        ((VideoView)result.findCachedView(R.id.videoView)).setVideoURI(result.videoUri);
                        ((VideoView)result.findCachedView(R.id.videoView)).start();
                    }

                } catch (Exception ignored) {
                }
                break;
            }
            case 6: { // OnboardingFinnotech2Fragment: bank icon for the card number
                OnboardingFinnotech2Fragment onboardingFinnotech2Fragment = (OnboardingFinnotech2Fragment)this.target;
                String iconName = (String)it;
                // getIdentifier looks the icon up by name among this package's drawables and
                // returns 0 when nothing matches.
                Integer bankIconRes = onboardingFinnotech2Fragment.getResources().getIdentifier(iconName, "drawable", onboardingFinnotech2Fragment.requireContext().getPackageName());
                // A 0 id becomes null so the placeholder bank drawable is used instead; for
                // example an unknown icon name shows ic_bank_place_holder.
                Integer bankIcon = bankIconRes.intValue() != 0 ? bankIconRes : null;
                View view = onboardingFinnotech2Fragment.getView();
                TextInputLayout textInputLayout = null;
                // Without a view, or without the card number input in it, the icon update is
                // skipped.
                if (view != null) {
                    textInputLayout = view.findViewById(R.id.pan_input);
                }

                if (textInputLayout != null) {
                    textInputLayout.setStartIconDrawable(ResourcesCompat.getDrawable(onboardingFinnotech2Fragment.getResources(), bankIcon != null ? bankIcon.intValue() : R.drawable.ic_bank_place_holder, (Resources.Theme)null));
                }
                break;
            }
            case 7: { // TelreNexFragment: selected range
                TelreNexFragment telreNexFragment = (TelreNexFragment)this.target;
                // The pair is the selected range and is passed unchanged to every reload below.
                kotlin.Pair pair = (kotlin.Pair)it;
                // Cached results for the three data sets are cleared before the reloads for the
                // new range start, so results cached for the previous range are not kept.
                telreNexFragment.setCachedAssetsChanges(null);
                telreNexFragment.setCachedCumulativePnl(null);
                telreNexFragment.setCachedDailyPnl(null);
                telreNexFragment.getViewModel().loadAssetsChanges(pair);
                telreNexFragment.getViewModel().loadCumulativePnl(pair);
                telreNexFragment.getViewModel().loadDailyPnl(pair);
                // Starts a coroutine in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(telreNexFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnViewCreatedLambda(telreNexFragment, null));
                break;
            }
            case 8: { // LandscapeChartFragment: ticker
                LandscapeChartFragment landscapeChartFragment = (LandscapeChartFragment)this.target;
                MarketStatus marketStatus = (MarketStatus)it;
                // The change-percent text picks color and icon: a '+' gives the success color and
                // up arrow, otherwise a '-' gives the fail color and down arrow, and neither gives
                // the secondary color and resource id 0.
                String priceStatus = TradeUtilsKt.formatChangePercent(marketStatus);
                // '+' is tested before '-', so a string containing both is treated as a rise.
                int color = ContextCompat.getColor(landscapeChartFragment.requireContext(), kotlin.text.StringsKt.contains(priceStatus, '+', false) ? R.color.text_success : (kotlin.text.StringsKt.contains(priceStatus, '-', false) ? R.color.text_fail : R.color.text_secondary));
                // The same color goes to both labels and the icon tint, so they always match.
                FragmentLandscapeChartBindingBase viewDataBinding = landscapeChartFragment.viewDataBinding;
                viewDataBinding.labelSenary.setTextColor(color);
                viewDataBinding = landscapeChartFragment.viewDataBinding;
                viewDataBinding.labelPrimary.setTextColor(color);
                viewDataBinding = landscapeChartFragment.viewDataBinding;
                viewDataBinding.iconImage.setImageTintList(ColorStateList.valueOf(color));
                viewDataBinding = landscapeChartFragment.viewDataBinding;
                viewDataBinding.iconImage.setImageResource(kotlin.text.StringsKt.contains(priceStatus, '+', false) ? R.drawable.ic_arrow_up : (kotlin.text.StringsKt.contains(priceStatus, '-', false) ? R.drawable.ic_arrow_down : 0));
                break;
            }
            case 9: { // MarketDealsFragment: connection state
                MarketDealsFragment marketDealsFragment = (MarketDealsFragment)this.target;
                kotlin.Pair pair = (kotlin.Pair)it;
                // The first component is unboxed to a boolean; only true re-registers the active
                // orders and market deals streams and starts MarketDealsLoader in the view model
                // scope, while false does nothing.
                if ((Boolean)pair.component1()) {
                    marketDealsFragment.getViewModel().registerForActiveOrders();
                    marketDealsFragment.getViewModel().registerForMarketDeals();
                    MarketViewModel marketViewModel = marketDealsFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(marketViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MarketDealsLoader(marketViewModel, null));
                }
                break;
            }
            case 10: {
                // Each emission triggers refreshMarkets; the list contents are not passed on.
                MarketListViewModel marketListViewModel = (MarketListViewModel)this.target;
                List marketAggregates = (List)it;
                marketListViewModel.refreshMarkets();
                break;
            }
            case 11: {
                LiveChatFragment liveChatFragment = (LiveChatFragment)this.target;
                List messages = (List)it;
                // The whole message list is handed to configureChat on each emission.
                liveChatFragment.configureChat(messages);
                break;
            }
            case 12: { // PersonalInformationFragment: evidence
                PersonalInformationFragment profile = (PersonalInformationFragment)this.target;
                ApiResult response = (ApiResult)it;
                // Loading hides the verification state and card, then for each personal field
                // either shows a loading placeholder when it is still empty or keeps its current
                // value visible.
                if (response instanceof ApiResult.Loading) {
                    View verificationState = (VerificationStateComponent)profile.findCachedView(R.id.verificationState);
                    verificationState.setVisibility(View.GONE);
                    View verificationCardView = (MaterialCardView)profile.findCachedView(R.id.verificationCardView);
                    verificationCardView.setVisibility(View.GONE);

                    // Fields that are still empty show a loading placeholder instead
                    String username = profile.getViewModel().username;
                    // The username is checked against the view model's stored value, while the
                    // fields below are checked against the text already in their views.
                    if (username == null || username.length() == 0) {
                        View usernameView = (TextView)profile.findCachedView(R.id.username);
                        usernameView.setVisibility(View.GONE);
                        StateViewComponent component = (StateViewComponent)profile.findCachedView(R.id.userNameStateView);
                        // Each empty field is hidden and its state view is given the shared
                        // user_name_loading_view layout through the same helper call.
                        androidx.activity.u_2.g(component, "userNameStateView", R.layout.user_name_loading_view, component);
                    } else {
                        View usernameView = (TextView)profile.findCachedView(R.id.username);
                        usernameView.setVisibility(View.VISIBLE);
                        ((TextView)profile.findCachedView(R.id.username)).setText(profile.getViewModel().username);
                    }

                    CharSequence birthDateText = ((MaterialTextView)profile.findCachedView(R.id.birthDate)).getText();
                    if (birthDateText == null || birthDateText.length() == 0) {
                        View birthDate = (MaterialTextView)profile.findCachedView(R.id.birthDate);
                        birthDate.setVisibility(View.GONE);
                        StateViewComponent component = (StateViewComponent)profile.findCachedView(R.id.birthdateStateView);
                        androidx.activity.u_2.g(component, "birthdateStateView", R.layout.user_name_loading_view, component);
                    } else {
                        View birthDate = (MaterialTextView)profile.findCachedView(R.id.birthDate);
                        birthDate.setVisibility(View.VISIBLE);
                    }

                    CharSequence nameText = ((MaterialTextView)profile.findCachedView(R.id.name)).getText();
                    if (nameText == null || nameText.length() == 0) {
                        View name = (MaterialTextView)profile.findCachedView(R.id.name);
                        name.setVisibility(View.GONE);
                        StateViewComponent component = (StateViewComponent)profile.findCachedView(R.id.nameStateView);
                        androidx.activity.u_2.g(component, "nameStateView", R.layout.user_name_loading_view, component);
                    } else {
                        View name = (MaterialTextView)profile.findCachedView(R.id.name);
                        name.setVisibility(View.VISIBLE);
                    }

                    CharSequence lastNameText = ((MaterialTextView)profile.findCachedView(R.id.lastName)).getText();
                    if (lastNameText == null || lastNameText.length() == 0) {
                        View lastName = (MaterialTextView)profile.findCachedView(R.id.lastName);
                        lastName.setVisibility(View.GONE);
                        StateViewComponent component = (StateViewComponent)profile.findCachedView(R.id.familyStateView);
                        androidx.activity.u_2.g(component, "familyStateView", R.layout.user_name_loading_view, component);
                    } else {
                        View lastName = (MaterialTextView)profile.findCachedView(R.id.lastName);
                        lastName.setVisibility(View.VISIBLE);
                    }

                    CharSequence nationalCodeText = ((MaterialTextView)profile.findCachedView(R.id.nationalCode)).getText();
                    if (nationalCodeText == null || nationalCodeText.length() == 0) {
                        View nationalCode = (MaterialTextView)profile.findCachedView(R.id.nationalCode);
                        nationalCode.setVisibility(View.GONE);
                        StateViewComponent component = (StateViewComponent)profile.findCachedView(R.id.nationalCardStateView);
                        androidx.activity.u_2.g(component, "nationalCardStateView", R.layout.user_name_loading_view, component);
                    } else {
                        View nationalCode = (MaterialTextView)profile.findCachedView(R.id.nationalCode);
                        nationalCode.setVisibility(View.VISIBLE);
                    }
                } else if (response instanceof ApiResult.Success) {
                    // Success hands the evidence to the static updateViews, with null as its
                    // second argument.
                    PersonalInformationFragment.updateViews(profile, null, (Evidence)((ApiResult.Success)response).getResponse());
                } else if (response instanceof ApiResult.HttpException) {
                    // Unauthorized errors leave the screen through backPress with the mapped
                    // message; other HTTP errors show that message as an error toast.
                    if (AppHelpers.isUnauthorizedError(((ApiResult.HttpException)response).getException())) {
                        FragmentKt.backPress(profile, AppHelpers.finnotechErrorResId(((ApiResult.HttpException)response).getException()));
                    } else {
                        View rootView = profile.requireView();
                        ToastNotificationModel builtInEvidence = new ToastNotificationModel(ToastType.ERROR, null, profile.getString(AppHelpers.finnotechErrorResId(((ApiResult.HttpException)response).getException())));
                        ViewUtils.showToastNotification(rootView, builtInEvidence);
                    }
                } else if (response instanceof ApiResult.NetworkException) {
                    // Network failures show a generic error toast rather than the exception
                    // message.
                    View rootView = profile.requireView();
                    ToastNotificationModel networkErrorToast = new ToastNotificationModel(ToastType.ERROR, null, profile.getString(R.string.error_occured));
                    ViewUtils.showToastNotification(rootView, networkErrorToast);
                }
                break;
            }
            case 13: {  // SwapFragment: destination balance
                SwapFragment swapFragment = (SwapFragment)this.target;
                BalanceOverview balances = (BalanceOverview) it;
                BigDecimal available;
                // A null overview or a null available amount shows as zero.
                if (balances == null || (available = balances.getAvailable()) == null) {
                    available = BigDecimal.ZERO;
                }
                ((TextView)swapFragment.requireView().findViewById(R.id.dest_before_balance)).setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(available, (Currency)swapFragment.getViewModel().destCurrency.getValue())));
                // The balance text set above is formatted for the current destination currency and
                // stripped of trailing zeros before updateBalanceLabels runs.
                swapFragment.updateBalanceLabels();
                break;
            }
            case 14: {
                WalletViewModel walletViewModel = (WalletViewModel)this.target;
                List aMap = (List) it;
                // Each emission calls initBalanceOverviews on the view model; the list contents
                // are not passed on.
                WalletViewModel.initBalanceOverviews(walletViewModel);
                break;
            }
            case 15: { // DestinationInfoFragment: destination address
                DestinationInfoFragment destinationInfoFragment = (DestinationInfoFragment)this.target;
                String address = (String)it;
                boolean isBlank;
                // Null, empty and whitespace-only addresses all count as blank.
                if (address != null && !kotlin.text.StringsKt.isBlank(address)) {
                    isBlank = false;
                } else {
                    isBlank = true;
                }

                // isBlank ^ true negates the flag, so hasDestinationAddress is true only for a
                // non-blank address; for example "  " sets false.
                destinationInfoFragment.getViewModel().hasDestinationAddress.setValue((isBlank ^ true));
                break;
            }
            case 16: { // TransferNetworkFragment: selected network
                TransferNetworkFragment transferNetworkFragment = (TransferNetworkFragment)this.target;
                CryptocurrencyNetwork network = (CryptocurrencyNetwork)it;
                // The chain is mapped to a localized string resource, and that text fills the
                // network input when the layout has an EditText.
                String chainName = transferNetworkFragment.getString(ChainNames.localizeChainResource(network.getChain()));
                EditText editText = ((TextInputLayout)transferNetworkFragment.findCachedView(R.id.text_input_transfer_network)).getEditText();
                if (editText != null) {
                    editText.setText(chainName);
                }

                // Both the withdraw and share view models get the same network before
                // updateEnabledState runs.
                transferNetworkFragment.getWithdrawViewModel().selectedNetwork.setValue(network);
                transferNetworkFragment.getShareViewModel().selectedNetwork.setValue(network);
                transferNetworkFragment.updateEnabledState();
                WithdrawViewModel withdrawViewModel = transferNetworkFragment.getWithdrawViewModel();
                // Symbol and chain are read back from the withdraw view model's selection, with ""
                // standing in for null, and are passed to SavedAddressContinuation below.
                CryptocurrencyNetwork selected = withdrawViewModel.selectedNetwork.getValue();
                String symbol;
                String symbolValue;
                if (selected != null && (symbolValue = selected.getCryptocurrencySymbol()) != null) {
                    symbol = symbolValue;
                } else {
                    symbol = "";
                }

                String chain = "";
                selected = withdrawViewModel.selectedNetwork.getValue();
                String chainValue;
                if (selected != null && (chainValue = selected.getChain()) != null) {
                    chain = chainValue;
                }

                // Runs in the withdraw view model's scope, so it is cancelled together with that
                // view model.
                BuildersKt.launch(ViewModelKt.getViewModelScope(withdrawViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SavedAddressContinuation(withdrawViewModel, symbol, chain, null));
                WithdrawShareViewModel shareViewModel = transferNetworkFragment.getShareViewModel();
                // The share view model repeats the same steps: it reads symbol and chain from its
                // own selection, defaults them to "", and launches ShareSavedAddressContinuation
                // in its own scope.
                selected = shareViewModel.selectedNetwork.getValue();
                String shareSymbol;
                if (selected != null && (symbolValue = selected.getCryptocurrencySymbol()) != null) {
                    shareSymbol = symbolValue;
                } else {
                    shareSymbol = "";
                }

                String shareChain = "";
                CryptocurrencyNetwork shareSelected = shareViewModel.selectedNetwork.getValue();
                if (shareSelected != null) {
                    String shareChainValue;
                    if ((shareChainValue = shareSelected.getChain()) != null) {
                        shareChain = shareChainValue;
                    }
                }

                BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareSavedAddressContinuation(shareViewModel, shareSymbol, shareChain, null));
                break;
            }
            default: { // WithdrawFiatFragment: created transaction
                WithdrawFiatFragment fragment = (WithdrawFiatFragment)this.target;
                // Any kind outside 0 to 16 lands here, so the value has to be a Long transaction
                // id.
                Long transactionId = (Long)it;
                androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
                long transactionIdValue = transactionId;
                // The id travels under the key "transactionId" in the navigation arguments for the
                // receipt screen.
                Bundle bundle = new Bundle();
                bundle.putLong("transactionId", transactionIdValue);
                // Navigates with that bundle and no navigation options.
                navController.navigate(R.id.action_withdrawFiatFragment_to_fiatPayReceiptFragment, bundle, null);
                break;
            }
        }
    }
}

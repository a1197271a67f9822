/*
 * Reacts to LiveData emissions for many screens through one Observer class, choosing the reaction
 * from an integer kind fixed when the observer is built. Each value flows into onChanged, which
 * casts the stored target to the screen, callback or LiveData that the kind expects. It also casts
 * the emitted value to the type that branch reads: a String, Boolean, BigDecimal, Currency or
 * ApiResult. Branches update views, show messages, navigate, launch coroutines or register further
 * observers, and some write fields on the target screen. The kind and the target must match,
 * because every branch casts target without checking its type.
 */
package app.observer;

import app.ext.FragmentKt;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.activity.u_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.profile.coroutines.NoOpAction;
import app.profile.coroutines.EmailSentNoOpAction;
import app.profile.coroutines.NoOpCallback;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.webengage.sdk.android.WebEngage;

import app.main.coroutines.CheckEmailVerificationContinuation;
import app.main.coroutines.FetchUserContinuation;
import app.main.coroutines.UserInfoFetchJob;

import app.databinding.LegalKycBinding2;

import app.market.depth.DepthListRefresh;

import app.ext.FragmentKt;

import flows.FlowUtilsKt;

import androidx.navigation.NavController;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.legalentitie.CompanyRegisteredInfoStep;
import io.nordadex.stadroid.kyc.presentation.EvidenceDescriptionFragment;
import io.nordadex.stadroid.kyc.presentation.EvidenceFragment;
import io.nordadex.stadroid.kyc.presentation.KycActivity;
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment;
import io.nordadex.stadroid.main.presentation.MainActivity;
import io.nordadex.stadroid.main.presentation.MainViewModel;
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;
import io.nordadex.stadroid.profile.data.model.Evidence;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

import app.common.status.ApprovalStatus;

import views.ViewInflater;

import app.toast.ToastType;

import app.util.AppHelpers;


import views.ViewUtils;

import app.widget.SnackbarHelper;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlinx.coroutines.BuildersKt;
import androidx.core.os.BundleKt;

/**
 * The integer kind acts as a tag: kinds 0 to 16 each have their own case, and any other value,
 * negative ones included, runs the default branch, which expects a WithdrawFiatFragment target.
 */
public final class CallbackObserver implements Observer {

    /**
     * Selects the branch in onChanged. Final and set only in the constructor, so one instance
     * always reacts the same way.
     */
    public final int kind;
    /**
     * The object the branch acts on: a Function1 for kind 0, a MutableLiveData for kind 14, a
     * fragment or activity for the other kinds. A wrong pairing fails with ClassCastException on
     * the first emission, not at construction.
     */
    public final Object target;


    /**
     * Dispatches one emitted value to the branch for kind. Most branches cast m without an
     * instanceof check, so a value of the wrong type throws. Each Intrinsics check throws when the
     * named value is null, matching Kotlin's non-null rules.
     */
    @Override
    public final void onChanged(Object m) {
      switch (kind) {
                case 0:
                    // Kind 0 only forwards the value to the wrapped function, letting a plain
                    // lambda act as an Observer.
                    Function1 callback = (Function1) target;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(m);
                    break;
                case 1:
                    DashboardHeaderFragment dashboardHeaderFragment = (DashboardHeaderFragment) target;
                    int dashboardHeaderIndex = DashboardHeaderFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                    // The String is read as space-separated words. Word 1 is taken as the amount
                    // and word 2 as the symbol, and word 0 is ignored.
                    String text = (String) m;
                    Intrinsics.checkNotNullExpressionValue(text, "it");
                    String amount = (String) CollectionsKt.getOrNull(StringsKt.split(text, new String[]{" "}, false, 0), 1);
                    // getOrNull returns null when the split gives too few words. For "Total 12.5
                    // ABC" the amount is "12.5" and the symbol "ABC"; for "Total" both fall back
                    // to empty strings.
                    if (amount == null) {
                        amount = "";
                    }
                    String symbol = (String) CollectionsKt.getOrNull(StringsKt.split(text, new String[]{" "}, false, 0), 2);
                    if (symbol == null) {
                        symbol = "";
                    }
                    MaterialTextView secondaryBalanceView = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.total_balance_secondary_crypto);
                    // The secondary balance view shows the amount after an approximation prefix,
                    // so "12.5" becomes "≈ 12.5". The symbol is passed separately to be formatted
                    // in the small font.
                    String string = Intrinsics.stringPlus("≈ ", amount);
                    Context requireContext = dashboardHeaderFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    secondaryBalanceView.setText(ViewInflater.formatWithSymbol(string, symbol, requireContext, Integer.valueOf(R.font.sans_main_small)));
                    break;
                case 2:
                    ActiveOrderListFragment activeOrderListFragment = (ActiveOrderListFragment) target;
                    int activeOrderCount = ActiveOrderListFragment.INITIAL_COUNT;
                    Intrinsics.checkNotNullParameter(activeOrderListFragment, "this$0");
                    // Only a Success result matters here. Loading and error results leave the
                    // active order layout as it is.
                    if ((ApiResult) m instanceof ApiResult.Success) {
                        ConstraintLayout activeOrderLayout = (ConstraintLayout) activeOrderListFragment.findCachedView(R.id.activeOrderLayout);
                        Intrinsics.checkNotNullExpressionValue(activeOrderLayout, "activeOrderLayout");
                        // The layout takes no space while the orders reload.
                        activeOrderLayout.setVisibility(View.GONE);
                        // The refresh runs after the layout is hidden. Showing the layout again is
                        // left to the refresh logic.
                        activeOrderListFragment.refreshOrders();
                        break;
                    }
                    break;
                case 3:
                    CompanyRegisteredInfoStep companyRegisteredInfoStep = (CompanyRegisteredInfoStep) target;
                    int companyInfoIndex = CompanyRegisteredInfoStep.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(companyRegisteredInfoStep, "this$0");
                    LegalKycBinding2 viewBinding = companyRegisteredInfoStep.viewBinding;
                    // viewBinding is a late-initialised property. Reading it before the step has
                    // set it up throws instead of returning null.
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    View infoSubmitButton = viewBinding.nextStep;
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "it");
                    // The emitted Boolean directly enables or disables the next-step button, so
                    // the button follows the form's validity state.
                    infoSubmitButton.setEnabled(((Boolean) m).booleanValue());
                    break;
                case 4:
                    EvidenceFragment evidenceFragment = (EvidenceFragment) target;
                    int evidenceIndex = EvidenceFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(evidenceFragment, "this$0");
                    // The four ApiResult branches are exclusive. Loading only shows the indicator
                    // on the container, and every later state hides it or reports an error.
                    if (((ApiResult) m) instanceof ApiResult.Loading) {
                        FrameLayout frameLayout = (FrameLayout) evidenceFragment.requireView().findViewById(R.id.container);
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "requireView().container");
                        ViewUtils.showLoading(frameLayout);
                    } else if ((ApiResult) m instanceof ApiResult.Success) {
                        FrameLayout frameLayout = (FrameLayout) evidenceFragment.requireView().findViewById(R.id.container);
                        Intrinsics.checkNotNullExpressionValue(frameLayout, "requireView().container");
                        ViewUtils.hideLoading(frameLayout);
                        // Only the three identity card statuses are checked. Other evidence
                        // fields, such as the address proof, do not affect which screen is chosen.
                        ApprovalStatus[] approvalStatuses = new ApprovalStatus[3];
                        approvalStatuses[0] = ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getIdCardStatus();
                        approvalStatuses[1] = ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getIdCardSecondaryStatus();
                        approvalStatuses[2] = ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getIdCardTertiaryStatus();
                        List statuses = CollectionsKt.listOf(approvalStatuses);
                        // True when every identity card status is still EMPTY
                        boolean allEmpty = true;
                        if (!statuses.isEmpty()) {
                            Iterator iterator = statuses.iterator();
                            while (iterator.hasNext()) {
                                if (((ApprovalStatus) iterator.next()) != ApprovalStatus.EMPTY) {
                                    allEmpty = false;
                                    break;
                                }
                            }
                        }
                        // With all three statuses EMPTY, for example EMPTY, EMPTY, EMPTY, the
                        // description fragment replaces the container content. A single non-EMPTY
                        // status, such as EMPTY, PENDING, EMPTY, switches to the upload steps
                        // instead.
                        if (allEmpty) {
                            FragmentManager childFragmentManager = evidenceFragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                            transaction.replace(R.id.container, new EvidenceDescriptionFragment(), null);
                            transaction.commit();
                        } else {
                            evidenceFragment.showUploadSteps();
                        }
                    } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                        // An unauthorized HTTP error pops back past the onboarding destination,
                        // finishes the activity and asks for authentication with the error's
                        // message. Any other HTTP error only shows a snackbar.
                        if (AppHelpers.isUnauthorizedError(((ApiResult.HttpException) ((ApiResult) m)).getException())) {
                            NavHostFragment.findNavController(evidenceFragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
                            evidenceFragment.requireActivity().finish();
                            FragmentKt.requireAuthenticationWithMessage(evidenceFragment, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) ((ApiResult) m)).getException()));
                        } else {
                            View requireView = evidenceFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                            SnackbarHelper.showError(requireView, AppHelpers.finnotechErrorResId(((ApiResult.HttpException) ((ApiResult) m)).getException()));
                        }
                    } else if ((ApiResult) m instanceof ApiResult.NetworkException) {
                        // The network exception's own message is preferred. The generic problem
                        // string is used only when that message is null.
                        View requireView = evidenceFragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        String message = ((ApiResult.NetworkException) ((ApiResult) m)).getException().getMessage();
                        if (message == null) {
                            message = evidenceFragment.getString(R.string.problem_occurred_toast);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.problem_occurred_toast)");
                        }
                        SnackbarHelper.showMessage(requireView, message);
                    }
                    // Once a non-Loading result arrives, every observer this fragment's view
                    // lifecycle owner holds on evidence is removed. Only the first finished result
                    // is acted on, and a later refresh needs a new observe call.
                    if (!((ApiResult) m instanceof ApiResult.Loading)) {
                        evidenceFragment.getViewModel().getEvidence().removeObservers(evidenceFragment.getViewLifecycleOwner());
                    }
                    break;
                case 5:
                    KycActivity kycActivity = (KycActivity) target;
                    int kycState = KycActivity.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(kycActivity, "this$0");
                    // On Success the four evidence statuses, address proof plus three identity
                    // cards, are checked for any REJECTED entry.
                    if ((ApiResult) m instanceof ApiResult.Success) {
                        Evidence evidence = (Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse();
                        List statuses = CollectionsKt.listOf(new ApprovalStatus[]{evidence.getProofOfAddressStatus(), evidence.getIdCardStatus(), evidence.getIdCardSecondaryStatus(), evidence.getIdCardTertiaryStatus()});
                        // True when any submitted document was rejected
                        boolean anyRejected = false;
                        if (!statuses.isEmpty()) {
                            Iterator iterator = statuses.iterator();
                            while (iterator.hasNext()) {
                                if (((ApprovalStatus) iterator.next()) == ApprovalStatus.REJECTED) {
                                    anyRejected = true;
                                    break;
                                }
                            }
                        }
                        // A single rejected document hides the steps motion layout, the step
                        // layout and the review layout together. With no rejection their
                        // visibility is left unchanged.
                        if (anyRejected) {
                            MotionLayout motionLayout = (MotionLayout) kycActivity.getCachedView(R.id.layout_steps);
                            Intrinsics.checkNotNullExpressionValue(motionLayout, "layout_steps");
                            motionLayout.setVisibility(View.GONE);
                            ConstraintLayout constraintLayout = (ConstraintLayout) kycActivity.getCachedView(R.id.stepLayout);
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "stepLayout");
                            constraintLayout.setVisibility(View.GONE);
                            LinearLayout linearLayout = (LinearLayout) kycActivity.getCachedView(R.id.layout_review);
                            Intrinsics.checkNotNullExpressionValue(linearLayout, "layout_review");
                            linearLayout.setVisibility(View.GONE);
                        }
                        // The verification status is reloaded on every Success, whether or not
                        // anything was rejected.
                        VerificationViewModel verificationViewModel = kycActivity.getVerificationViewModel();
                        verificationViewModel.loadVerificationStatus();
                    } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                        // Unauthorized errors lead to re-authentication. Other HTTP errors show
                        // the mapped error string anchored to the toolbar.
                        HttpException exception = ((ApiResult.HttpException) ((ApiResult) m)).getException();
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            // navController is late-initialised on the activity, so this branch
                            // needs it set before any result arrives.
                            NavController navController = kycActivity.navController;
                            if (navController == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navController");
                                throw null;
                            }
                            navController.navigateUp();
                            AppHelpers.finnotechErrorResId(exception);
                            FragmentKt.requireAuthentication(kycActivity);
                        } else {
                            Toolbar toolbar = (Toolbar) kycActivity.getCachedView(R.id.toolbar);
                            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                            SnackbarHelper.showError(toolbar, AppHelpers.finnotechErrorResId(exception));
                        }
                    } else if ((ApiResult) m instanceof ApiResult.NetworkException) {
                        // Network failures show a fixed retry message, not the exception's text.
                        Toolbar toolbar = (Toolbar) kycActivity.getCachedView(R.id.toolbar);
                        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
                        SnackbarHelper.showError(toolbar, R.string.problem_occurred_try_again_toast);
                    }
                    break;
                case 6:
                    UserKycLevelFragment userKycLevelFragment = (UserKycLevelFragment) target;
                    int userKycLevelPage = UserKycLevelFragment.INITIAL_PAGE;
                    Intrinsics.checkNotNullParameter(userKycLevelFragment, "this$0");
                    // While loading, the onboarding pager is hidden and the state view shows the
                    // dedicated loading layout.
                    if ((ApiResult) m instanceof ApiResult.Loading) {
                        ViewPager2 viewPager2 = (ViewPager2) userKycLevelFragment.getCachedView(R.id.onboardingViewPager);
                        Intrinsics.checkNotNullExpressionValue(viewPager2, "onboardingViewPager");
                        viewPager2.setVisibility(View.GONE);
                        StateViewComponent stateViewComponent = (StateViewComponent) userKycLevelFragment.getCachedView(R.id.viewPagerStateView);
                        u_2.g(stateViewComponent, "viewPagerStateView", R.layout.landing_kyc_loading_view, stateViewComponent);
                    } else if ((ApiResult) m instanceof ApiResult.Success) {
                        // A null kycMethod keeps the method already stored on the fragment, so
                        // only a non-null value overwrites verificationMethod.
                        String kycMethod = ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getKycMethod();
                        if (kycMethod != null) {
                            userKycLevelFragment.verificationMethod = kycMethod;
                        }
                        // Levels are loaded only after the evidence has succeeded, so
                        // verificationMethod is up to date before the level data arrives.
                        userKycLevelFragment.getViewModel().loadLevels();
                    } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                        // An unauthorized HTTP error just finishes the host activity. Other HTTP
                        // errors show an error toast with the mapped message.
                        HttpException exception = ((ApiResult.HttpException) ((ApiResult) m)).getException();
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            userKycLevelFragment.requireActivity().finish();
                        } else {
                            View errorView = userKycLevelFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
                            ViewUtils.showToastNotification(errorView, new ToastNotificationModel(ToastType.ERROR, null, userKycLevelFragment.getString(AppHelpers.finnotechErrorResId(exception))));
                        }
                    } else {
                        boolean isNetworkException = (ApiResult) m instanceof ApiResult.NetworkException;
                    }
                    break;
                case 7:
                    MainActivity mainActivity = (MainActivity) target;
                    int mainRequestCode = MainActivity.DEFAULT_REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "loggedIn");
                    // The Boolean is the logged-in flag. True starts user loading and
                    // email-verification checks, and false logs the user out of the analytics SDK.
                    if (((Boolean) m).booleanValue()) {
                        MainViewModel mainViewModel = mainActivity.getViewModel();
                        // Both jobs run in the view model's scope, so they outlive this activity's
                        // configuration changes and are cancelled when the view model is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UserInfoFetchJob(mainViewModel, null));
                        // The flag starts true and is handed to the continuation. It is shared
                        // mutable state that lets the collector tell its first refresh event from
                        // later ones.
                        kotlin.jvm.internal.Ref.BooleanRef firstCollection = new kotlin.jvm.internal.Ref.BooleanRef();
                        firstCollection.element = true;
                        MainViewModel userViewModel = mainActivity.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(userViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchUserContinuation(userViewModel, null));
                        // refreshEvents is collected through the activity's lifecycle, so
                        // collection follows the activity rather than the view model. Each true
                        // emission starts another collector.
                        FlowUtilsKt.collectLatestLifecycleFlow(mainActivity, mainActivity.getViewModel().refreshEvents, new CheckEmailVerificationContinuation(mainActivity, firstCollection, null));
                    } else {
                        WebEngage.get().user().logout();
                    }
                    break;
                case 8:
                    MarketSingleDepthFragment marketSingleDepthFragment = (MarketSingleDepthFragment) target;
                    MarketSingleDepthFragment.Companion depthCompanion = MarketSingleDepthFragment.Companion;
                    Intrinsics.checkNotNullParameter(marketSingleDepthFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "isOpen");
                    // Only an open state launches the refresh. A closed state does nothing, and
                    // work already launched keeps running until it ends or the fragment's
                    // lifecycle scope is cancelled.
                    if (((Boolean) m).booleanValue()) {
                        // Launched in the fragment's lifecycle scope, so the refresh is cancelled
                        // when that lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(marketSingleDepthFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DepthListRefresh(marketSingleDepthFragment, null));
                        break;
                    }
                    break;
                case 9:
                    TradeFragment tradeFragment = (TradeFragment) target;
                    int tradeIndex = TradeFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                    View tradeView = tradeFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(tradeView, "requireView()");
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "isLoggedIn");
                    // The orders container needs the fragment's view, so requireView throws if
                    // this runs when the fragment has no view.
                    boolean booleanValue = ((Boolean) m).booleanValue();
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) tradeView.findViewById(R.id.orders_container);
                    Intrinsics.checkNotNullExpressionValue(fragmentContainerView, "view.orders_container");
                    // The orders container is visible only while logged in and gone otherwise.
                    fragmentContainerView.setVisibility(!booleanValue ? View.GONE : View.VISIBLE);
                    break;
                case 10:
                    CharityFragment charityFragment = (CharityFragment) target;
                    int charityIndex = CharityFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(charityFragment, "this$0");
                    MaterialButton donateButton = (MaterialButton) charityFragment.findCachedView(R.id.donate);
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "isLoggedIn");
                    // The donate button text follows the login state, inviting a donation when
                    // logged in and login or registration otherwise.
                    donateButton.setText(((Boolean) m).booleanValue() ? charityFragment.getString(R.string.help_to_charity) : charityFragment.getString(R.string.login_or_register));
                    if (((Boolean) m).booleanValue()) {
                        // Every true emission replaces the observers on charityInfo for the same
                        // view lifecycle owner with a single one. A false emission changes only
                        // the button text.
                        charityFragment.getViewModel().charityInfo.removeObservers(charityFragment.getViewLifecycleOwner());
                        // The new observer is an ObserverDispatcher built with this fragment and
                        // kind 10, bound to the view lifecycle so it stops with the view.
                        charityFragment.getViewModel().charityInfo.observe(charityFragment.getViewLifecycleOwner(), new ObserverDispatcher(charityFragment, 10));
                        break;
                    }
                    break;
                case 11:
                    AddBankCardFragment addBankCardFragment = (AddBankCardFragment) target;
                    int addBankCardFlag = AddBankCardFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(addBankCardFragment, "this$0");
                    if ((ApiResult) m instanceof ApiResult.Success) {
                        // panText is set to the first name, one space, then the last name. For
                        // first "Ali" and last "Rezaei" it becomes "Ali Rezaei".
                        addBankCardFragment.panText = ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getFirstName() + ' ' + ((Evidence) ((ApiResult.Success) ((ApiResult) m)).getResponse()).getLastName();
                    } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                        // The error string is resolved once and reused by both paths. Unauthorized
                        // errors go back with it, and others show it in a snackbar.
                        int errorResId = AppHelpers.finnotechErrorResId(((ApiResult.HttpException) ((ApiResult) m)).getException());
                        if (AppHelpers.isUnauthorizedError(((ApiResult.HttpException) ((ApiResult) m)).getException())) {
                            FragmentKt.backPress(addBankCardFragment, errorResId);
                        } else {
                            View errorView = addBankCardFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
                            SnackbarHelper.showMessage(errorView, addBankCardFragment.getString(errorResId));
                        }
                    }
                    break;
                case 12:
                    SubmitEmailBottomSheetFragment submitEmailFragment = (SubmitEmailBottomSheetFragment) target;
                    int submitEmailValue = SubmitEmailBottomSheetFragment.initialValue;
                    Intrinsics.checkNotNullParameter(submitEmailFragment, "this$0");
                    // Loading results are ignored, and each other result is handled once per
                    // emission.
                    if (!((ApiResult) m instanceof ApiResult.Loading)) {
                        if ((ApiResult) m instanceof ApiResult.Success) {
                            View successView = submitEmailFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(successView, "requireView()");
                            // A successful send first applies EmailSentNoOpAction to the view,
                            // then shows a success toast saying the verification email was sent.
                            SnackbarHelper.applyToView(successView, EmailSentNoOpAction.INSTANCE);
                            View toastView = submitEmailFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(toastView, "requireView()");
                            ViewUtils.showToastNotification(toastView, new ToastNotificationModel(ToastType.SUCCESS, null, submitEmailFragment.getString(R.string.verification_email_sent)));
                        } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                            HttpException exception = ((ApiResult.HttpException) ((ApiResult) m)).getException();
                            if (AppHelpers.isUnauthorizedError(exception)) {
                                // An unauthorized error pops the back stack up to and including
                                // the login destination, then asks for authentication with the
                                // mapped message.
                                NavHostFragment.findNavController(submitEmailFragment).popBackStack(R.id.loginFragment, true);
                                FragmentKt.requireAuthenticationWithMessage(submitEmailFragment, AppHelpers.finnotechErrorResId(exception));
                            } else {
                                View errorView = submitEmailFragment.requireView();
                                Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
                                ViewUtils.showToastNotification(errorView, new ToastNotificationModel(ToastType.ERROR, null, submitEmailFragment.getString(AppHelpers.finnotechErrorResId(exception))));
                            }
                            // After either HTTP path, NoOpCallback is applied to the same view, so
                            // the unauthorized and the generic error share this final step.
                            View stateView = submitEmailFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(stateView, "requireView()");
                            SnackbarHelper.applyToView(stateView, NoOpCallback.INSTANCE);
                        } else if ((ApiResult) m instanceof ApiResult.NetworkException) {
                            // A network failure only applies NoOpAction to the view and shows no
                            // message.
                            View networkView = submitEmailFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(networkView, "requireView()");
                            SnackbarHelper.applyToView(networkView, NoOpAction.INSTANCE);
                            break;
                        }
                    }
                    break;
                case 13:
                    WalletFragment walletFragment = (WalletFragment) target;
                    int walletValue = WalletFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                    // Zero and positive values use the profit color and negative values the loss
                    // color. A zero change is shown in the profit color.
                    int colorRes = ((BigDecimal) m).compareTo(BigDecimal.ZERO) >= 0 ? R.color.profit : R.color.loss;
                    MaterialTextView profitAndLossView = (MaterialTextView) walletFragment.getCachedView(R.id.profit_and_loss);
                    Intrinsics.checkNotNullExpressionValue(profitAndLossView, "profit_and_loss");
                    ViewInflater.setTextColorRes(profitAndLossView, colorRes);
                    // compareTo ignores scale, so 0.00 counts as zero here and is shown as the
                    // fixed zero text rather than "0.00%".
                    boolean isZero = ((BigDecimal) m).compareTo(BigDecimal.ZERO) == 0;
                    // The sign is derived separately because BigDecimal.toString already carries a
                    // minus for negatives but never a plus.
                    String sign = ((BigDecimal) m).compareTo(BigDecimal.ZERO) < 0 ? "-" : "+";
                    // percentText keeps the value's own text, so -3.2 gives "-3.2%" and 5 gives
                    // "5%" without a plus.
                    String percentText = (BigDecimal) m + "%";
                    Context walletContext = walletFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(walletContext, "requireContext()");
                    // In right-to-left layouts the sign is moved after the percent sign
                    String displayText = ViewUtils.isRtl(walletContext) ? (kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(percentText, sign, "", false), "%", "", false)) + '%' + (sign) : percentText;
                    ((MaterialTextView) walletFragment.getCachedView(R.id.profit_and_loss)).setText(isZero ? androidx.activity.t_2.c(new StringBuilder(), BigDecimal.ZERO, '%') : String.valueOf(displayText));
                    break;
                // Kind 14 copies each emitted Currency into the target LiveData. setValue must run
                // on the main thread, which LiveData observers run on, so the copy happens at
                // once.
                case 14:
                    ((MutableLiveData) target).setValue((Currency) m);
                    break;
                case 15:
                    WithdrawFragment withdrawFragment = (WithdrawFragment) target;
                    int withdrawStep = WithdrawFragment.initialStep;
                    Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                    Intrinsics.checkNotNullExpressionValue((Boolean) m, "it");
                    // A true value sends the user back with the login-again message. False does
                    // nothing.
                    if (((Boolean) m).booleanValue()) {
                        FragmentKt.backPress(withdrawFragment, R.string.login_again);
                        break;
                    }
                    break;
                case 16:
                    CardToCardFragment cardToCardFragment = (CardToCardFragment) target;
                    int cardToCardValue = CardToCardFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(cardToCardFragment, "this$0");
                    // The submit button shows a loading state for the whole request. Every
                    // finished branch below hides it again.
                    if ((ApiResult) m instanceof ApiResult.Loading) {
                        MaterialButton submitButton = (MaterialButton) cardToCardFragment.findCachedView(R.id.submit);
                        Intrinsics.checkNotNullExpressionValue(submitButton, "submit");
                        ViewUtils.showLoading(submitButton);
                    } else if ((ApiResult) m instanceof ApiResult.Success) {
                        // On Success the loading state is removed, then the app navigates to
                        // transaction details with a bundle of symbol, id and type.
                        MaterialButton submitButton = (MaterialButton) cardToCardFragment.findCachedView(R.id.submit);
                        Intrinsics.checkNotNullExpressionValue(submitButton, "submit");
                        ViewUtils.hideLoading(submitButton);
                        BankingTransaction transaction = (BankingTransaction) ((ApiResult.Success) ((ApiResult) m)).getResponse();
                        NavController navController = NavHostFragment.findNavController(cardToCardFragment);
                        kotlin.Pair[] pairs = new kotlin.Pair[3];
                        pairs[0] = new kotlin.Pair<>("symbol", "IRR");
                        // When the response has no transaction object, the id entry is null, so
                        // the detail screen receives a null id.
                        pairs[1] = new kotlin.Pair<>("id", transaction != null ? Long.valueOf(transaction.getId()) : null);
                        pairs[2] = new kotlin.Pair<>("type", "transaction");
                        navController.navigate(R.id.action_fiatDepositFragment_to_transactionDetailFragment, BundleKt.bundleOf(pairs), null);
                        // Both input fields are cleared after navigating, so going back to this
                        // screen shows an empty form. A missing EditText or Editable is skipped
                        // rather than failing.
                        EditText editText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_deposit_amount)).getEditText();
                        if (editText != null) {
                            Editable depositAmountText = editText.getText();
                            if (depositAmountText != null) {
                                depositAmountText.clear();
                            }
                        }
                        EditText trackingEditText = ((TextInputLayout) cardToCardFragment.findCachedView(R.id.textinput_tracking_code)).getEditText();
                        if (trackingEditText != null) {
                            Editable trackingCodeText = trackingEditText.getText();
                            if (trackingCodeText != null) {
                                trackingCodeText.clear();
                            }
                        }
                    } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                        // HTTP errors hide the button loading first. Unauthorized errors go back
                        // with the mapped message, and others show an error snackbar.
                        MaterialButton submitButton = (MaterialButton) cardToCardFragment.findCachedView(R.id.submit);
                        Intrinsics.checkNotNullExpressionValue(submitButton, "submit");
                        ViewUtils.hideLoading(submitButton);
                        HttpException exception = ((ApiResult.HttpException) ((ApiResult) m)).getException();
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            FragmentKt.backPress(cardToCardFragment, AppHelpers.finnotechErrorResId(exception));
                        } else {
                            View errorView = cardToCardFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
                            SnackbarHelper.showError(errorView, AppHelpers.finnotechErrorResId(exception));
                        }
                    } else if ((ApiResult) m instanceof ApiResult.NetworkException) {
                        // A network failure only restores the submit button and shows no message.
                        MaterialButton submitButton = (MaterialButton) cardToCardFragment.findCachedView(R.id.submit);
                        Intrinsics.checkNotNullExpressionValue(submitButton, "submit");
                        ViewUtils.hideLoading(submitButton);
                        break;
                    }
                    break;
                default:
                    // The default branch serves every kind not listed above, so an unexpected kind
                    // is treated as a WithdrawFiatFragment target and fails the cast if it is not
                    // one.
                    WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) target;
                    int withdrawFiatIndex = WithdrawFiatFragment.INITIAL_INDEX;
                    Intrinsics.checkNotNullParameter(withdrawFiatFragment, "this$0");
                    // As in kind 12, Loading is ignored and only finished results are handled.
                    if (!((ApiResult) m instanceof ApiResult.Loading)) {
                        if ((ApiResult) m instanceof ApiResult.Success) {
                            TextInputLayout textInputLayout = (TextInputLayout) withdrawFiatFragment.findCachedView(R.id.textinput_sheba_number);
                            // The daily withdraw limit from the response is written in plain
                            // BigDecimal text into the helper line of the sheba number field.
                            String helperText = withdrawFiatFragment.getString(R.string.daily_withdraw_limitation_heler, ((BigDecimal) ((ApiResult.Success) ((ApiResult) m)).getResponse()).toString());
                            textInputLayout.setHelperText(helperText);
                        } else if ((ApiResult) m instanceof ApiResult.HttpException) {
                            // Unauthorized errors go back with the mapped message, and other HTTP
                            // errors show an error snackbar anchored to the fragment's view.
                            HttpException exception = ((ApiResult.HttpException) ((ApiResult) m)).getException();
                            if (AppHelpers.isUnauthorizedError(exception)) {
                                FragmentKt.backPress(withdrawFiatFragment, AppHelpers.finnotechErrorResId(exception));
                            } else {
                                View errorView = withdrawFiatFragment.requireView();
                                Intrinsics.checkNotNullExpressionValue(errorView, "requireView()");
                                SnackbarHelper.showError(errorView, AppHelpers.finnotechErrorResId(exception));
                            }
                        } else {
                            boolean isNetworkException = (ApiResult) m instanceof ApiResult.NetworkException;
                        }
                    }
                    break;
            }
    }

    /**
     * Takes target first and kind second, the reverse of the field order. Callers must pass the
     * pairing the matching case casts to, because nothing here checks it.
     */
    public CallbackObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

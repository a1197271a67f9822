/*
 * Dispatches LiveData emissions to one of fourteen fragment-specific handlers. The constructor
 * stores a fragment and a case number, and onChanged casts both the fragment and the emitted value
 * to the types that case expects. It then updates views, writes view-model LiveData or launches
 * coroutines. Cases 0 to 12 are explicit, and every other number, negative ones included, falls to
 * the default handler for WithdrawFiatFragment. Nothing checks that the fragment matches its case
 * number, so a mismatch only shows as a ClassCastException on the first emission. Most handlers
 * branch on the ApiResult subtypes Success, HttpException, NetworkException and Loading.
 */
package app.observers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.util.AndroidUtils;
import app.banking.ui.StringUtilsKt;
import app.ext.MarketNamesKt;
import app.widget.SnackbarHelper;
import text.StringUtils;
import app.ext.FragmentKt;
import app.market.MarketDealsAdapter;
import app.market.depth.InitDepthListCoroutine;
import app.market.list.MarketListAdapter;
import app.market.list.SortOrder;
import trade.OrderSide;
import app.observers2.UserInfoCoroutine;
import colors.ColorResources;
import app.secondfactor.coroutines.UnjustifiedSilenceAction;
import app.toast.ToastType;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ui4.TrackedEvent;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import views.ViewInflater;
import views.ViewUtils;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketDeal;
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment;
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorStepsActivateFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatFragment;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.presentation.PersonalInformationFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.LimitationsModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import retrofit2.HttpException;

import timber.log.Timber;

import wallet.fiat.coroutines.RialEquivalentCoroutine;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * Observer shared by several fragments; {@code caseId} selects which fragment's handler runs.
 */
public final class FragmentObserver implements Observer {
    /**
     * Fixed at construction and read on every emission; values 0 to 12 pick a named case, and any
     * other value runs the default branch.
     */
    public final int caseId;
    /**
     * Kept as a plain Fragment and cast to the concrete fragment type inside each case, so this
     * observer holds a reference to it for as long as the observer is registered.
     */
    public final Fragment fragment;

    /**
     * Performs no validation; the pairing of fragment and caseId is only exercised by the casts in
     * onChanged.
     */
    public FragmentObserver(Fragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    /**
     * The Observer is used raw, so the value arrives as Object and each case casts it to the type
     * its LiveData emits; a value of the wrong type throws ClassCastException.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                DashboardHeaderFragment dashboardHeaderFragment = (DashboardHeaderFragment) this.fragment;
                int headerInitialIndex = DashboardHeaderFragment.INITIAL_INDEX;
                List<Market> list = (List) obj;
                // A null or empty market list returns without touching the views, so the
                // commission texts stay hidden and both loading indicators keep running until a
                // non-empty list arrives.
                if (list != null && !list.isEmpty()) {
                    MaterialTextView materialTextView = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.makerCommission);
                    // Only the first market's rates are shown. Each rate string is a fraction
                    // scaled by 100 into a percentage, for example "0.0025" becomes 0.2500 before
                    // stripTrailingZerosSafe is applied; a non-numeric string makes the BigDecimal
                    // constructor throw NumberFormatException.
                    String makerCommissionRate = list.get(0).getMakerCommissionRate();
                    // Stays null unless the taker rate is present, and String.valueOf on a null
                    // BigDecimal sets the literal text "null", as the maker line does when its
                    // rate is null.
                    BigDecimal bigDecimal = null;
                    BigDecimal multiply = makerCommissionRate != null ? new BigDecimal(makerCommissionRate).multiply(new BigDecimal(100)) : null;
                    materialTextView.setText(String.valueOf(multiply != null ? TradeUtilsKt.stripTrailingZerosSafe(multiply) : null));
                    MaterialTextView materialTextView2 = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.takerCommission);
                    String takerCommissionRate = list.get(0).getTakerCommissionRate();
                    if (takerCommissionRate != null) {
                        BigDecimal multiply2 = new BigDecimal(takerCommissionRate).multiply(new BigDecimal(100));
                        if (multiply2 != null) {
                            bigDecimal = TradeUtilsKt.stripTrailingZerosSafe(multiply2);
                        }
                    }
                    materialTextView2.setText(String.valueOf(bigDecimal));
                    // Both commission views are made visible and both loading bars stopped only
                    // after both texts have been set, so the user never sees a half-filled header.
                    MaterialTextView materialTextView3 = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.makerCommission);
                    materialTextView3.setVisibility(View.VISIBLE);
                    MaterialTextView materialTextView4 = (MaterialTextView) dashboardHeaderFragment.findCachedView(R.id.takerCommission);
                    materialTextView4.setVisibility(View.VISIBLE);
                    DilatingDotsProgressBar dilatingDotsProgressBar = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.makerLoadingView);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar, false);
                    DilatingDotsProgressBar dilatingDotsProgressBar2 = (DilatingDotsProgressBar) dashboardHeaderFragment.findCachedView(R.id.takerLoadingView);
                    BindingAdaptersKt.setLoading(dilatingDotsProgressBar2, false);
                    return;
                }
                return;
            case 1:
                NewMyOrdersFragment newMyOrdersFragment = (NewMyOrdersFragment) this.fragment;
                int ordersDefaultIndex = NewMyOrdersFragment.DEFAULT_INDEX;
                Boolean socketOpen = (Boolean) obj;
                // Unboxing means a null emission throws NullPointerException. Only true triggers a
                // refresh of the orders view model, while the socket state is logged for both true
                // and false.
                if (socketOpen.booleanValue()) {
                    newMyOrdersFragment.getViewModel().refresh();
                }
                Timber.d("Socket is open: " + socketOpen);
                return;
            case 2:
                OnboardingFinnotech0Fragment onboardingFinnotech0Fragment = (OnboardingFinnotech0Fragment) this.fragment;
                int onboardingDefaultIndex = OnboardingFinnotech0Fragment.DEFAULT_INDEX;
                // Handles the result of confirming the OTP step. Loading disables the continue
                // button, and each terminal result except Success re-enables it; unmatched
                // subtypes and null are ignored.
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult instanceof ApiResult.Success) {
                    // On success the step state is reset and an analytics event is recorded with
                    // the current time and Status "Success"; the continue button is not re-enabled
                    // here.
                    View requireView = onboardingFinnotech0Fragment.requireView();
                    SnackbarHelper.showSuccess(requireView, R.string.successfully_done);
                    onboardingFinnotech0Fragment.getViewModel().resetStep();
                    // The timestamp is taken at emission time with the fragment's own dateFormat,
                    // so it records when the result arrived rather than when the request was sent.
                    String formatDate = onboardingFinnotech0Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep1ConfirmOtpCode, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", formatDate), new kotlin.Pair<>("Status", "Success")}));
                    return;
                } else if (apiResult instanceof ApiResult.HttpException) {
                    HttpException httpException = ((ApiResult.HttpException) apiResult).getException();
                    // An unauthorized error leaves the flow entirely: the back stack is popped,
                    // the host activity is finished, and then authentication is requested with a
                    // message derived from the error.
                    if (AppHelpers.isUnauthorizedError(httpException)) {
                        FragmentExtensions.findNavController(onboardingFinnotech0Fragment).popBackStack();
                        onboardingFinnotech0Fragment.requireActivity().finish();
                        FragmentKt.requireAuthenticationWithMessage(onboardingFinnotech0Fragment, AppHelpers.finnotechErrorResId(httpException));
                    } else if (Intrinsics.areEqual(AppHelpers.finnotechErrorCode(httpException), "invalid-step")) {
                        onboardingFinnotech0Fragment.getViewModel().resetStep();
                    } else if (httpException.code() == 409) {
                        View requireView2 = onboardingFinnotech0Fragment.requireView();
                        SnackbarHelper.showSnackbar(requireView2, "requireView()", R.string.error_already_submitted_these_information, requireView2);
                    } else {
                        View requireView3 = onboardingFinnotech0Fragment.requireView();
                        SnackbarHelper.showError(requireView3, AppHelpers.finnotechErrorResId(httpException));
                    }
                    // Runs after every HTTP branch, unauthorized included, so the button is
                    // re-enabled and a "Fail" event is tracked whatever the error was.
                    onboardingFinnotech0Fragment.setContinueButtonEnabled(true);
                    String formatDate2 = onboardingFinnotech0Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep1ConfirmOtpCode, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", formatDate2), new kotlin.Pair<>("Status", "Fail")}));
                    return;
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    // A network failure shows a generic problem message and is tracked as "Fail"
                    // like HTTP errors, but it does not reset the step or leave the screen.
                    View requireView4 = onboardingFinnotech0Fragment.requireView();
                    SnackbarHelper.showError(requireView4, R.string.problem_occurred_toast);
                    onboardingFinnotech0Fragment.setContinueButtonEnabled(true);
                    String formatDate3 = onboardingFinnotech0Fragment.dateFormat.format(java.util.Calendar.getInstance().getTime());
                    AppHelpers.trackEvent(TrackedEvent.FastKycStep1ConfirmOtpCode, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", formatDate3), new kotlin.Pair<>("Status", "Fail")}));
                    return;
                } else if (apiResult instanceof ApiResult.Loading) {
                    onboardingFinnotech0Fragment.setContinueButtonEnabled(false);
                    return;
                } else {
                    return;
                }
            case 3:
                LandscapeChartFragment landscapeChartFragment = (LandscapeChartFragment) this.fragment;
                int chartDefaultTabIndex = LandscapeChartFragment.DEFAULT_TAB_INDEX;
                Market market = (Market) obj;
                // A null market yields null base and quote names, and these nulls are passed
                // straight into getCoinName for both halves of the title.
                String marketName = market != null ? market.getName() : null;
                String coinName = CoinUtilsKt.getCoinName(marketName != null ? MarketNamesKt.baseCurrency(marketName) : null, landscapeChartFragment.requireContext());
                String str = null;
                if (market != null) {
                    String name = market.getName();
                    if (name != null) {
                        str = MarketNamesKt.quoteCurrency(name);
                    }
                }
                // The quote half is resolved the same way as the base half, then both names are
                // joined with "/ " and placed into the market_title format string.
                str = CoinUtilsKt.getCoinName(str, landscapeChartFragment.requireContext());
                String string = landscapeChartFragment.getString(R.string.market_title);
                // Arrays.copyOf with length 1 just wraps the joined string as the single varargs
                // argument to String.format.
                String format = String.format(string, java.util.Arrays.copyOf(new Object[]{StringUtils.join(coinName, "/ ", str)}, 1));
                // The result is written to the host activity's title rather than to a view inside
                // the fragment.
                landscapeChartFragment.requireActivity().setTitle(format);
                return;
            case 4:
                MarketDepthFragment marketDepthFragment = (MarketDepthFragment) this.fragment;
                int depthInitialValue = MarketDepthFragment.initialValue;
                Boolean bool2 = (Boolean) obj;
                // Only true starts the depth-list load. It runs in the fragment's lifecycleScope,
                // so it is cancelled when the fragment's lifecycle is destroyed; false does
                // nothing, and null throws on unboxing.
                if (bool2.booleanValue()) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(marketDepthFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitDepthListCoroutine(marketDepthFragment, null));
                    return;
                }
                return;
            case 5:
                MarketDealsFragment marketDealsFragment = (MarketDealsFragment) this.fragment;
                int dealsDefaultIndex = MarketDealsFragment.DEFAULT_INDEX;
                // The emitted list holds the new deals to put at the top of the adapter's list,
                // which this case mutates in place.
                List<MarketDeal> list2 = (List) obj;
                MarketDealsAdapter marketDealsAdapter = marketDealsFragment.adapter;
                // With more than 15 deals already held, each incoming deal is removed by equality
                // and reinserted at index 0, so processing the list in order puts its last element
                // first; [a, b] ends as b, a, followed by the older deals.
                if (marketDealsAdapter.deals.size() > 15) {
                    for (MarketDeal marketDeal : list2) {
                        marketDealsAdapter.deals.remove(marketDeal);
                        marketDealsAdapter.deals.add(0, marketDeal);
                    }
                    marketDealsAdapter.notifyItemInserted(0);
                } else {
                    // With 15 or fewer deals held, the new deals are inserted in one block at the
                    // top, keeping their emitted order; [a, b] ends as a, b, followed by the older
                    // deals.
                    marketDealsAdapter.deals.addAll(0, list2);
                    marketDealsAdapter.notifyItemInserted(0);
                }
                // A full data-set change notification is sent after the single-item insert notice,
                // so the list is redrawn completely whichever branch ran.
                marketDealsAdapter.notifyDataSetChanged();
                return;
            case 6:
                MarketListFragment marketListFragment = (MarketListFragment) this.fragment;
                // A null SortOrder throws when getComparator is called. The comparator needs the
                // fragment's Context, so this must run while the fragment is attached, otherwise
                // requireContext throws.
                SortOrder sortOrder = (SortOrder) obj;
                MarketListFragment.Companion companion = MarketListFragment.Companion;
                MarketListAdapter marketListAdapter = marketListFragment.adapter;
                Context requireContext = marketListFragment.requireContext();
                marketListAdapter.sortMarkets(sortOrder.getComparator(requireContext));
                return;
            case 7:
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) this.fragment;
                int tradeDefaultIndex = VerticalTradeFragment.DEFAULT_INDEX;
                // The emitted value is ignored. The current order side decides which price is
                // copied into the order price: a buy copies the market's last price and a sell the
                // best bid. A null side maps to -1, and any other mapping leaves the price
                // unchanged.
                OrderSide orderSide = verticalTradeFragment.getViewModel().orderSide.getValue();
                // Maps the side to 1 for Buy, 2 for any other non-null side, and -1 for null; only
                // 1 and 2 change the price.
                int sideIndex = orderSide == null ? -1 : orderSide == OrderSide.Buy ? 1 : 2;
                if (sideIndex == 1) {
                    // For a buy, the price becomes the last price from marketStatus, or null when
                    // no market status has been emitted yet.
                    verticalTradeFragment.getViewModel().price.setValue(verticalTradeFragment.getViewModel().marketStatus.getValue() == null ? null : ((io.nordadex.stadroid.market.data.model.MarketStatus) verticalTradeFragment.getViewModel().marketStatus.getValue()).getLast());
                    return;
                } else if (sideIndex == 2) {
                    // For a sell, the price is read from the current bid record; this assumes
                    // getBidRecord already holds a value, since its getValue result is
                    // dereferenced without a check.
                    verticalTradeFragment.getViewModel().price.setValue(verticalTradeFragment.getViewModel().getBidRecord().getValue().getPrice());
                    return;
                } else {
                    return;
                }
            case 8:
                SoftwareSecondFactorStepsActivateFragment softwareSecondFactorStepsActivateFragment = (SoftwareSecondFactorStepsActivateFragment) this.fragment;
                int secondFactorDefaultValue = SoftwareSecondFactorStepsActivateFragment.DEFAULT_VALUE;
                ApiResult apiResult2 = (ApiResult) obj;
                if (apiResult2 instanceof ApiResult.Success) {
                    // On success the fragment and the shared UnjustifiedSilenceAction instance are
                    // passed to runWithSentryFallback, and nothing else on screen changes here.
                    AppHelpers.runWithSentryFallback(softwareSecondFactorStepsActivateFragment, UnjustifiedSilenceAction.instance);
                    return;
                } else if (apiResult2 instanceof ApiResult.HttpException) {
                    HttpException exception = ((ApiResult.HttpException) apiResult2).getException();
                    // Picks the message resource by status code. Every 400, whether or not the
                    // error code is "invalid-otp", maps to wrong_code, 429 maps to
                    // too_many_requests, and any other code maps to unknown; for example 500 ends
                    // as unknown.
                    boolean isBadRequest = exception.code() == 400;
                    int messageRes = R.string.wrong_code;
                    if (isBadRequest && Intrinsics.areEqual(AppHelpers.finnotechErrorCode(exception), "invalid-otp")) {
                        messageRes = R.string.wrong_code;
                    } else if (exception.code() == 400) {
                        messageRes = R.string.wrong_code;
                    } else if (exception.code() == 429) {
                        messageRes = R.string.too_many_requests;
                    } else {
                        messageRes = R.string.unknown;
                    }
                    // The unauthorized check runs after the message is chosen, so backPress leaves
                    // the screen carrying whichever message the status code selected.
                    if (AppHelpers.isUnauthorizedError(exception)) {
                        FragmentKt.backPress(softwareSecondFactorStepsActivateFragment, messageRes);
                    } else if (messageRes == R.string.unknown) {
                        View requireView5 = softwareSecondFactorStepsActivateFragment.requireView();
                        SnackbarHelper.showErrorMessage(requireView5, AppHelpers.buildErrorMessage(exception));
                    } else {
                        View requireView6 = softwareSecondFactorStepsActivateFragment.requireView();
                        SnackbarHelper.showSnackbar(requireView6, "requireView()", messageRes, requireView6);
                    }
                    // Input is re-enabled after any HTTP error, and after a network error as well,
                    // though a network error shows no message.
                    softwareSecondFactorStepsActivateFragment.setInputEnabled(true);
                    return;
                } else if (apiResult2 instanceof ApiResult.NetworkException) {
                    softwareSecondFactorStepsActivateFragment.setInputEnabled(true);
                    return;
                } else if (apiResult2 instanceof ApiResult.Loading) {
                    // Loading disables input so the code cannot be edited or resent while a
                    // request is in flight.
                    softwareSecondFactorStepsActivateFragment.setInputEnabled(false);
                    return;
                } else {
                    return;
                }
            case 9:
                LiveChatFragment liveChatFragment = (LiveChatFragment) this.fragment;
                int chatNoFlag = LiveChatFragment.NO_FLAG;
                Boolean bool3 = (Boolean) obj;
                // True starts a user-info fetch in the dashboard view model's own scope, so the
                // work is tied to that view model rather than to this fragment. False configures
                // the chat immediately with null.
                if (bool3.booleanValue()) {
                    DashboardViewModel dashboardViewModel = liveChatFragment.getDashboardViewModel();
                    BuildersKt.launch(AndroidUtils.getViewModelScope(dashboardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UserInfoCoroutine(dashboardViewModel, null));
                    return;
                }
                liveChatFragment.configureChat(null);
                return;
            case 10:
                PersonalInformationFragment personalInformationFragment = (PersonalInformationFragment) this.fragment;
                // A PersonalInformationFragment handler for the user-profile result; the phone-row
                // visibility below is applied before the result type is examined.
                ApiResult apiResult3 = (ApiResult) obj;
                int personalInfoDefaultIndex = PersonalInformationFragment.DEFAULT_INDEX;
                MaterialTextView materialTextView5 = (MaterialTextView) personalInformationFragment.findViewCached(R.id.phone);
                String lastPhone = personalInformationFragment.getProfileViewModel().lastPhone;
                // This runs for every result, including Loading. The phone row is visible only
                // when the profile mobile is non-empty.
                materialTextView5.setVisibility(lastPhone != null && lastPhone.length() != 0 ? View.VISIBLE : View.GONE);
                // While loading, each of the phone, mobile and email rows shows a loading layout
                // in its state view, but only if the row's text is still empty; rows already
                // filled keep their data during a refresh.
                if (apiResult3 instanceof ApiResult.Loading) {
                    MaterialTextView materialTextView6 = (MaterialTextView) personalInformationFragment.findViewCached(R.id.verificationDescription);
                    materialTextView6.setVisibility(View.GONE);
                    CharSequence text = ((MaterialTextView) personalInformationFragment.findViewCached(R.id.phone)).getText();
                    if (text == null || text.length() == 0) {
                        StateViewComponent stateViewComponent = (StateViewComponent) personalInformationFragment.findViewCached(R.id.phoneStateView);
                        androidx.activity.u_2.g(stateViewComponent, "phoneStateView", R.layout.user_name_loading_view, stateViewComponent);
                    }
                    CharSequence text2 = ((TextView) personalInformationFragment.findViewCached(R.id.mobile)).getText();
                    if (text2 == null || text2.length() == 0) {
                        StateViewComponent stateViewComponent2 = (StateViewComponent) personalInformationFragment.findViewCached(R.id.mobileStateView);
                        androidx.activity.u_2.g(stateViewComponent2, "mobileStateView", R.layout.user_name_loading_view, stateViewComponent2);
                    }
                    CharSequence text3 = ((MaterialTextView) personalInformationFragment.findViewCached(R.id.emailValue)).getText();
                    if (text3 == null || text3.length() == 0) {
                        MaterialTextView materialTextView7 = (MaterialTextView) personalInformationFragment.findViewCached(R.id.submitEmail);
                        // Zero is View.VISIBLE, so the email loading layout is shown only when the
                        // submit-email control is not visible; when that control is showing, it
                        // stands in for the email value.
                        if (materialTextView7.getVisibility() != 0) {
                            StateViewComponent stateViewComponent3 = (StateViewComponent) personalInformationFragment.findViewCached(R.id.emailStateView);
                            androidx.activity.u_2.g(stateViewComponent3, "emailStateView", R.layout.user_name_loading_view, stateViewComponent3);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (apiResult3 instanceof ApiResult.Success) {
                    TextView textView = (TextView) personalInformationFragment.findViewCached(R.id.username);
                    ApiResult.Success success = (ApiResult.Success) apiResult3;
                    User user = (User) success.getResponse();
                    Integer state = user != null ? user.getState() : null;
                    // The username and mobile rows are VISIBLE (0) only when the user state is
                    // above 3 and GONE (8) otherwise; state 4 shows them and state 3 hides them. A
                    // missing user leaves state null, and unboxing it throws NullPointerException.
                    textView.setVisibility(state.intValue() > 3 ? 0 : 8);
                    TextView textView2 = (TextView) personalInformationFragment.findViewCached(R.id.mobile);
                    User user2 = (User) success.getResponse();
                    Integer state2 = user2 != null ? user2.getState() : null;
                    textView2.setVisibility(state2.intValue() > 3 ? 0 : 8);
                    // updateViews fills the remaining fields from the same user object, after the
                    // two visibility decisions have been made.
                    PersonalInformationFragment.updateViews(personalInformationFragment, (User) success.getResponse(), null);
                    return;
                } else if (apiResult3 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException2 = (ApiResult.HttpException) apiResult3;
                    // An unauthorized error navigates back carrying the mapped message; any other
                    // HTTP error stays on screen and shows that message as an error toast. Network
                    // errors and unmatched types change nothing here.
                    if (AppHelpers.isUnauthorizedError(httpException2.getException())) {
                        FragmentKt.backPress(personalInformationFragment, AppHelpers.finnotechErrorResId(httpException2.getException()));
                        return;
                    }
                    View requireView7 = personalInformationFragment.requireView();
                    ViewUtils.showToastNotification(requireView7, new ToastNotificationModel(ToastType.ERROR, null, personalInformationFragment.getString(AppHelpers.finnotechErrorResId(httpException2.getException()))));
                    return;
                } else if (apiResult3 instanceof ApiResult.NetworkException) {
                    return;
                } else {
                    return;
                }
            case 11:
                SwapFragment swapFragment = (SwapFragment) this.fragment;
                BalanceOverview balanceOverview = (BalanceOverview) obj;
                int swapDefaultIndex = SwapFragment.DEFAULT_INDEX;
                AppCompatTextView appCompatTextView = (AppCompatTextView) swapFragment.requireView().findViewById(R.id.source_before_balance);
                // A null overview or a null available amount both show zero, so the label is never
                // left blank.
                BigDecimal available = balanceOverview != null ? balanceOverview.getAvailable() : null;
                if (available == null) {
                    available = BigDecimal.ZERO;
                }
                // The amount is formatted for the currently selected source currency and then has
                // its trailing zeros removed; updateBalanceLabels runs only after this field has
                // been written.
                appCompatTextView.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(available, (Currency) swapFragment.getViewModel().sourceCurrency.getValue())));
                swapFragment.updateBalanceLabels();
                return;
            case 12:
                WithdrawAmountFragment withdrawAmountFragment = (WithdrawAmountFragment) this.fragment;
                ApiResult apiResult4 = (ApiResult) obj;
                int withdrawDefaultValue = WithdrawAmountFragment.DEFAULT_VALUE;
                // Unit marks that a branch finished its display work. A null value, left by a null
                // result or by an absent currency or symbol, lets control fall through to the
                // fallback below.
                kotlin.Unit model = null;
                if (apiResult4 != null) {
                    // On success the spinner stops and the commission text is made visible; the
                    // text itself is not changed by this observer.
                    if (apiResult4 instanceof ApiResult.Success) {
                        DilatingDotsProgressBar dilatingDotsProgressBar3 = (DilatingDotsProgressBar) withdrawAmountFragment.findViewCached(R.id.commissionLoadingView);
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar3, false);
                        TextView textView3 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                        textView3.setVisibility(View.VISIBLE);
                        model = Unit.INSTANCE;
                    } else if (apiResult4 instanceof ApiResult.HttpException) {
                        DilatingDotsProgressBar dilatingDotsProgressBar4 = (DilatingDotsProgressBar) withdrawAmountFragment.findViewCached(R.id.commissionLoadingView);
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar4, false);
                        // An HTTP error puts the mapped message on the amount input field, then
                        // shows a zero commission in the selected currency's symbol in primary
                        // black.
                        HttpException exception2 = ((ApiResult.HttpException) apiResult4).getException();
                        ((TextInputLayout) withdrawAmountFragment.findViewCached(R.id.amount)).setError(withdrawAmountFragment.getString(AppHelpers.finnotechErrorResId(exception2)));
                        TextView textView4 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                        textView4.setVisibility(View.VISIBLE);
                        ((TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission)).setTextColor(ColorResources.getColor(withdrawAmountFragment.requireContext(), R.color.primary_black));
                        Currency value = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
                        // With no selected currency, model stays null, so the fallback also finds
                        // no currency and only recolours the text.
                        if (value != null) {
                            String symbol = value.getSymbol();
                            if (symbol != null) {
                                TextView textView5 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                                Context requireContext2 = withdrawAmountFragment.requireContext();
                                textView5.setText(ViewInflater.createSpannedText("0", symbol, requireContext2, null));
                                model = Unit.INSTANCE;
                            } else {
                                model = null;
                            }
                        }
                    } else if (!(apiResult4 instanceof ApiResult.NetworkException)) {
                        // Loading starts the spinner and hides the commission text until a
                        // terminal result arrives.
                        if (apiResult4 instanceof ApiResult.Loading) {
                            DilatingDotsProgressBar dilatingDotsProgressBar5 = (DilatingDotsProgressBar) withdrawAmountFragment.findViewCached(R.id.commissionLoadingView);
                            BindingAdaptersKt.setLoading(dilatingDotsProgressBar5, true);
                            TextView textView6 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                            textView6.setVisibility(View.GONE);
                            model = Unit.INSTANCE;
                        } else {
                            // Any ApiResult subtype outside the four handled ones throws
                            // NoWhenBranchMatchedException instead of being ignored.
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // A network failure stops the spinner and shows a zero commission in the
                        // currency's symbol, like the HTTP branch but without an error on the
                        // amount field.
                        DilatingDotsProgressBar dilatingDotsProgressBar6 = (DilatingDotsProgressBar) withdrawAmountFragment.findViewCached(R.id.commissionLoadingView);
                        BindingAdaptersKt.setLoading(dilatingDotsProgressBar6, false);
                        TextView textView7 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                        textView7.setVisibility(View.VISIBLE);
                        Currency value2 = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
                        if (value2 != null) {
                            String symbol2 = value2.getSymbol();
                            if (symbol2 != null) {
                                ((TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission)).setTextColor(ColorResources.getColor(withdrawAmountFragment.requireContext(), R.color.primary_black));
                                TextView textView8 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                                Context requireContext3 = withdrawAmountFragment.requireContext();
                                textView8.setText(ViewInflater.createSpannedText("0", symbol2, requireContext3, null));
                                model = Unit.INSTANCE;
                            } else {
                                model = null;
                            }
                        }
                    }
                    // Every branch that set Unit returns here, so the fallback runs only for a
                    // null result or when the currency or its symbol was missing.
                    if (model != null) {
                        return;
                    }
                }
                // No result handled above: show a zero commission in the currency's symbol
                ((TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission)).setTextColor(ColorResources.getColor(withdrawAmountFragment.requireContext(), R.color.primary_black));
                // When the currency or its symbol is null, the fallback only changes the text
                // colour and leaves the previous commission text in place.
                Currency value3 = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
                if (value3 != null) {
                    String symbol3 = value3.getSymbol();
                    if (symbol3 != null) {
                        TextView textView9 = (TextView) withdrawAmountFragment.findViewCached(R.id.amount_commission);
                        Context requireContext4 = withdrawAmountFragment.requireContext();
                        textView9.setText(ViewInflater.createSpannedText("0", symbol3, requireContext4, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) this.fragment;
                ApiResult apiResult5 = (ApiResult) obj;
                int withdrawFiatInitialIndex = WithdrawFiatFragment.INITIAL_INDEX;
                // Default case for WithdrawFiatFragment. On success, the remaining daily
                // withdrawal limit is read from the response's result; getResponse and getResult
                // are dereferenced without checks, so both must be present.
                if (apiResult5 instanceof ApiResult.Success) {
                    LimitationsModel remains2 = ((CryptoFinancialModel) ((ApiResult.Success) apiResult5).getResponse()).getResult().getRemains();
                    BigDecimal daily = remains2 != null ? remains2.getDaily() : null;
                    // A missing remains object or daily value is treated as zero, so the coroutine
                    // always receives a non-null amount.
                    if (daily == null) {
                        daily = BigDecimal.ZERO;
                    }
                    FiatSharedViewModel viewModel = withdrawFiatFragment.getViewModel();
                    // The rial-equivalent computation is launched in the shared fiat view model's
                    // scope with the daily remainder, so its output lands in that view model
                    // rather than being returned here.
                    BuildersKt.launch(AndroidUtils.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RialEquivalentCoroutine(viewModel, daily, null));
                    daily.toString();
                    return;
                } else if (apiResult5 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException3 = (ApiResult.HttpException) apiResult5;
                    // An unauthorized error navigates back carrying the mapped message; any other
                    // HTTP error shows the same message in an error snackbar. Network errors and
                    // other results are ignored.
                    if (AppHelpers.isUnauthorizedError(httpException3.getException())) {
                        FragmentKt.backPress(withdrawFiatFragment, AppHelpers.finnotechErrorResId(httpException3.getException()));
                        return;
                    }
                    View requireView8 = withdrawFiatFragment.requireView();
                    SnackbarHelper.showErrorMessage(requireView8, withdrawFiatFragment.getString(AppHelpers.finnotechErrorResId(httpException3.getException())));
                    return;
                } else if (apiResult5 instanceof ApiResult.NetworkException) {
                    return;
                } else {
                    return;
                }
        }
    }
}

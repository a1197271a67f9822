/*
 * Routes LiveData values for many screens through one Observer class, where the int kind picks
 * which screen's reaction runs and target holds the object it acts on. Each onChanged call casts
 * target and the incoming value to the types that branch expects and then updates views,
 * view-model state, navigation or a shared repository. Most branches map ApiResult values to UI:
 * Success fills views, HttpException either leaves the screen on an unauthorized error or shows
 * the mapped error message, and NetworkException shows a generic error or hides a section. The
 * kind/target pairing is fixed at construction, and nothing checks that target's type matches kind
 * until the cast fails.
 */
package app.authentication.register;

import views.CachedViewsKt;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment;
import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.data.model.ConnectionStatus;
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment;
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;
import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankCard;
import io.nordadex.stadroid.profile.data.model.GoogleVerifyEmailModel;
import io.nordadex.stadroid.profile.data.model.NationalCodeModel;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.presentation.ProfileFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;
import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.ui.BankIIN;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;
import io.nordadex.stadroid.wallet.data.model.Price;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.TransferNetworkFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankCardBottomSheetFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.AppHelpers;
import app.banking.ui.StringUtilsKt;
import app.widget.SnackbarHelper;
import text.StringUtils;
import app.currency.AmountTextWatcher;
import app.databinding.MarketHeaderBinding;
import app.deposit.ui.BankListAdapter;
import app.deposit.ui.VerifiedCardSelector;
import app.di3.AppUrls;
import app.ext.FragmentKt;
import app.ext.ViewKt;
import views.ViewInflater;
import app.liveness.DispatchingClickListener;
import app.market.MarketDealsAdapter;
import app.market.list.MarketListAdapter;
import app.market.list.ReloadClickHandler;
import app.ext.MarketNamesKt;
import app.toast.ToastType;
import app.ui.errorstate.ActionButtonState;
import app.ui.errorstate.ErrorStateViewBinder;
import app.ui.errorstate.ErrorStateViewModel;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.ui4.TrackedEvent;
import app.util.FragmentExtensions;
import views.ViewUtils;
import app.wallet.repository.WalletRepository;
import app.wallet.usecase.CurrencyCacheUseCase;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.HttpException;

/**
 * Observer shared by several screens; {@code kind} selects which screen callback handles the value.
 */
public final class DispatchingObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 to 21 have their own cases, and every other value,
     * negative ones included, falls to the default branch, which expects a WithdrawFiatFragment
     * target.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; it is cast to the type that branch needs, so a target of
     * the wrong type for kind throws ClassCastException on the first value.
     */
    public final Object target;

    /**
     * Called by LiveData with each new value; obj is cast per branch to an ApiResult, Boolean,
     * List, Market, Currency, BigDecimal, Pair, HttpException or BalanceOverview, and each branch
     * returns when done, so at most one branch runs per value.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            // Result of sending a verification code: Success confirms by snackbar, HttpException
            // either sends the user back to login or shows the mapped error, and NetworkException
            // shows a generic problem message; Loading and any other result do nothing.
            case 0: {
                VerifyEmailOrPhoneFragment verifyEmailOrPhoneFragment = (VerifyEmailOrPhoneFragment) target;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(verifyEmailOrPhoneFragment, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    View requireView = verifyEmailOrPhoneFragment.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                    // The message depends only on whether contactType equals the literal "phone";
                    // any other value, null included, picks the email message.
                    SnackbarHelper.showSnackbar(requireView, Intrinsics.areEqual(verifyEmailOrPhoneFragment.contactType, "phone") ? R.string.sms_sent : R.string.verification_email_sent);
                } else if (apiResult instanceof ApiResult.HttpException) {
                    HttpException exception = ((ApiResult.HttpException) apiResult).getException();
                    if (AppHelpers.isUnauthorizedError(exception)) {
                        // The login destination is popped inclusively before
                        // requireAuthenticationWithMessage runs, so the back stack is cleared down
                        // through login before authentication is asked for again.
                        FragmentExtensions.findNavController(verifyEmailOrPhoneFragment).popBackStack(R.id.loginFragment, true);
                        FragmentKt.requireAuthenticationWithMessage(verifyEmailOrPhoneFragment, AppHelpers.errorMessageResId(exception));
                    } else {
                        View requireView = verifyEmailOrPhoneFragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        SnackbarHelper.showErrorSnackbar(requireView, AppHelpers.errorMessageResId(exception));
                    }
                } else if (apiResult instanceof ApiResult.NetworkException) {
                    View requireView = verifyEmailOrPhoneFragment.requireView();
                    // The generic problem_occurred_toast text is used here instead of a server
                    // message, because a network failure carries no HTTP error body to map.
                    SnackbarHelper.showError(requireView, "requireView()", R.string.problem_occurred_toast, requireView);
                }
                return;
            }
            // Handles wallet HTTP errors shown on the dashboard header; a null value is skipped,
            // which matters because the branch itself writes null back into the same LiveData.
            case 1: {
                DashboardHeaderFragment dashboardHeaderFragment = (DashboardHeaderFragment) target;
                HttpException httpException = (HttpException) obj;
                Intrinsics.checkNotNullParameter(dashboardHeaderFragment, "this$0");
                if (httpException != null) {
                    // The error LiveData is cleared before reacting; since LiveData hands its last
                    // value to every new observer, leaving the error set would show it again each
                    // time the header re-subscribes. The null this causes to be delivered back
                    // here is ignored by the check above.
                    dashboardHeaderFragment.getWalletViewModel().getHttpError().setValue(null);
                    if (AppHelpers.isUnauthorizedError(httpException)) {
                        // An unauthorized error leaves the screen via backPress with the mapped
                        // message; any other HTTP error only shows an error snackbar.
                        FragmentKt.backPress(dashboardHeaderFragment, AppHelpers.errorMessageResId(httpException));
                    } else {
                        View requireView = dashboardHeaderFragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        SnackbarHelper.showErrorSnackbar(requireView, AppHelpers.errorMessageResId(httpException));
                    }
                }
                return;
            }
            // Mirrors a Boolean into the enabled state of button_next under the target view; if
            // the view holds no such button the value is dropped.
            case 2: {
                View rootView = (View) target;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rootView, "$view");
                MaterialButton materialButton = (MaterialButton) rootView.findViewById(R.id.button_next);
                if (materialButton != null) {
                    // The Boolean itself must be non-null; a null value makes this check throw
                    // instead of leaving the button unchanged.
                    Intrinsics.checkNotNullExpressionValue(enabled, "it");
                    materialButton.setEnabled(enabled.booleanValue());
                }
                return;
            }
            // Drives a step of the video recording flow from the national-code request: Loading
            // only hides the description, while Success and every other result advance the
            // verification view model.
            case 3: {
                RecordingVideoFragment recordingVideoFragment = (RecordingVideoFragment) target;
                ApiResult nationalCodeResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(recordingVideoFragment, "this$0");
                if (nationalCodeResult instanceof ApiResult.Loading) {
                    MaterialTextView materialTextView = (MaterialTextView) CachedViewsKt.findCachedViewById(recordingVideoFragment, R.id.description);
                    Intrinsics.checkNotNullExpressionValue(materialTextView, "description");
                    ViewUtils.hideView(materialTextView);
                } else if (nationalCodeResult instanceof ApiResult.Success) {
                    NationalCodeModel nationalCodeModel = (NationalCodeModel) ((ApiResult.Success) nationalCodeResult).getResponse();
                    if (nationalCodeModel != null) {
                        String nationalCode = nationalCodeModel.getNationalCode();
                        if (nationalCode != null) {
                            // outputName is only overwritten when both the model and its national
                            // code are non-null; otherwise the previous outputName stays.
                            recordingVideoFragment.outputName = nationalCode;
                        }
                    }
                    recordingVideoFragment.getVerificationViewModel().moveToNextStep();
                } else {
                    // Errors also call moveToNextStep, so a failed national-code request does not
                    // block the flow; it only leaves outputName unchanged.
                    recordingVideoFragment.getVerificationViewModel().moveToNextStep();
                }
                return;
            }
            // Reacts to a Pair of a Boolean flag and a number used as a message resource id;
            // backPress runs only when the flag is true and pendingIndex is exactly 1, so any
            // other index ignores the value.
            case 4: {
                NewTelreNexFragment newTelreNexFragment = (NewTelreNexFragment) target;
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(newTelreNexFragment, "this$0");
                if ((Boolean) pair.getFirst() && newTelreNexFragment.pendingIndex == 1) {
                    FragmentKt.backPress(newTelreNexFragment, ((Number) pair.getSecond()).intValue());
                }
                return;
            }
            // Sets the activity title from the selected market; a null market leaves the title
            // unchanged.
            case 5: {
                MarketFragment marketFragment = (MarketFragment) target;
                Market market = (Market) obj;
                Intrinsics.checkNotNullParameter(marketFragment, "this$0");
                if (market != null) {
                    // The base and quote symbols are split out of the market name and each turned
                    // into a display coin name with the fragment's context.
                    String baseCoinName = CoinUtilsKt.getCoinName(MarketNamesKt.baseCurrency(market.getName()), marketFragment.requireContext());
                    String quoteCoinName = CoinUtilsKt.getCoinName(MarketNamesKt.quoteCurrency(market.getName()), marketFragment.requireContext());
                    String titleFormat = marketFragment.getString(R.string.market_title);
                    Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.market_title)");
                    // The two coin names are joined with the "/ " separator and the joined text
                    // fills the single argument of the market_title format string, so the format
                    // must hold exactly one placeholder.
                    String title = String.format(titleFormat, java.util.Arrays.copyOf(new Object[]{StringUtils.join(baseCoinName, "/ ", quoteCoinName)}, 1));
                    marketFragment.requireActivity().setTitle(title);
                }
                return;
            }
            // Shows the favorite state on the market header: a true value sets the filled star
            // with the rating_star_foreground tint, false sets the outline star with
            // normal_icon_tint.
            case 6: {
                MarketSummaryFragment marketSummaryFragment = (MarketSummaryFragment) target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(marketSummaryFragment, "this$0");
                // A null value throws here, so the source LiveData must always hold a Boolean
                // before this observer is attached.
                Intrinsics.checkNotNullExpressionValue(bool, "isFavorite");
                if (bool.booleanValue()) {
                    MarketHeaderBinding marketHeaderBinding = marketSummaryFragment.getViewDataBinding();
                    if (marketHeaderBinding == null) {
                        // The binding is read again before each use and throws if it was never
                        // assigned; this branch must therefore only receive values after the
                        // header binding is set up.
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    // The icon and its tint are set together, so both states always replace the
                    // tint left by the other.
                    marketHeaderBinding.backButton.setImageResource(R.drawable.ic_star_fill);
                    MarketHeaderBinding marketHeaderBinding2 = marketSummaryFragment.getViewDataBinding();
                    if (marketHeaderBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    marketHeaderBinding2.backButton.setImageTintList(ColorStateList.valueOf(marketHeaderBinding2.getRoot().getContext().getResources()
                            .getColor(R.color.rating_star_foreground)));
                } else {
                    MarketHeaderBinding marketHeaderBinding3 = marketSummaryFragment.getViewDataBinding();
                    if (marketHeaderBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    marketHeaderBinding3.backButton.setImageResource(R.drawable.ic_star_outline);
                    MarketHeaderBinding marketHeaderBinding4 = marketSummaryFragment.getViewDataBinding();
                    if (marketHeaderBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewDataBinding");
                        throw null;
                    }
                    marketHeaderBinding4.backButton.setImageTintList(ColorStateList.valueOf(marketHeaderBinding4.getRoot().getContext().getResources()
                            .getColor(R.color.normal_icon_tint)));
                }
                return;
            }
            // The incoming value is ignored; any change only asks the fragment to refresh its
            // aggregation badge.
            case 7: {
                MarketDepthFragment marketDepthFragment = (MarketDepthFragment) target;
                Intrinsics.checkNotNullParameter(marketDepthFragment, "this$0");
                marketDepthFragment.updateAggregationBadge();
                return;
            }
            // Passes the new deals list to the deals adapter with a false flag; the adapter must
            // be created before the first value arrives, or this throws.
            case 8: {
                MarketDealsFragment marketDealsFragment = (MarketDealsFragment) target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(marketDealsFragment, "this$0");
                MarketDealsAdapter marketDealsAdapter = marketDealsFragment.adapter;
                if (marketDealsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list, "deals");
                marketDealsAdapter.updateItems(list, false);
                return;
            }
            // Filters and shows the market list: "favorite" keeps markets flagged favorite, any
            // other non-null filter keeps markets whose quote currency equals the filter, and a
            // null filter keeps all of them.
            case 9: {
                MarketListFragment marketListFragment = (MarketListFragment) target;
                List marketLists = (List) obj;
                Intrinsics.checkNotNullParameter(marketListFragment, "this$0");
                if (Intrinsics.areEqual(marketListFragment.filter, "favorite")) {
                    Intrinsics.checkNotNullExpressionValue(marketLists, "marketList");
                    // A new list is built, so the list held by the LiveData is never changed by
                    // the filtering.
                    ArrayList favoriteMarkets = new ArrayList<>();
                    for (Object item : marketLists) {
                        if (((MarketList) item).getMarket().isFavorite()) {
                            favoriteMarkets.add(item);
                        }
                    }
                    marketLists = favoriteMarkets;
                } else if (marketListFragment.filter != null) {
                    Intrinsics.checkNotNullExpressionValue(marketLists, "marketList");
                    ArrayList quoteMarkets = new ArrayList<>();
                    for (Object item : marketLists) {
                        // The quote currency is taken from the market name, so a filter equal to a
                        // quote symbol keeps exactly the markets quoted in it, and a filter that
                        // no name yields leaves the list empty.
                        if (Intrinsics.areEqual(MarketNamesKt.quoteCurrency(((MarketList) item).getMarket().getName()), marketListFragment.filter)) {
                            quoteMarkets.add(item);
                        }
                    }
                    marketLists = quoteMarkets;
                }
                // An empty result shows an empty state in marketListStateView; a non-empty one
                // hides that state view and shows the list_markets RecyclerView if the fragment's
                // view has one.
                if (marketLists.isEmpty()) {
                    ((StateViewComponent) CachedViewsKt.findCachedViewById(marketListFragment, R.id.marketListStateView)).hide();
                    StateViewComponent stateViewComponent = (StateViewComponent) CachedViewsKt.findCachedViewById(marketListFragment, R.id.marketListStateView);
                    Intrinsics.checkNotNullExpressionValue(stateViewComponent, "marketListStateView");
                    ErrorStateViewModel errorState;
                    // The favorite empty state, with its own message, icon and reload handler, is
                    // used only when the favorite filter is on and no search is running; a search
                    // with no hits falls to the generic "no market" state.
                    if (Intrinsics.areEqual(marketListFragment.filter, "favorite") && !marketListFragment.isSearching) {
                        String emptyMessage = marketListFragment.getString(R.string.favorite_market_list_is_empty);
                        Integer emptyIcon = R.drawable.ic_empty_favorite;
                        int iconSize = ViewKt.dpToPx(70);
                        ActionButtonState actionButtonState;
                        // The "add market" action button is built only when canAddMarket is false;
                        // otherwise the favorite empty state has no action button.
                        if (!marketListFragment.canAddMarket) {
                            actionButtonState = new ActionButtonState(marketListFragment.getString(R.string.add_market), R.drawable.ic_add_rec_out_16, 4);
                        } else {
                            actionButtonState = null;
                        }
                        errorState = new ErrorStateViewModel(null, emptyMessage, emptyIcon, iconSize, actionButtonState, new ReloadClickHandler(marketListFragment), null, 193);
                    } else {
                        String emptyMessage = marketListFragment.getString(R.string.there_is_no_market);
                        int iconSize = ViewKt.dpToPx(70);
                        Integer emptyIcon = R.drawable.ic_markets;
                        errorState = new ErrorStateViewModel(null, emptyMessage, emptyIcon, iconSize, null, null, null, 241);
                    }
                    // The state view is hidden first and then given the new error state, so any
                    // earlier state is dropped before the empty state is bound.
                    StateViewComponent.setState(stateViewComponent, new ErrorStateViewBinder(errorState));
                } else {
                    ((StateViewComponent) CachedViewsKt.findCachedViewById(marketListFragment, R.id.marketListStateView)).hide();
                    View view = marketListFragment.getView();
                    if (view != null) {
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_markets);
                        if (recyclerView != null) {
                            ViewUtils.showView(recyclerView);
                        }
                    }
                }
                MarketListAdapter marketListAdapter = marketListFragment.adapter;
                if (marketListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                boolean showFooter;
                // The footer is shown only on the favorite list while neither searching nor
                // filtering and the search query is null or empty; a query of even one character
                // hides it.
                if (Intrinsics.areEqual(marketListFragment.filter, "favorite") && !marketListFragment.isSearching && !marketListFragment.isFiltering) {
                    CharSequence value = marketListFragment.getViewModel().searchQuery.getValue();
                    showFooter = value == null || value.length() == 0;
                } else {
                    showFooter = false;
                }
                // The footer flag is assigned before setMarkets, so it already holds when the new
                // list reaches the adapter.
                marketListAdapter.showFooter = showFooter;
                MarketListAdapter marketListAdapter2 = marketListFragment.adapter;
                if (marketListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                marketListAdapter2.setMarkets(marketLists);
                // When the filter equals the first entry of AppUrls.withdrawCurrencies, the
                // filtered list is also stored on the wallet repository, giving other code a
                // shared copy of that list.
                if (Intrinsics.areEqual(marketListFragment.filter, AppUrls.withdrawCurrencies.get(0))) {
                    WalletRepository repository = marketListFragment.getViewModel().getWalletRepository();
                    Objects.requireNonNull(repository);
                    repository.marketLists = marketLists;
                }
                return;
            }
            // Derives the default price step from the currency's normalization scale as 10 ×
            // 10^(−5 − scale); for scale 2 that is 10 × 10^−7 = 0.000001, and for scale 0 it is
            // 0.0001.
            case 10: {
                HorizontalTradeFragment horizontalTradeFragment = (HorizontalTradeFragment) target;
                Currency currency = (Currency) obj;
                Intrinsics.checkNotNullParameter(horizontalTradeFragment, "this$0");
                // Unlike the vertical trade branch there is no fallback here, so the currency
                // value must be non-null.
                BigDecimal scaleByPowerOfTen = new BigDecimal("10").scaleByPowerOfTen(-5 - currency.getNormalizationScale());
                Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen, "BigDecimal(\"10\").scaleBy\u2026 - it.normalizationScale)");
                horizontalTradeFragment.defaultPriceStep = scaleByPowerOfTen;
                return;
            }
            // Copies the market's favorite flag into the trade view model's favorite state; a null
            // market leaves that state unchanged.
            case 11: {
                TradeFragment tradeFragment = (TradeFragment) target;
                Market market = (Market) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                if (market != null) {
                    tradeFragment.getViewModel().getFavoriteState().setValue(market.isFavorite());
                }
                return;
            }
            // Same step rule as the horizontal trade branch, but a null currency counts as scale
            // 0, so the fallback amount step is then 10 × 10^−5 = 0.0001.
            case 12: {
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) target;
                Currency currency = (Currency) obj;
                Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
                BigDecimal scaleByPowerOfTen = new BigDecimal("10").scaleByPowerOfTen(-5 - (currency != null ? currency.getNormalizationScale() : 0));
                Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen, "BigDecimal(\"10\").scaleBy\u2026normalizationScale ?: 0))");
                verticalTradeFragment.fallbackAmountStep = scaleByPowerOfTen;
                return;
            }
            // Shows the two-factor section of the profile from the user request; each finished
            // result hides secondFactorStateView before it decides the visibility of the layout
            // and card.
            case 13: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                ApiResult userResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                if (userResult instanceof ApiResult.Success) {
                    ((StateViewComponent) profileFragment.findCachedViewById(R.id.secondFactorStateView)).hide();
                    MaterialCardView card = null;
                    View profileView = profileFragment.getView();
                    if (profileView != null) {
                        card = (MaterialCardView) profileView.findViewById(R.id.card_active_2fa);
                    }
                    if (card != null) {
                        User user = (User) ((ApiResult.Success) userResult).getResponse();
                        // The card is looked up through getView, so it is skipped when the view is
                        // gone; it is shown only for a non-null user without a second factor.
                        card.setVisibility(user != null && !user.getHasSecondFactor() ? View.VISIBLE : View.GONE);
                    }
                    ConstraintLayout secondFactorLayout = (ConstraintLayout) profileFragment.findCachedViewById(R.id.secondFactorLayout);
                    Intrinsics.checkNotNullExpressionValue(secondFactorLayout, "secondFactorLayout");
                    User user2 = (User) ((ApiResult.Success) userResult).getResponse();
                    // Uses the same rule as the card: the layout is shown only for a non-null user
                    // without a second factor, and hidden for a null user.
                    secondFactorLayout.setVisibility(user2 == null || user2.getHasSecondFactor() ? View.GONE : View.VISIBLE);
                } else if (userResult instanceof ApiResult.HttpException) {
                    ((StateViewComponent) profileFragment.findCachedViewById(R.id.secondFactorStateView)).hide();
                    ConstraintLayout secondFactorLayout = (ConstraintLayout) profileFragment.findCachedViewById(R.id.secondFactorLayout);
                    Intrinsics.checkNotNullExpressionValue(secondFactorLayout, "secondFactorLayout");
                    // On an HTTP error the section is hidden; an unauthorized error then leaves
                    // the screen, and any other error shows a toast with the mapped message.
                    secondFactorLayout.setVisibility(View.GONE);
                    ApiResult.HttpException httpException = (ApiResult.HttpException) userResult;
                    if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                        FragmentKt.backPress(profileFragment, AppHelpers.errorMessageResId(httpException.getException()));
                    } else {
                        View requireView = profileFragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        String message = profileFragment.getString(AppHelpers.errorMessageResId(httpException.getException()));
                        ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.ERROR, null, message));
                    }
                } else if (userResult instanceof ApiResult.NetworkException) {
                    ((StateViewComponent) profileFragment.findCachedViewById(R.id.secondFactorStateView)).hide();
                    ConstraintLayout secondFactorLayout = (ConstraintLayout) profileFragment.findCachedViewById(R.id.secondFactorLayout);
                    Intrinsics.checkNotNullExpressionValue(secondFactorLayout, "secondFactorLayout");
                    secondFactorLayout.setVisibility(View.GONE);
                } else if (userResult instanceof ApiResult.Loading) {
                    MaterialCardView activeCard = (MaterialCardView) profileFragment.findCachedViewById(R.id.card_active_2fa);
                    Intrinsics.checkNotNullExpressionValue(activeCard, "card_active_2fa");
                    if (activeCard.getVisibility() != View.VISIBLE) {
                        StateViewComponent stateViewComponent2 = (StateViewComponent) profileFragment.findCachedViewById(R.id.secondFactorStateView);
                        androidx.activity.u_2.g(stateViewComponent2, "secondFactorStateView", R.layout.profile_card_loading_view, stateViewComponent2);
                    }
                }
                return;
            }
            // Handles the result of submitting the email through Google: Loading is ignored, and
            // every finished result shows the submitWithGoogle button again and records a tracked
            // event with a timestamp and a status.
            case 14: {
                SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment = (SubmitEmailBottomSheetFragment) target;
                ApiResult verifyResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(submitEmailBottomSheetFragment, "this$0");
                if (!(verifyResult instanceof ApiResult.Loading)) {
                    if (verifyResult instanceof ApiResult.Success) {
                        ApiResult.Success success = (ApiResult.Success) verifyResult;
                        // Only a response whose success flag is true stores the email, shows the
                        // success toast, passes the email to the email action and dismisses the
                        // dialog; a false flag leaves the sheet open.
                        if (((GoogleVerifyEmailModel) success.getResponse()).getSuccess()) {
                            submitEmailBottomSheetFragment.getViewModel().setEmail(((GoogleVerifyEmailModel) success.getResponse()).getEmail());
                            View requireView = submitEmailBottomSheetFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                            String message = submitEmailBottomSheetFragment.getString(R.string.email_submit_successfully);
                            ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.SUCCESS, null, message));
                            submitEmailBottomSheetFragment.getEmailAction().invoke(((GoogleVerifyEmailModel) success.getResponse()).getEmail());
                            Dialog dialog = submitEmailBottomSheetFragment.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        // This runs for any Success, including a response whose success flag is
                        // false, so such a response is still tracked with status "Success".
                        MaterialButton submitWithGoogleButton = (MaterialButton) CachedViewsKt.findCachedViewById(submitEmailBottomSheetFragment, R.id.submitWithGoogle);
                        Intrinsics.checkNotNullExpressionValue(submitWithGoogleButton, "submitWithGoogle");
                        ViewUtils.showView(submitWithGoogleButton);
                        // The timestamp uses the month-day-year pattern with 24-hour time,
                        // formatted with the default locale and time zone.
                        String format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                        AppHelpers.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmailByGoogleApi,
                                CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", format), new Pair<>("Status", "Success")}));
                    } else if (verifyResult instanceof ApiResult.HttpException) {
                        MaterialButton submitWithGoogleButton = (MaterialButton) CachedViewsKt.findCachedViewById(submitEmailBottomSheetFragment, R.id.submitWithGoogle);
                        Intrinsics.checkNotNullExpressionValue(submitWithGoogleButton, "submitWithGoogle");
                        ViewUtils.showView(submitWithGoogleButton);
                        HttpException exception = ((ApiResult.HttpException) verifyResult).getException();
                        // For an unauthorized error the dialog is dismissed before backPress runs,
                        // so the sheet is closed before leaving the screen; other HTTP errors keep
                        // it open and show an error toast.
                        if (AppHelpers.isUnauthorizedError(exception)) {
                            Dialog dialog = submitEmailBottomSheetFragment.getDialog();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            FragmentKt.backPress(submitEmailBottomSheetFragment, AppHelpers.errorMessageResId(exception));
                        } else {
                            View requireView = submitEmailBottomSheetFragment.requireView();
                            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                            String message = submitEmailBottomSheetFragment.getString(AppHelpers.errorMessageResId(exception));
                            ViewUtils.showToast(requireView, new ToastNotificationModel(ToastType.ERROR, null, message));
                        }
                        String timeStamp = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                        AppHelpers.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmailByGoogleApi,
                                CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", timeStamp), new Pair<>("Status", "Fail")}));
                    } else if (verifyResult instanceof ApiResult.NetworkException) {
                        MaterialButton submitWithGoogleButton = (MaterialButton) CachedViewsKt.findCachedViewById(submitEmailBottomSheetFragment, R.id.submitWithGoogle);
                        Intrinsics.checkNotNullExpressionValue(submitWithGoogleButton, "submitWithGoogle");
                        ViewUtils.showView(submitWithGoogleButton);
                        String timeStamp = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
                        AppHelpers.trackEvent(TrackedEvent.EnterConfirmAndSubmitEmailByGoogleApi,
                                CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", timeStamp), new Pair<>("Status", "Fail")}));
                    }
                }
                return;
            }
            // Mirrors a computed destination amount into input_dest_amount, but only while that
            // field is not focused, so text the user is typing is never overwritten.
            case 15: {
                SwapFragment swapFragment = (SwapFragment) target;
                BigDecimal bigDecimal = (BigDecimal) obj;
                Intrinsics.checkNotNullParameter(swapFragment, "this$0");
                if (bigDecimal != null && !((AppCompatEditText) swapFragment.requireView().findViewById(R.id.input_dest_amount)).isFocused()) {
                    // The current text has its commas removed before parsing, and text that does
                    // not parse counts as zero; for example "1,250.5" parses to 1250.5.
                    BigDecimal parse = StringsKt.toBigDecimalOrNull(kotlin.text.StringsKt.replace(String.valueOf(((AppCompatEditText) swapFragment.requireView()
                            .findViewById(R.id.input_dest_amount)).getText()), ",", "", false));
                    // The field is rewritten only when the parsed value differs from the new one.
                    // The comparison uses BigDecimal.equals, which also compares scale, so 1250.50
                    // and 1250.5 count as different and the field is rewritten.
                    if (!Intrinsics.areEqual(parse == null ? BigDecimal.ZERO : parse, bigDecimal)) {
                        CurrencyCacheUseCase currencyCache = swapFragment.getViewModel().useCurrencyUseCase;
                        Price destPrice = (Price) swapFragment.getViewModel().getDestPrice().getValue();
                        Currency findCurrency = currencyCache.findCurrency(destPrice != null ? destPrice.getCurrencySymbol() : null);
                        // The step comes from the currency matching the destination price's
                        // symbol; when no price or currency is found the step is null and is
                        // passed on as null.
                        BigDecimal swapStep = findCurrency != null ? findCurrency.getSwapStep() : null;
                        TextView destInput = (AppCompatEditText) swapFragment.requireView().findViewById(R.id.input_dest_amount);
                        AmountTextWatcher amountTextWatcher = swapFragment.destTextWatcher;
                        if (amountTextWatcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destTextWatcher");
                            throw null;
                        }
                        // The destination watcher is removed around setText, so the text set from
                        // code is not reported back as user input, and it is added again right
                        // after.
                        destInput.removeTextChangedListener(amountTextWatcher);
                        ((AppCompatEditText) swapFragment.requireView().findViewById(R.id.input_dest_amount))
                                .setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.roundDownToStep(bigDecimal, swapStep, RoundingMode.HALF_EVEN),
                                (Currency) swapFragment.getViewModel().destCurrency.getValue())));
                        TextView destInput2 = (AppCompatEditText) swapFragment.requireView().findViewById(R.id.input_dest_amount);
                        AmountTextWatcher amountTextWatcher2 = swapFragment.destTextWatcher;
                        if (amountTextWatcher2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("destTextWatcher");
                            throw null;
                        }
                        destInput2.addTextChangedListener(amountTextWatcher2);
                    }
                    // Balance labels are refreshed for every non-null value while the field is not
                    // focused, whether or not the text changed.
                    swapFragment.updateBalanceLabels();
                }
                return;
            }
            // Forwards the list unchanged to the target MutableLiveData; setValue must run on the
            // main thread, which holds when LiveData delivers this value.
            case 16:
                ((MutableLiveData) target).setValue((List) obj);
                return;
            // Decides whether the withdraw network screen shows the SMS issue notice and always
            // re-evaluates the screen's enabled state afterwards, whatever the result type.
            case 17: {
                TransferNetworkFragment transferNetworkFragment = (TransferNetworkFragment) target;
                ApiResult userResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(transferNetworkFragment, "this$0");
                if (userResult instanceof ApiResult.Success) {
                    // The notice appears only for a user without a second factor whose SMS status
                    // is disconnected; the response is cast and read without a null check, so
                    // Success must carry a user.
                    if (!((User) ((ApiResult.Success) userResult).getResponse()).getHasSecondFactor()
                            && transferNetworkFragment.getWithdrawViewModel().userSettings.getSmsStatus() == ConnectionStatus.disconnected) {
                        LinearLayout smsIssueAnnouncement = (LinearLayout) CachedViewsKt.findCachedViewById(transferNetworkFragment, R.id.sms_issue_announcement);
                        Intrinsics.checkNotNullExpressionValue(smsIssueAnnouncement, "sms_issue_announcement");
                        smsIssueAnnouncement.setVisibility(View.VISIBLE);
                        ((MaterialButton) CachedViewsKt.findCachedViewById(transferNetworkFragment, R.id.activate_2fa)).setOnClickListener(new DispatchingClickListener(transferNetworkFragment, 22));
                    } else {
                        LinearLayout smsIssueAnnouncement = (LinearLayout) CachedViewsKt.findCachedViewById(transferNetworkFragment, R.id.sms_issue_announcement);
                        Intrinsics.checkNotNullExpressionValue(smsIssueAnnouncement, "sms_issue_announcement");
                        smsIssueAnnouncement.setVisibility(View.GONE);
                    }
                } else if (userResult instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpException = (ApiResult.HttpException) userResult;
                    // An unauthorized error leaves the screen with the mapped message; other HTTP
                    // errors show it as a snackbar. Loading and network results change no views
                    // here.
                    if (AppHelpers.isUnauthorizedError(httpException.getException())) {
                        FragmentKt.backPress(transferNetworkFragment, AppHelpers.errorMessageResId(httpException.getException()));
                    } else {
                        View requireView = transferNetworkFragment.requireView();
                        Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                        SnackbarHelper.showSnackbarMessage(requireView, transferNetworkFragment.getString(AppHelpers.errorMessageResId(httpException.getException())));
                    }
                }
                transferNetworkFragment.updateEnabledState();
                return;
            }
            // Shows the withdraw commission for the selected currency, colored primary_black;
            // nothing changes when no currency is selected or it has no symbol.
            case 18: {
                WithdrawAmountFragment withdrawAmountFragment = (WithdrawAmountFragment) target;
                BigDecimal commission = (BigDecimal) obj;
                Intrinsics.checkNotNullParameter(withdrawAmountFragment, "this$0");
                Currency selectedCurrency = withdrawAmountFragment.getViewModel().selectedCurrency.getValue();
                if (selectedCurrency != null) {
                    String symbol = selectedCurrency.getSymbol();
                    if (symbol != null) {
                        ((TextView) CachedViewsKt.findCachedViewById(withdrawAmountFragment, R.id.amount_commission))
                                .setTextColor(ContextCompat.getColor(withdrawAmountFragment.requireContext(), R.color.primary_black));
                        TextView textView = (TextView) CachedViewsKt.findCachedViewById(withdrawAmountFragment, R.id.amount_commission);
                        // The value is turned into text with toString, passed through
                        // stripTrailingZeros, and then formatted together with the currency symbol
                        // for display.
                        String commissionText = commission.toString();
                        Intrinsics.checkNotNullExpressionValue(commissionText, "it.toString()");
                        String stripTrailingZeros = StringUtilsKt.stripTrailingZeros(commissionText);
                        Context requireContext = withdrawAmountFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        textView.setText(ViewInflater.formatWithSymbol(stripTrailingZeros, symbol, requireContext, null));
                    }
                }
                return;
            }
            // Any value shows the next_step button, when the fragment still has a view holding it.
            case 19: {
                WithdrawFragment withdrawFragment = (WithdrawFragment) target;
                Intrinsics.checkNotNullParameter(withdrawFragment, "this$0");
                View withdrawView = withdrawFragment.getView();
                if (withdrawView != null) {
                    MaterialButton nextStepButton = (MaterialButton) withdrawView.findViewById(R.id.next_step);
                    if (nextStepButton != null) {
                        ViewUtils.showView(nextStepButton);
                    }
                }
                return;
            }
            // Builds the bank card picker from the card list: only verified cards are kept, and a
            // new adapter is created and attached on every Success.
            case 20: {
                BankCardBottomSheetFragment bankCardBottomSheetFragment = (BankCardBottomSheetFragment) target;
                ApiResult bankCardsResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(bankCardBottomSheetFragment, "this$0");
                if (bankCardsResult instanceof ApiResult.Success) {
                    Iterable response = (Iterable) ((ApiResult.Success) bankCardsResult).getResponse();
                    ArrayList verifiedList = new ArrayList<>();
                    for (Object item : response) {
                        if (((BankCard) item).isVerified()) {
                            verifiedList.add(item);
                        }
                    }
                    // toMutableList returns a new ArrayList, so verifiedCardList and verifiedCards
                    // name the same list object; the selector and the adapter see the same
                    // verified cards.
                    List verifiedCardList = CollectionsKt.toMutableList(verifiedList);
                    ArrayList verifiedCards = (ArrayList) verifiedCardList;
                    // With no verified cards, the list is hidden and the empty text is shown.
                    {
                        BankCard bankCard = bankCardBottomSheetFragment.getSharedViewModel().bankCard;
                        List<BankIIN> bankIins = bankCardBottomSheetFragment.getBankCards();
                        // The bank IIN list must be set before a Success arrives, or this throws.
                        if (bankIins == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bankIIN");
                            throw null;
                        }
                        VerifiedCardSelector verifiedCardSelector = new VerifiedCardSelector(verifiedCardList, bankCardBottomSheetFragment);
                        // The shared view model's current card is given to the adapter along with
                        // the IIN list and a selector built over the verified cards.
                        BankListAdapter bankListAdapter = new BankListAdapter(bankCard, null, bankIins, verifiedCardSelector, null, 18);
                        RecyclerView bankCardRecyclerView = (RecyclerView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.bankCardRecyclerView);
                        Context context = bankCardBottomSheetFragment.requireContext();
                        bankCardRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                        ((RecyclerView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.bankCardRecyclerView)).setAdapter(bankListAdapter);
                        if (!verifiedCards.isEmpty()) {
                            RecyclerView recyclerView2 = (RecyclerView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.bankCardRecyclerView);
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "bankCardRecyclerView");
                            recyclerView2.setVisibility(View.VISIBLE);
                            MaterialTextView emptyCardNumber = (MaterialTextView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.emptyCardNumber);
                            Intrinsics.checkNotNullExpressionValue(emptyCardNumber, "emptyCardNumber");
                            emptyCardNumber.setVisibility(View.GONE);
                            // Verified cards are added to the adapter's items only after it is
                            // attached, and notifyDataSetChanged makes the list redraw with them.
                            bankListAdapter.items.addAll(verifiedCardList);
                            bankListAdapter.notifyDataSetChanged();
                        } else {
                            RecyclerView recyclerView3 = (RecyclerView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.bankCardRecyclerView);
                            Intrinsics.checkNotNullExpressionValue(recyclerView3, "bankCardRecyclerView");
                            recyclerView3.setVisibility(View.GONE);
                            MaterialTextView emptyCardNumber = (MaterialTextView) CachedViewsKt.findCachedViewById(bankCardBottomSheetFragment, R.id.emptyCardNumber);
                            Intrinsics.checkNotNullExpressionValue(emptyCardNumber, "emptyCardNumber");
                            emptyCardNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            // Shows the wallet total on the card-to-card screen as available plus frozen balance;
            // for example available 100 and freeze 25 show 125, formatted for the view model's
            // currency.
            case 21: {
                CardToCardFragment cardToCardFragment = (CardToCardFragment) target;
                BalanceOverview balanceOverview = (BalanceOverview) obj;
                Intrinsics.checkNotNullParameter(cardToCardFragment, "this$0");
                if (balanceOverview != null) {
                    BigDecimal available = balanceOverview.getAvailable();
                    // Without an available amount nothing is written, so the previous total text
                    // stays.
                    if (available != null) {
                        TextView totalAmountView = (AppCompatTextView) CachedViewsKt.findCachedViewById(cardToCardFragment, R.id.text_wallet_total_amount);
                        BigDecimal freeze = balanceOverview.getFreeze();
                        // A missing frozen amount counts as zero, so the total then equals the
                        // available balance.
                        if (freeze == null) {
                            freeze = BigDecimal.ZERO;
                        }
                        Intrinsics.checkNotNullExpressionValue(freeze, "balance.freeze ?: BigDecimal.ZERO");
                        BigDecimal add = available.add(freeze);
                        Intrinsics.checkNotNullExpressionValue(add, "this.add(other)");
                        totalAmountView.setText(TradeUtilsKt.formatAmount(add, cardToCardFragment.getViewModel().getCurrency()));
                    }
                }
                return;
            }
            // Picks the default payout method: only methods whose fiat symbol equals "IRR" are
            // kept, then only cashoutable ones, and the first left becomes the selected payment
            // method.
            default: {
                WithdrawFiatFragment withdrawFiatFragment = (WithdrawFiatFragment) target;
                List paymentMethods = (List) obj;
                Intrinsics.checkNotNullParameter(withdrawFiatFragment, "this$0");
                ArrayList cashoutableMethods = null;
                // A null list leaves cashoutableMethods null, and an empty filtered result is
                // skipped as well, so in both cases the current selection is kept.
                if (paymentMethods != null) {
                    ArrayList irrMethods = new ArrayList<>();
                    for (Object method : paymentMethods) {
                        if (Intrinsics.areEqual(((PaymentMethod) method).getFiatSymbol(), "IRR")) {
                            irrMethods.add(method);
                        }
                    }
                    cashoutableMethods = new ArrayList<>();
                    // The order of the incoming list is kept, so for [A: "IRR", not cashoutable;
                    // B: other symbol, cashoutable; C: "IRR", cashoutable] the selection is C.
                    for (Object method : irrMethods) {
                        if (((PaymentMethod) method).getCashoutable()) {
                            cashoutableMethods.add(method);
                        }
                    }
                }
                if (cashoutableMethods != null && !cashoutableMethods.isEmpty()) {
                    MutableStateFlow selectedPaymentMethod = withdrawFiatFragment.getViewModel().selectedPaymentMethod;
                    Intrinsics.checkNotNull(cashoutableMethods);
                    selectedPaymentMethod.setValue(cashoutableMethods.get(0));
                }
                return;
            }
        }
    }

    /**
     * Takes target before kind, the reverse of the field order; callers must pass the target
     * object first and the branch number second.
     */
    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

/*
 * Updates several unrelated screens from LiveData emissions through one Observer, with the integer
 * kind choosing the branch that runs. Kinds 0 to 4 each expect a specific screen and view pair in
 * primary and secondary, and any other kind falls to the default branch, which expects a
 * TransactionDetailFragment and its root view. Each branch casts the emitted value to the type it
 * expects, so an instance must only be registered on LiveData whose values match its kind. Kind 3
 * keeps the networks observer and the search watcher it last installed, so that a later emission
 * can detach them before attaching new ones.
 */
package app.observers2;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.data.model.JwtPayload;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment;
import io.nordadex.stadroid.more.security.presentation.sessions.model.SessionData;
import io.nordadex.stadroid.profile.data.model.Session;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.data.model.DepositDetail;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import collections.CollectionUtils;
import kotlin.Unit;
import app.market.list.MarketListAdapter;
import app.market.list.SortOrder;
import app.observers.DispatchObserver;
import app.random.RandomSource;
import app.ui.click.ActionClickListener;
import app.ui.observers.ScreenObserver;
import views.ViewInflater;
import views.ViewUtils;
import app.wallet.ui.BalanceDetailNavAction;
import app.wallet.ui.BalanceOverviewAdapter;
import app.wallet.ui.SearchTextWatcher;
import app.wallet.ui.UseCurrencyReference;
import flows.FlowUtilsKt;
import app.banking.ui.StringUtilsKt;
import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import app.util.AppHelpers;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import app.util.AndroidUtils;
import sessions.SessionsAdapter;
import sessions.TerminateSessionDialogLambda;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Shared observer whose behaviour is selected by {@code kind}; {@code primary} and
 * {@code secondary} carry the objects captured by the selected callback.
 */
public final class ObserverDispatcher2 implements Observer<Object> {
    /**
     * Selects the branch in onChanged; fixed at construction, so one instance always handles the
     * same screen.
     */
    public final int kind;
    /**
     * Both holders are cast in onChanged without checks, so a mismatch with kind fails with
     * ClassCastException on the first emission.
     */
    public final Object primary;
    public final Object secondary;
    /**
     * Used only by kind 3 when logged out; kept so the next emission can remove it from the
     * networks LiveData before registering a fresh one, avoiding duplicate observers.
     */
    private ScreenObserver networksObserver;
    /**
     * Used only by kind 3; kept so the watcher added to the search field on an earlier emission
     * can be removed before the new one is added.
     */
    private SearchTextWatcher searchWatcher;

    @Override
    public final void onChanged(Object data) {
        // Dispatches on kind: 0 re-sorts markets, 1 refreshes trade volume, 2 renders sessions, 3
        // lays out the wallet for the login state, 4 picks a deposit payment method, and anything
        // else renders a deposit receipt.
        int kindValue = this.kind;
        // Stays false and serves as the condition's value when the JWT payload is missing in kind
        // 4, so a missing payload never shows the disabled reason.
        boolean noPayload = false;
        switch (kindValue) {
            case 0: {
                // Kind 0: primary is the market list adapter, secondary the dashboard fragment,
                // and the emitted value is the chosen sort order.
                MarketListAdapter adapter = (MarketListAdapter) primary;
                Fragment fragment = (DashboardFragment) secondary;
                SortOrder sortOrder = (SortOrder) data;

                Context context = fragment.requireContext();
                // The comparator is built from a context, so the fragment must be attached, or
                // requireContext throws.
                adapter.sortMarkets(sortOrder.getComparator(context));
                return;
            }
            case 1: {
                // Kind 1: the emitted price value is not read; an emission only triggers the
                // suggested price update and then a recalculation of the quote volume on the given
                // view.
                VerticalTradeFragment fragment = (VerticalTradeFragment) primary;
                View view = (View) secondary;
                BigDecimal decimal = (BigDecimal) data;

                fragment.applySuggestedPrice(false);
                fragment.updateQuoteVolume(view);
                return;
            }
            case 2: {
                // Kind 2: primary is the fragment's root view, secondary the sessions fragment,
                // and the emitted value is an ApiResult carrying the session list.
                View root = (View) primary;
                SessionsFragment fragment = (SessionsFragment) secondary;
                ApiResult result = (ApiResult) data;

                // Loading shows the state view and fills it with the session loading layout;
                // Success hides it again before the list is built.
                if (result instanceof ApiResult.Loading) {
                    View stateView = (StateViewComponent) root.findViewById(R.id.sessionStateView);
                    stateView.setVisibility(View.VISIBLE);
                    StateViewComponent component = (StateViewComponent) root.findViewById(R.id.sessionStateView);
                    androidx.activity.u_2.g(component, "view.sessionStateView", R.layout.session_loading_view, component);
                } else if (result instanceof ApiResult.Success) {
                    ((StateViewComponent) root.findViewById(R.id.sessionStateView)).hide();
                    // Copied into a mutable list so that the current session can be moved to the
                    // front without altering the response.
                    ArrayList list = (ArrayList) CollectionUtils.toMutableList((Collection) ((ApiResult.Success) result).getResponse());
                    // An empty response skips list building and falls through to showEmptyState
                    // below.
                    if (!list.isEmpty()) {
                        // Find the session belonging to the current token and move it to the top
                        Iterator iterator2 = list.iterator();
                        Object match;
                        // Linear search for the first session whose id equals the session id in
                        // the stored JWT payload; with no payload, the comparison is against null.
                        while (true) {
                            if (!iterator2.hasNext()) {
                                match = null;
                                break;
                            }
                            match = iterator2.next();
                            String sessionId = ((Session) match).getSessionId();
                            JwtPayload payload = fragment.getViewModel().getUserSettings().getJwtPayload();
                            if (Objects.equals(sessionId, payload != null ? payload.getSessionId() : null)) {
                                break;
                            }
                        }
                        // The list must contain the current session: if nothing matched, match is
                        // null and this throws NullPointerException before any rows are built.
                        Objects.requireNonNull(match);
                        Session session = (Session) match;
                        // Remove then insert at 0 moves the current session to the head, so index
                        // 0 in the loop below is always the current one.
                        list.remove(session);
                        list.add(0, session);
                        // Rows for the adapter: type 0 rows are headers with a title and no
                        // session, type 1 rows carry one session.
                        ArrayList<SessionData> sessionDataList = new ArrayList<SessionData>();
                        int index = 0;
                        for (Object item : list) {
                            int nextIndex = index + 1;
                            // Index overflow guard
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Session session1 = (Session) item;
                            // The first session is wrapped by two headers, giving for three
                            // sessions: current header, session A, other header, session B,
                            // session C. With one session, the other header still appears, with
                            // nothing under it.
                            if (index == 0) {
                                sessionDataList.add(new SessionData(fragment.getString(R.string.current_session), 0, null));
                                sessionDataList.add(new SessionData(null, 1, session1));
                                sessionDataList.add(new SessionData(fragment.getString(R.string.other_sessions), 0, null));
                            } else {
                                sessionDataList.add(new SessionData(null, 1, session1));
                            }
                            index = nextIndex;
                        }
                        // The adapter is stored on the fragment and then attached to the cached
                        // list view, so the click listener set below reaches the same instance the
                        // list shows.
                        fragment.sessionAdapter = new SessionsAdapter(sessionDataList);
                        RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.list_sessions);
                        SessionsAdapter adapter = fragment.sessionAdapter;
                        recyclerView.setAdapter(adapter);
                        View tip = (MaterialTextView) fragment.findCachedView(R.id.terminate_session_tip);
                        tip.setVisibility(View.VISIBLE);
                        SessionsAdapter adapter2 = fragment.sessionAdapter;
                        // Tapping a session row is handled by a dialog callback bound to the
                        // fragment.
                        adapter2.onSessionClickListener = new TerminateSessionDialogLambda(fragment);
                        return;
                    }
                    fragment.showEmptyState();
                } else if (result instanceof ApiResult.NetworkException) {
                    // Prefers the exception's own message and uses the generic retry text only
                    // when that message is null.
                    String message = ((ApiResult.NetworkException) result).getException().getMessage();
                    if (message == null) {
                        message = fragment.getString(R.string.problem_occurred_try_again_toast);
                    }
                    fragment.showError(message);
                } else if (result instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpError = (ApiResult.HttpException) result;
                    // An unauthorized HTTP error leaves the screen through backPress with the
                    // error string id; any other HTTP error stays and shows the mapped message.
                    if (AppHelpers.isUnauthorizedError(httpError.getException())) {
                        FragmentKt.backPress(fragment, AppHelpers.getErrorStringId(httpError.getException()));
                    } else {
                        String string = fragment.getString(AppHelpers.getErrorStringId(httpError.getException()));
                        fragment.showError(string);
                    }
                }
                return;
            }
            case 3: {
                WalletFragment fragment = (WalletFragment) primary;
                View view = (View) secondary;
                Boolean isLoggedIn = (Boolean) data;
                // Kind 3: the emitted Boolean is treated as the login state and stored on the
                // fragment, where the adapter and later steps read it.
                fragment.balanceVisible = isLoggedIn.booleanValue();
                if (fragment.balanceVisible) {
                    fragment.getViewModel().refreshAccount();
                    View managePortfolio = (MaterialButton) fragment.getCachedView(R.id.managePortfolio);
                    // 0 and 8 are View.VISIBLE and View.GONE, so the portfolio button shows only
                    // when the settings enable portfolio management.
                    managePortfolio.setVisibility(fragment.getViewModel().settings.isPortfolioManagementEnabled() ? 0 : 8);
                    fragment.getViewModel().refreshBalances();
                    View assetsSection = view.findViewById(R.id.assets_section);
                    assetsSection.setVisibility(View.VISIBLE);
                    View loginSection = view.findViewById(R.id.login_section);
                    loginSection.setVisibility(View.GONE);
                    ((MaterialTextView) fragment.getCachedView(R.id.label_your_wallets)).setText(fragment.getString(R.string.your_wallets));
                } else {
                    View assetsSection = view.findViewById(R.id.assets_section);
                    assetsSection.setVisibility(View.GONE);
                    View loginSection = view.findViewById(R.id.login_section);
                    loginSection.setVisibility(View.VISIBLE);
                    ((MaterialButton) view.findViewById(R.id.login_section).findViewById(R.id.login)).setOnClickListener(v -> { if (fragment.requireActivity() instanceof io.nordadex.stadroid.main.presentation.MainActivity) ((io.nordadex.stadroid.main.presentation.MainActivity) fragment.requireActivity()).openAuthentication(null); });
                    ((MaterialButton) view.findViewById(R.id.login_section).findViewById(R.id.register)).setOnClickListener(new ActionClickListener(fragment, 21));
                    ((MaterialTextView) fragment.getCachedView(R.id.label_your_wallets)).setText(fragment.getString(R.string.wallets));
                }
                // Currencies are refreshed in both states, while account and balances are
                // refreshed only when logged in.
                fragment.getViewModel().refreshCurrencies();
                ((RecyclerView) view.findViewById(R.id.walletRecyclerView)).setItemAnimator(null);
                // A new adapter is built on each emission so that it receives the current
                // visibility flag; the currency lookup is passed as a function that queries the
                // view model by symbol.
                fragment.balanceFormatter = new BalanceOverviewAdapter(fragment.balanceVisible, fragment.getViewModel().settings, fragment.getShowAssetToggleManager(), (kotlin.jvm.functions.Function1<String, io.nordadex.stadroid.wallet.data.model.Currency>) symbol -> fragment.getViewModel().getCurrency(symbol));
                RecyclerView walletList = (RecyclerView) view.findViewById(R.id.walletRecyclerView);
                // The list lookup may return null if the view lacks it, in which case the adapter
                // is created but not attached.
                if (walletList != null) {
                    BalanceOverviewAdapter adapter = fragment.balanceFormatter;
                    walletList.setAdapter(adapter);
                }
                if (fragment.balanceVisible) {
                    // While logged in, each non-null balance overview emission is handed to the
                    // wallet item updater, and tapping an overview opens its detail.
                    FlowUtilsKt.collectLatestFragmentLifecycleFlow(fragment, fragment.getViewModel().getBalanceOverviews(), (items, continuation) -> { if (items != null) app.wallet.ui.WalletItemsUpdaterKt.updateWalletItemsInternal(fragment, items); return Unit.INSTANCE; });
                    BalanceOverviewAdapter adapter2 = fragment.balanceFormatter;
                    adapter2.onOverviewClick = new BalanceDetailNavAction(fragment);
                    View searchButton = (ImageButton) view.findViewById(R.id.action_search);
                    searchButton.setVisibility(View.VISIBLE);
                    View networksText = (TextView) view.findViewById(R.id.text_networks);
                    networksText.setVisibility(View.GONE);
                } else {
                    WalletViewModel model = fragment.getViewModel();
                    model.loadNetworks();
                    // The logged-out branch can run on every false emission, so the previous
                    // networks observer is removed first, otherwise each emission would add
                    // another.
                    if (networksObserver != null) {
                        fragment.getViewModel().networks.removeObserver(networksObserver);
                    }
                    // Registered against the view lifecycle owner, so the observer stops with the
                    // fragment's view even if it is never removed here.
                    networksObserver = new ScreenObserver(fragment, 17);
                    fragment.getViewModel().networks.observe(fragment.getViewLifecycleOwner(), networksObserver);
                    View searchButton2 = (ImageButton) view.findViewById(R.id.action_search);
                    searchButton2.setVisibility(View.GONE);
                    View networksText2 = (TextView) view.findViewById(R.id.text_networks);
                    networksText2.setVisibility(View.VISIBLE);
                }
                ((TextInputLayout) view.findViewById(R.id.input_search)).setEndIconOnClickListener(new app.ui.clicks.ActionClickListener(fragment, view, 11));
                TextView editText = ((TextInputLayout) view.findViewById(R.id.input_search)).getEditText();
                if (editText != null) {
                    // The same guard as for the networks observer: without it, every emission
                    // would stack another search watcher on the edit text.
                    if (searchWatcher != null) {
                        editText.removeTextChangedListener(searchWatcher);
                    }
                    searchWatcher = new SearchTextWatcher(fragment);
                    editText.addTextChangedListener(searchWatcher);
                    return;
                }
                return;
            }
            case 4: {
                OnlineDepositFiatFragment fragment = (OnlineDepositFiatFragment) primary;
                View view = (View) secondary;
                // Kind 4: the emitted list of payment methods may be null, which is handled the
                // same way as an empty result.
                Iterable paymentMethods = (List) data;
                ArrayList cashinList;
                if (paymentMethods != null) {
                    ArrayList fiatList = new ArrayList();
                    for (Object element : paymentMethods) {
                        // First keeps only methods whose fiat symbol equals the literal "IRR",
                        // then only those of them that can take deposits.
                        if (Objects.equals(((PaymentMethod) element).getFiatSymbol(), "IRR")) {
                            fiatList.add(element);
                        }
                    }
                    cashinList = new ArrayList();
                    for (Object element : fiatList) {
                        if (((PaymentMethod) element).getCashinable()) {
                            cashinList.add(element);
                        }
                    }
                } else {
                    cashinList = null;
                }
                // True when at least one deposit-capable method remains after both filters.
                if (((cashinList == null || cashinList.isEmpty()) ? 1 : 0) == 0) {
                    // Pick one of the available payment methods at random
                    RandomSource.DefaultRandom random = RandomSource.DEFAULT;
                    Objects.requireNonNull(cashinList);
                    int size = cashinList.size();
                    // nextInt(size) yields an index from 0 to size minus 1; with three methods it
                    // is 0, 1 or 2, so any of them may be selected.
                    int index2 = random.nextInt(size);
                    fragment.getViewModel().selectedPaymentMethod.setValue((PaymentMethod) cashinList.get(index2));
                    Object value = fragment.getViewModel().selectedPaymentMethod.getValue();
                    Objects.requireNonNull(value);
                    // The selection is read back from the LiveData and must be non-null; the min
                    // and max amounts of that method feed the field's hint and helper text.
                    String minAmount = OnlineDepositFiatFragment.formatAmount(fragment, ((PaymentMethod) value).getCashinMin());
                    Object value2 = fragment.getViewModel().selectedPaymentMethod.getValue();
                    Objects.requireNonNull(value2);
                    String maxAmount = OnlineDepositFiatFragment.formatAmount(fragment, ((PaymentMethod) value2).getCashinMax());
                    ((TextInputLayout) fragment.findCachedView(R.id.textinput_deposit_amount)).setHint(fragment.getString(R.string.min_deposit_amount_error, minAmount));
                    ((TextInputLayout) view.findViewById(R.id.textinput_deposit_amount)).setHelperText(fragment.getString(R.string.min_deposit_amount_helper, minAmount, maxAmount));
                } else {
                    // With no usable method the selection is cleared, so later reads find no
                    // method.
                    fragment.getViewModel().selectedPaymentMethod.setValue(null);
                    JwtPayload payload2 = fragment.getViewModel().userSettings.getJwtPayload();
                    // The disabled reason is wanted only when the payload reports onboarding as
                    // completed and the fragment's flag allows it; a missing payload yields
                    // noPayload, which is false.
                    if ((payload2 != null ? Objects.equals(payload2.isOnboardingCompleted(), Boolean.TRUE) : noPayload) && fragment.shouldShowDisabledReason) {
                        // A reason stored in shared preferences takes priority, and the bundled
                        // default message is used only when none is stored.
                        String string = fragment.getViewModel().userSettings.getSharedPref().getString("onlineDepositIsDisabledReason", null);
                        if (string == null) {
                            string = fragment.getString(R.string.onlineDepositErrorMessage);
                        }
                        // The chosen message is handed to an observer of deposit availability
                        // rather than shown directly.
                        fragment.getViewModel().depositAvailability.observe(fragment.getViewLifecycleOwner(), new DispatchObserver(fragment, string, 5));
                    }
                }
                return;
            }
            default: {
                TransactionDetailFragment fragment = (TransactionDetailFragment) primary;
                View view = (View) secondary;
                ApiResult result3 = (ApiResult) data;
                // Default kind: a successful response fills the receipt from a DepositDetail, the
                // error cases show a message and hide the loading placeholder, and Loading shows
                // it.
                if (result3 instanceof ApiResult.Success) {
                    DepositDetail response = (DepositDetail) ((ApiResult.Success) result3).getResponse();
                    View receiptLayout = (ConstraintLayout) fragment.findCachedView(R.id.transaction_receipt);
                    receiptLayout.setVisibility(View.VISIBLE);
                    ((MaterialTextView) view.findViewById(R.id.currency)).setText(fragment.getViewModel().getSymbol() + " " + CoinUtilsKt.getCoinName(fragment.getViewModel().getSymbol(), fragment.requireContext()));
                    ImageView currencyIcon = (ImageView) view.findViewById(R.id.currency_icon);
                    CoinUtilsKt.loadCurrencyIcon(currencyIcon, fragment.getViewModel().getSymbol());
                    ((TextView) view.findViewById(R.id.amount)).setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(response.getNetAmount(), fragment.getViewModel().getCurrency())) + " " + fragment.getViewModel().getSymbol());
                    TextView commissionView = (TextView) view.findViewById(R.id.commission);
                    // The commission is the absolute gap between gross and net amount; gross
                    // 100.50 and net 100.00 gives 0.50, and abs keeps it positive whichever amount
                    // is larger.
                    BigDecimal decimal2 = response.getGrossAmount().subtract(response.getNetAmount());
                    BigDecimal decimal3 = decimal2.abs();
                    commissionView.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(decimal3, fragment.getViewModel().getCurrency())) + " " + fragment.getViewModel().getSymbol());
                    Date creation = response.getCreation();
                    Unit createdResult;
                    // Each optional date controls three views together (value, label and divider):
                    // they are shown when the date is present, and hidden when it is null.
                    if (creation != null) {
                        ((TextView) view.findViewById(R.id.created_at)).setText(DateUtilsKt.formatDateTime(creation));
                        for (View unaryPlus : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.created_at), (TextView) view.findViewById(R.id.label_created_at), view.findViewById(R.id.divider9)})) {
                            unaryPlus.setVisibility(View.VISIBLE);
                        }
                        createdResult = Unit.INSTANCE;
                    } else {
                        createdResult = null;
                    }
                    // A null result here means the creation date was absent, so its row is removed
                    // from the layout.
                    if (createdResult == null) {
                        for (View unaryPlus2 : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.created_at), (TextView) view.findViewById(R.id.label_created_at), view.findViewById(R.id.divider9)})) {
                            unaryPlus2.setVisibility(View.GONE);
                        }
                    }
                    Date lastUpdate = response.getLastUpdate();
                    Unit updatedResult;
                    if (lastUpdate != null) {
                        ((TextView) view.findViewById(R.id.updated_at)).setText(DateUtilsKt.formatDateTime(lastUpdate));
                        for (View unaryPlus3 : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.updated_at), (TextView) view.findViewById(R.id.label_updated_at), view.findViewById(R.id.divider10)})) {
                            unaryPlus3.setVisibility(View.VISIBLE);
                        }
                        updatedResult = Unit.INSTANCE;
                    } else {
                        updatedResult = null;
                    }
                    if (updatedResult == null) {
                        for (View unaryPlus4 : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.updated_at), (TextView) view.findViewById(R.id.label_updated_at), view.findViewById(R.id.divider10)})) {
                            unaryPlus4.setVisibility(View.GONE);
                        }
                    }
                    // The source and payment method rows are always hidden on this deposit
                    // receipt, whatever the response holds.
                    for (View unaryPlus5 : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.source), (TextView) view.findViewById(R.id.label_source), view.findViewById(R.id.divider5)})) {
                        unaryPlus5.setVisibility(View.GONE);
                    }
                    for (View unaryPlus6 : (List<View>) CollectionsKt.listOf(new View[]{(TextView) view.findViewById(R.id.payment_method), (TextView) view.findViewById(R.id.label_payment_method), view.findViewById(R.id.divider6)})) {
                        unaryPlus6.setVisibility(View.GONE);
                    }
                    // Off-chain deposits show a fixed label and no button, while on-chain ones
                    // show the abbreviated transaction hash and a button whose click handler
                    // receives the response.
                    if (response.isOffChain()) {
                        ((TextView) view.findViewById(R.id.reference_id)).setText(fragment.getString(R.string.internal_transaction));
                        View payButton = (MaterialButton) view.findViewById(R.id.pay);
                        payButton.setVisibility(View.GONE);
                    } else {
                        ((TextView) view.findViewById(R.id.reference_id)).setText(StringUtilsKt.abbreviate(response.getTxHash()));
                        ((MaterialButton) view.findViewById(R.id.pay)).setText(fragment.getString(R.string.show_more_));
                        ((MaterialButton) view.findViewById(R.id.pay)).setOnClickListener(new app.click.ClickDispatcher(response, fragment, 14));
                    }
                    ((TextView) view.findViewById(R.id.status)).setText(fragment.getString(CoinUtilsKt.getStatusText(response.getStatus())));
                    TextView statusView = (TextView) view.findViewById(R.id.status);
                    // The status colour comes from the first value of the pair returned for the
                    // status.
                    ViewInflater.applyTextColor(statusView, ((Number) CoinUtilsKt.getStatusColors(response.getStatus()).getFirst()).intValue());
                    ((TextView) view.findViewById(R.id.type)).setText(fragment.getString(R.string.deposit));
                    View layoutButton = view.findViewById(R.id.layout_receipt_button);
                    layoutButton.setVisibility(View.VISIBLE);
                    // The placeholder is hidden only after every field is filled, so it covers the
                    // receipt until it is ready.
                    View loadingPlaceholder = fragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.hide(loadingPlaceholder);
                } else if (result3 instanceof ApiResult.HttpException) {
                    ApiResult.HttpException httpError = (ApiResult.HttpException) result3;
                    if (AppHelpers.isUnauthorizedError(httpError.getException())) {
                        FragmentKt.backPress(fragment, AppHelpers.getErrorStringId(httpError.getException()));
                    } else {
                        // For a non-unauthorized error, the snackbar is shown on the fragment's
                        // root view, which requireView needs to exist.
                        View rootView = fragment.requireView();
                        SnackbarHelper.show(rootView, AppHelpers.getErrorStringId(httpError.getException()));
                        View loadingPlaceholder = fragment.findCachedView(R.id.loading_place_holder);
                        ViewUtils.hide(loadingPlaceholder);
                    }
                } else if (result3 instanceof ApiResult.NetworkException) {
                    // Network failures show a fixed problem message and do not use the exception's
                    // own text, unlike kind 2.
                    View rootView2 = fragment.requireView();
                    SnackbarHelper.show(rootView2, R.string.problem_occurred_toast);
                    View loadingPlaceholder = fragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.hide(loadingPlaceholder);
                } else if (result3 instanceof ApiResult.Loading) {
                    // Any other result type not handled above leaves the screen unchanged.
                    View loadingPlaceholder = fragment.findCachedView(R.id.loading_place_holder);
                    ViewUtils.show(loadingPlaceholder);
                }
                return;
            }
        }
    }

    /**
     * The argument order differs from the field order: primary, secondary, then kind.
     */
    public ObserverDispatcher2(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }
}

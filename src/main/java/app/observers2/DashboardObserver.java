/*
 * Observer serving two callbacks, chosen by the id given to the constructor, each reading its
 * three captured objects from f$0 to f$2. With id 0 it reacts to the login flag by rebuilding a
 * ConcatAdapter: it undoes every observer and coroutine the previous state registered, removes all
 * adapters, adds a header frame, then appends either the orders and wallet sections or a markets
 * header and market list. Any other id filters a list of currency symbols by a search query and
 * submits the result to a list adapter. The kept list links one rebuild to the next, so new
 * registrations must go through it.
 */
package app.observers2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import app.coroutines.CurrencyFilterAdapter;
import app.databinding.AllMarketBinding;
import app.dispatch.CallbackRouter;
import app.market.list.MarketListAdapter;
import app.myorders.tasks.OrdersAdapter;
import app.ui.observers.ObserverDispatcher;
import app.ui3.CoinUtilsKt;
import flows.FlowUtilsKt;
import app.wallet.usecase.CurrencyCacheUseCase;
import io.nordadex.stadroid.Application;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment;
import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class DashboardObserver implements Observer {
    /**
     * 0 selects the dashboard rebuild; every other value selects the currency filter.
     */
    public final int $r8$classId;
    /**
     * The meaning depends on the id: for 0 these are the fragment, the ConcatAdapter and a view;
     * otherwise the filter adapter, the full symbol list and the filter fragment.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    // The observers and the collector the sections of the last login state added (id 0): the next state's sections
    // replace them, else they would go on feeding the discarded adapters
    private final List<Runnable> kept = new ArrayList<>();

    public DashboardObserver(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = null;
        switch (this.$r8$classId) {
            case 0: {
                DashboardFragment dashboardFragment = (DashboardFragment) this.f$0;
                ConcatAdapter concatAdapter = (ConcatAdapter) this.f$1;
                View view = (View) this.f$2;
                Boolean isLoggedIn = (Boolean) obj;
                int defaultIndex = DashboardFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
                Intrinsics.checkNotNullParameter(concatAdapter, "$concatAdapter");
                Intrinsics.checkNotNullParameter(view, "$view");
                // Undoes the previous state's registrations before any new ones are made; on the
                // first emission kept is empty and nothing runs. Clearing it afterwards stops the
                // same removal from running again on a later state.
                for (Runnable remove : kept) remove.run();
                kept.clear();
                // A new header fragment is made on every login-state emission, for the header
                // frame added below.
                dashboardFragment.dashboardHeaderFragment = new DashboardHeaderFragment();
                // Rebuild the list from scratch for the current login state
                Iterable adapters = concatAdapter.getAdapters();
                Intrinsics.checkNotNullExpressionValue(adapters, "concatAdapter.adapters");
                // Removes every adapter present, so no section of the previous state survives and
                // the header added next always sits at position 0.
                for (RecyclerView.Adapter adapter : (Iterable<RecyclerView.Adapter>) adapters) {
                    concatAdapter.removeAdapter(adapter);
                }
                concatAdapter.addAdapter(new SingleItemFrameAdapter(new HeaderFragmentAttacher(dashboardFragment)));
                Intrinsics.checkNotNullExpressionValue(isLoggedIn, "isLoggedIn");
                // Logged in, the final order is header, active-orders header frame, orders,
                // cancel-all frame, wallet header frame, balance overviews: six adapters in all.
                if (isLoggedIn.booleanValue()) {
                    Application.Companion companion = Application.Companion;
                    Application application = Application.instance;
                    // The loading state is observed only when both the Application instance and
                    // its loadingState exist; otherwise this step is skipped without error.
                    if (application != null) {
                        LiveData liveData = application.loadingState;
                        if (liveData != null) {
                            observeKept(liveData, dashboardFragment.getViewLifecycleOwner(), new CallbackRouter(dashboardFragment, 3));
                        }
                    }
                    dashboardFragment.getDashboardViewModel().loadMarkets();
                    ShowAssetToggleManager assetToggleManager = dashboardFragment.showAssetToggleManager;
                    CurrencyCacheUseCase useCurrencyUseCase = dashboardFragment.getDashboardViewModel().useCurrencyUseCase;
                    // Wraps the view model's currency cache lookup as a function for the orders
                    // adapter made on the next line. That adapter is stored on the fragment, so
                    // the click handlers below can reach it, and its itemLimit is set to 3.
                    UseCurrencyGetter useCurrencyGetter = new UseCurrencyGetter(useCurrencyUseCase);
                    (dashboardFragment.myOrdersAdapter = new OrdersAdapter(assetToggleManager, useCurrencyGetter, true)).itemLimit = 3;
                    observeKept(dashboardFragment.getDashboardViewModel().markets, dashboardFragment.getViewLifecycleOwner(), new ObserverDispatcher(dashboardFragment, 3));
                    ActiveOrdersHeaderBinder activeOrdersHeaderBinder = new ActiveOrdersHeaderBinder(dashboardFragment);
                    SingleItemFrameAdapter singleItemFrameAdapter = new SingleItemFrameAdapter(activeOrdersHeaderBinder);
                    CancelAllHeaderBinder cancelAllHeaderBinder = new CancelAllHeaderBinder(dashboardFragment);
                    SingleItemFrameAdapter singleItemFrameAdapter2 = new SingleItemFrameAdapter(cancelAllHeaderBinder);
                    // Active-order events are collected for the fragment's lifecycle, and each one
                    // is handed to the event handler together with the cancel-all frame. The
                    // returned job is cancelled on the next state change through the entry added
                    // next.
                    kotlinx.coroutines.Job orderEvents = FlowUtilsKt.collectLifecycleFlow(dashboardFragment, dashboardFragment.getDashboardViewModel().getActiveOrdersUseCase.activeOrderEvents(), (event, continuation) -> { ActiveOrderEventHandlerKt.handleActiveOrderEvent(dashboardFragment, singleItemFrameAdapter2, event); return kotlin.Unit.INSTANCE; });
                    kept.add(() -> orderEvents.cancel((java.util.concurrent.CancellationException) null));
                    OrdersAdapter ordersAdapter = dashboardFragment.myOrdersAdapter;
                    if (ordersAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
                        throw null;
                    }
                    // Cancel clicks and detail clicks go to handlers built around the fragment,
                    // both set on the same adapter stored on the fragment.
                    ordersAdapter.onCancelClick = new OrderClickHandler(dashboardFragment);
                    OrdersAdapter ordersAdapter2 = dashboardFragment.myOrdersAdapter;
                    if (ordersAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
                        throw null;
                    }
                    ordersAdapter2.onDetailsClick = new OpenMarketLinkAction(dashboardFragment);
                    LiveData userIdLiveData = dashboardFragment.getDashboardViewModel().userIdLiveData;
                    LifecycleOwner viewLifecycleOwner = dashboardFragment.getViewLifecycleOwner();
                    RemoveOrderAction removeOrderAction = new RemoveOrderAction(dashboardFragment, singleItemFrameAdapter2);
                    // userIdLiveData is delivered through an EventObserver to a RemoveOrderAction.
                    // That action holds the fragment and the same cancel-all frame used by the
                    // event collector.
                    observeKept(userIdLiveData, viewLifecycleOwner, new app.ui.EventObserver<>(removeOrderAction));
                    // The orders section is added as active-orders header frame, orders list,
                    // cancel-all frame, all after the top header.
                    RecyclerView.Adapter[] ordersSection = new RecyclerView.Adapter[3];
                    ordersSection[0] = singleItemFrameAdapter;
                    OrdersAdapter ordersAdapter3 = dashboardFragment.myOrdersAdapter;
                    if (ordersAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myOrdersAdapter");
                        throw null;
                    }
                    ordersSection[1] = ordersAdapter3;
                    ordersSection[2] = singleItemFrameAdapter2;
                    Iterator iterator = CollectionsKt.listOf(ordersSection).iterator();
                    while (iterator.hasNext()) {
                        concatAdapter.addAdapter((RecyclerView.Adapter) iterator.next());
                    }
                    DashboardViewModel dashboardViewModel = dashboardFragment.getDashboardViewModel();
                    // Builds the wallet items (balanceOverviews) on the dashboard view model only
                    // after the orders section has been added, before they are observed below.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> { WalletItemsContinuationKt.walletItems(dashboardViewModel); return kotlin.Unit.INSTANCE; });
                    ShowAssetToggleManager assetToggleManager2 = dashboardFragment.showAssetToggleManager;
                    CurrencyCacheUseCase useCurrencyUseCase2 = dashboardFragment.getDashboardViewModel().useCurrencyUseCase;
                    UseCurrencyLookupThree useCurrencyLookup = new UseCurrencyLookupThree(useCurrencyUseCase2);
                    BalanceOverviewAdapter balanceOverviewAdapter = new BalanceOverviewAdapter(assetToggleManager2, useCurrencyLookup);
                    balanceOverviewAdapter.onBalanceClick = new OpenBalanceDetail(dashboardFragment);
                    // Balance overviews reach the adapter through a DispatchingObserver with id 1,
                    // and this registration is kept for removal as well.
                    observeKept(dashboardFragment.getDashboardViewModel().balanceOverviews, dashboardFragment.getViewLifecycleOwner(), new DispatchingObserver(balanceOverviewAdapter, 1));
                    BuildWalletSection buildWalletSection = new BuildWalletSection(dashboardFragment);
                    // The wallet header frame and the balance list go last, after the orders
                    // section.
                    Iterator iterator2 = CollectionsKt.listOf(new RecyclerView.Adapter[]{new SingleItemFrameAdapter(buildWalletSection), balanceOverviewAdapter})
                            .iterator();
                    while (iterator2.hasNext()) {
                        concatAdapter.addAdapter((RecyclerView.Adapter) iterator2.next());
                    }
                } else {
                    // Mutable holders shared by the markets header and the market list observer.
                    // The observer stores each list in allMarketList and reads tabIndex to pick
                    // the subset to show. tabIndex starts at 0, so until it changes every emission
                    // is submitted as all markets.
                    kotlin.jvm.internal.Ref.ObjectRef<List<MarketList>> allMarketList = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    kotlin.jvm.internal.Ref.IntRef tabIndex = new kotlin.jvm.internal.Ref.IntRef();
                    Context requireContext = dashboardFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    MarketListAdapter marketListAdapter = new MarketListAdapter(requireContext, false, false, false, null, 0, true, 56);
                    marketListAdapter.setShowFavorites(false);
                    marketListAdapter.onMarketClick = new OpenMarketLink(dashboardFragment);
                    LayoutInflater layoutInflater = dashboardFragment.getLayoutInflater();
                    // The header layout is inflated with no parent and is not attached. Its
                    // binding goes to both the header frame and the list observer, so both update
                    // the same views.
                    AllMarketBinding allMarketBinding = (AllMarketBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_all_markets, null,
                            false);
                    Intrinsics.checkNotNullExpressionValue(allMarketBinding, "inflate(layoutInflater)");
                    MarketsHeaderInitializer marketsHeaderInitializer = new MarketsHeaderInitializer(allMarketBinding, dashboardFragment, view, tabIndex, marketListAdapter, allMarketList);
                    SingleItemFrameAdapter singleItemFrameAdapter4 = new SingleItemFrameAdapter(marketsHeaderInitializer);
                    observeKept(dashboardFragment.getAllMarketViewModel().getMarketListResult(), dashboardFragment.getViewLifecycleOwner(), new MarketListObserver(allMarketBinding, allMarketList, tabIndex, marketListAdapter));
                    observeKept(dashboardFragment.getAllMarketViewModel().sortType, dashboardFragment.getViewLifecycleOwner(), new ObserverDispatcher2(marketListAdapter, dashboardFragment, 0));
                    // Logged out, the final order is header, markets header frame, market list:
                    // three adapters in all.
                    Iterator iterator = CollectionsKt.listOf(new RecyclerView.Adapter[]{singleItemFrameAdapter4, marketListAdapter}).iterator();
                    while (iterator.hasNext()) {
                        concatAdapter.addAdapter((RecyclerView.Adapter) iterator.next());
                    }
                }
                return;
            }
            default: {
                ListAdapter adapter = (CurrencyFilterAdapter) this.f$0;
                List list = (List) this.f$1;
                CryptocurrencyFilterFragment cryptocurrencyFilterFragment = (CryptocurrencyFilterFragment) this.f$2;
                String query = (String) obj;
                CryptocurrencyFilterFragment.Companion companion = CryptocurrencyFilterFragment.Companion;
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(list, "$cryptocurrencyFilterValues");
                Intrinsics.checkNotNullParameter(cryptocurrencyFilterFragment, "this$0");
                // A null or empty query fails this test, so the full list is submitted unchanged;
                // any other query builds a filtered copy.
                if (((query != null && query.length() != 0) ? query : str) != null) {
                    ArrayList arrayList = new ArrayList();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        String symbol = (String) next;
                        // A symbol matches if the query appears, ignoring case, in its coin name
                        // or in the symbol itself. For example, the query btc matches the symbol
                        // BTC with no currency lookup.
                        String coinName = CoinUtilsKt.getCoinName(symbol, cryptocurrencyFilterFragment.requireContext());
                        Intrinsics.checkNotNullExpressionValue(query, "query");
                        boolean matches;
                        if (!kotlin.text.StringsKt.contains(coinName, query, true) && !kotlin.text.StringsKt.contains(symbol, query, true)) {
                            // The cached Currency is consulted only when both earlier tests miss;
                            // a missing currency or a null name counts as no match.
                            Currency currency = cryptocurrencyFilterFragment.getViewModel().useCurrencyUseCase.getUseCurrency(symbol);
                            String name;
                            matches = currency != null && (name = currency.getName()) != null && kotlin.text.StringsKt.contains(name, query, true);
                        } else {
                            matches = true;
                        }
                        if (matches) {
                            arrayList.add(next);
                        }
                    }
                    // Only the local list is replaced, and f$1 keeps the full list. Each new query
                    // therefore filters from all symbols, not from the last result, and clearing
                    // the query restores everything.
                    list = arrayList;
                }
                adapter.submitList(list);
                return;
            }
        }
    }

    /**
     * Registers the observer on the owner's lifecycle and records its removal in kept, so the next
     * login-state emission detaches it even while the owner is still active.
     */
    private void observeKept(LiveData liveData, LifecycleOwner owner, Observer observer) {
        liveData.observe(owner, observer);
        kept.add(() -> liveData.removeObserver(observer));
    }
}

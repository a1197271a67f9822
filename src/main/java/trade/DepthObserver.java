/*
 * A single LiveData observer whose behavior is chosen by the type code given at construction. Type
 * 0 updates the vertical trade form when a currency is emitted, and type 1 reacts to an order side
 * change. Any other value pages the market list for the dashboard header. The fragment and target
 * fields are cast per type, so constructor arguments must match the type or onChanged throws
 * ClassCastException. Type 1 keeps the only mutable state, the baseCurrency observer it last
 * registered, so repeated emissions on one instance swap observers rather than stack them.
 */
package trade;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.observers.MarketPagerAdapter;
import app.observers.MarketOrderComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyIterator;

public final class DepthObserver implements Observer {
    /**
     * Selects the branch in onChanged; 0 and 1 are handled, and every other value falls to the
     * market-paging branch.
     */
    public final int type;
    public final Fragment fragment;
    /**
     * A View for types 0 and 1, a MarketPagerAdapter otherwise.
     */
    public final Object target;
    /**
     * Observer last attached to baseCurrency by type 1; null until the first side emission.
     */
    private Observer placeOrderObserver;

    public DepthObserver(Fragment fragment, Object target, int type) {
        this.type = type;
        this.fragment = fragment;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                VerticalTradeFragment tradeFragment = (VerticalTradeFragment) this.fragment;
                View view = (View) this.target;
                // May be null; the available-balance format then receives a null symbol argument.
                Currency currency = (Currency) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                OrderSide side = tradeFragment.getViewModel().orderSide.getValue();
                // 1 for Buy, 2 for Sell (the branch order of the fragment's "when" over the side)
                int sideIndex;
                // The side is read from the view model, not from the emitted value, so a side not
                // yet set skips both branches.
                if (side == null) {
                    sideIndex = -1;
                } else {
                    sideIndex = side == OrderSide.Buy ? 1 : side == OrderSide.Sell ? 2 : -1;
                }
                // Buy uses the quote balance as the balance overview and Sell uses the base
                // balance; both set the same available label from the emitted currency's symbol.
                if (sideIndex == 1) {
                    TextView label = (MaterialTextView) view.findViewById(R.id.label_available);
                    String availableFormat = tradeFragment.getString(R.string.available);
                    Intrinsics.checkNotNullExpressionValue(availableFormat, "getString(R.string.available)");
                    String text = String.format(availableFormat,
                            Arrays.copyOf(new Object[]{currency != null ? currency.getSymbol() : null}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
                    label.setText(text);
                    MarketViewModel model = tradeFragment.getViewModel();
                    androidx.lifecycle.LiveData balance = tradeFragment.getViewModel().quoteBalance;
                    Objects.requireNonNull(model);
                    Intrinsics.checkNotNullParameter(balance, "<set-?>");
                    model.setBalanceOverview(balance);
                } else if (sideIndex == 2) {
                    TextView label = (MaterialTextView) view.findViewById(R.id.label_available);
                    String availableFormat = tradeFragment.getString(R.string.available);
                    Intrinsics.checkNotNullExpressionValue(availableFormat, "getString(R.string.available)");
                    String text = String.format(availableFormat,
                            Arrays.copyOf(new Object[]{currency != null ? currency.getSymbol() : null}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(this, *args)");
                    label.setText(text);
                    MarketViewModel model = tradeFragment.getViewModel();
                    androidx.lifecycle.LiveData balance = tradeFragment.getViewModel().baseBalance;
                    Objects.requireNonNull(model);
                    Intrinsics.checkNotNullParameter(balance, "<set-?>");
                    model.setBalanceOverview(balance);
                }
                return;
            }
            case 1: {
                VerticalTradeFragment tradeFragment = (VerticalTradeFragment) this.fragment;
                View view = (View) this.target;
                // The emitted side is passed to the new observer built below.
                OrderSide side = (OrderSide) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // Every side emission replaces the previous baseCurrency observer bound to the view
                // lifecycle.
                if (this.placeOrderObserver != null) {
                    tradeFragment.getViewModel().baseCurrency.removeObserver(this.placeOrderObserver);
                }
                this.placeOrderObserver = new VerticalPlaceOrderObserver(view, side, tradeFragment);
                // observe() with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed. While the owner is active, it delivers the current baseCurrency
                // value to the new observer.
                tradeFragment.getViewModel().baseCurrency.observe(tradeFragment.getViewLifecycleOwner(),
                        this.placeOrderObserver);
                // The form setup and best price update run after the observer swap, on every side
                // emission.
                tradeFragment.setupOrderForm(view);
                tradeFragment.updateBestPrice(view);
                return;
            }
            default: {
                DashboardHeaderFragment headerFragment = (DashboardHeaderFragment) this.fragment;
                MarketPagerAdapter adapter = (MarketPagerAdapter) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(headerFragment, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                // An empty list leaves the adapter and the state view as they were.
                if (!list.isEmpty()) {
                    ArrayList supported = new ArrayList<>();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        // Only markets whose name passes isMarketSupported are kept; the cast
                        // fails if the list holds other types.
                        if (LogicKt.isMarketSupported(((Market) item).getName())) {
                            supported.add(item);
                        }
                    }
                    // Sorting happens after filtering, so unsupported markets never reach the
                    // comparator.
                    List sorted = kotlin.collections.CollectionsKt.sortedWith(supported, new MarketOrderComparator<>());
                    View root = headerFragment.getView();
                    if (root != null) {
                        StateViewComponent stateView = (StateViewComponent) root.findViewById(R.id.marketStateView);
                        if (stateView != null) {
                            // The state view is hidden for any non-empty emission, even if
                            // filtering leaves no supported market and the pages end up empty.
                            stateView.hide();
                        }
                    }
                    // Split the markets into pages of three
                    ArrayList pages;
                    // Both paths produce consecutive pages of up to three markets, and the
                    // random-access path indexes directly. Example: 7 markets give capacity 7/3 +
                    // 1 = 3 and pages of 3, 3 and 1.
                    if (sorted instanceof RandomAccess) {
                        int size = sorted.size();
                        pages = new ArrayList<>(size / 3 + (size % 3 == 0 ? 0 : 1));
                        // The start >= 0 check ends the loop if start += 3 overflows past
                        // Integer.MAX_VALUE.
                        for (int start = 0; start >= 0 && start < size; start += 3) {
                            int count = size - start;
                            // count becomes the smaller of 3 and the items remaining, so only the
                            // last page can be short.
                            if (3 <= count) {
                                count = 3;
                            }
                            ArrayList page = new ArrayList<>(count);
                            for (int offset = 0; offset < count; offset++) {
                                page.add(sorted.get(offset + start));
                            }
                            pages.add(page);
                        }
                    } else {
                        pages = new ArrayList<>();
                        Iterator sortedIterator = sorted.iterator();
                        Intrinsics.checkNotNullParameter(sortedIterator, "iterator");
                        Iterator chunks;
                        // An empty sorted list yields no pages; otherwise chunked(sorted, 3) gives
                        // the same three-item grouping.
                        if (!sortedIterator.hasNext()) {
                            chunks = EmptyIterator.INSTANCE;
                        } else {
                            chunks = kotlin.collections.CollectionsKt.chunked(sorted, 3).iterator();
                        }
                        while (chunks.hasNext()) {
                            pages.add((List) chunks.next());
                        }
                    }
                    // The adapter's page list is replaced as a whole, and notifyDataSetChanged
                    // signals a full data change rather than per-item updates.
                    adapter.markets = pages;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}

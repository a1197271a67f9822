/*
 * Routes a LiveData change to one of several handlers chosen by kind, with owner and arg holding
 * the objects that handler needs. Each branch casts owner and arg to its own types, so the
 * constructor arguments must match the kind used. The branches refresh a depth fragment's layout,
 * build the market tab pager once the login state is known, refresh a horizontal trade form's sell
 * estimate, turn balance pairs into a total label, or validate a withdrawal amount.
 */
package app.market.depth;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.di3.AppUrls;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.WalletViewModel;
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.market.list.MarketTabsInitialSelectionObserver;
import app.market.list.MarketTabsPagerAdapter;

import kotlin.Pair;

import app.observer.ResultObserver;

import kotlin.jvm.internal.Intrinsics;

import app.banking.ui.StringUtilsKt;

import tabs.TabTitleStrategy;

import trade.OrderSide;

import kotlin.jvm.functions.Function1;

/**
 * Observer shared by several screens; kind selects what a new value does.
 */
public final class FragmentCallback implements Observer {
    /**
     * Picks the branch in onChanged; 0 to 3 each have their own branch, and any other value falls
     * to the withdrawal-amount branch.
     */
    public final int kind;
    /**
     * Owner and arg are untyped: depending on kind they hold a fragment, a view model or a
     * function, and a view, a currency id or a fragment.
     */
    public final Object owner;
    public final Object arg;

    public FragmentCallback(Object owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Kind 0 ignores the new value and uses the change only as a trigger to refresh
                // the row count and then observe the layout height.
                MarketSingleDepthFragment fragment = (MarketSingleDepthFragment) this.owner;
                View view = (View) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                fragment.refreshAdapterCount(view);
                fragment.observeLayoutHeight(view);
                return;
            }
            case 1: {
                MarketTabsFragment fragment = (MarketTabsFragment) this.owner;
                View view = (View) this.arg;
                Boolean isLoggedIn = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // A null login state fails this check instead of being treated as logged out.
                Intrinsics.checkNotNullExpressionValue(isLoggedIn, "isLoggedIn");
                boolean loggedIn = isLoggedIn;

                // The two fixed tabs use the first two entries of AppUrls.withdrawCurrencies as
                // keys, each titled by the placeholder string filled with another string resource.
                List tabs = kotlin.collections.CollectionsKt.mutableListOf(new Pair[]{
                        new Pair<>(fragment.getString(R.string.markets_place_holder, fragment.getString(R.string.brand_name)), AppUrls.withdrawCurrencies.get(0)),
                        new Pair<>(fragment.getString(R.string.markets_place_holder, fragment.getString(R.string.world_wide)), AppUrls.withdrawCurrencies.get(1))});

                if (loggedIn) {
                    // Logged-in users get a favorites tab at index 0, so the pager then has three
                    // pages and the fixed tabs move to positions 1 and 2.
                    tabs.add(0, new Pair(fragment.getString(R.string.favorites), "favorite"));
                }

                // Without an arguments bundle, the flags default to false and the selection limit
                // to -1. With a bundle that lacks a key, Bundle returns false or 0 instead.
                Bundle compactArguments = fragment.getArguments();
                boolean compactMode = compactArguments != null ? compactArguments.getBoolean("compact_mode") : false;

                Bundle favoriteArguments = fragment.getArguments();
                boolean showFavoriteIcon = favoriteArguments != null ? favoriteArguments.getBoolean("show_favorite_icon") : false;

                Bundle checkBoxArguments = fragment.getArguments();
                boolean checkBox;
                if (checkBoxArguments != null) {
                    checkBox = checkBoxArguments.getBoolean("check_box");
                } else {
                    checkBox = false;
                }

                Bundle checkedArguments = fragment.getArguments();
                if (checkedArguments != null) {
                    // Pre-checked market names are merged into the view model's favorite list in
                    // place, skipping names already present, so repeated changes add no
                    // duplicates. Nothing is merged while that list has no value.
                    String[] checkedItems = checkedArguments.getStringArray("checked_item_list");
                    if (checkedItems != null) {
                        List<String> selectedItems = fragment.getViewModel().getFavoriteMarketNames().getValue();
                        if (selectedItems != null) {
                            for (String item : checkedItems) {
                                if (!selectedItems.contains(item)) {
                                    selectedItems.add(item);
                                }
                            }
                        }
                    }
                }

                Bundle countArguments = fragment.getArguments();
                int maxSelectCount = countArguments != null ? countArguments.getInt("max_select_scount") : -1;

                Bundle widgetArguments = fragment.getArguments();
                boolean comeFromWidget = widgetArguments != null ? widgetArguments.getBoolean("is_come_from_widget") : false;

                ((ViewPager2) view.findViewById(R.id.market_list_pager)).setSaveFromParentEnabled(false);
                ((ViewPager2) view.findViewById(R.id.market_list_pager)).setAdapter(new MarketTabsPagerAdapter(fragment, tabs, compactMode, showFavoriteIcon, checkBox, maxSelectCount, comeFromWidget));
                // The tab titles come from the same tabs list that feeds the pager adapter, which
                // keeps titles and pages aligned.
                new TabLayoutMediator((TabLayout) view.findViewById(R.id.market_category_tab), (ViewPager2) view.findViewById(R.id.market_list_pager), new TabTitleStrategy(tabs, 1)).attach();
                // Removing the earlier observers first keeps each login-state change from stacking
                // another initial-selection observer on openMarketsPage.
                fragment.getViewModel().openMarketsPage.removeObservers(fragment.getViewLifecycleOwner());
                fragment.getViewModel().openMarketsPage.observe(fragment.getViewLifecycleOwner(), new MarketTabsInitialSelectionObserver(loggedIn, view, fragment));
                if (checkBox) {
                    // The favorite-list observer is reset the same way, and only in check-box
                    // mode.
                    fragment.getViewModel().getFavoriteMarketNames().removeObservers(fragment.getViewLifecycleOwner());
                    fragment.getViewModel().getFavoriteMarketNames().observe(fragment.getViewLifecycleOwner(), new ResultObserver(fragment, 10));
                }
                return;
            }
            case 2: {
                HorizontalTradeFragment fragment = (HorizontalTradeFragment) this.owner;
                View view = (View) this.arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "$view");
                // Kind 2 ignores the value: it recomputes the sell-side estimate with false, then
                // refreshes the quote volume shown in the view.
                fragment.applyOrderEstimate(OrderSide.Sell, false);
                fragment.updateQuoteVolume(view);
                return;
            }
            case 3: {
                WalletViewModel viewModel = (WalletViewModel) this.owner;
                String currencyId = (String) this.arg;
                // Kind 3 expects a list of pairs whose second component is a BigDecimal amount;
                // the first component is not read.
                List balances = (List) value;
                Currency currency = viewModel.getCurrency(currencyId);
                // A null or empty list skips the label and ends with hasValidBalance set to false.
                if (balances != null && !balances.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(balances, "it");
                    // The amounts are first copied out so the negative check scans plain values.
                    // Any amount below zero also ends in false, and the label is not updated.
                    ArrayList amounts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(balances, 10));
                    Iterator iterator = balances.iterator();
                    while (iterator.hasNext()) {
                        amounts.add((BigDecimal) ((Pair) iterator.next()).component2());
                    }

                    boolean hasNegative = false;
                    Iterator amountIterator = amounts.iterator();
                    while (amountIterator.hasNext()) {
                        if (((BigDecimal) amountIterator.next()).compareTo(BigDecimal.ZERO) < 0) {
                            hasNegative = true;
                            break;
                        }
                    }

                    // show the approximate total only when no amount is negative
                    if (!hasNegative) {
                        // The label is "≈ ", the sum formatted with two decimals and then stripped
                        // of trailing zeros, a space, and the currency symbol. For example,
                        // amounts 1.5 and 2.5 give a sum of 4.0 before formatting.
                        StringBuilder builder = new StringBuilder("\u2248 ");
                        BigDecimal sum = BigDecimal.ZERO;
                        for (Object pair : balances) {
                            sum = sum.add((BigDecimal) ((Pair) pair).component2());
                        }
                        String text = builder.append(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatWithDecimals(sum, 2)))
                                .append(' ')
                                .append(currency != null ? currency.getSymbol() : null)
                                .toString();
                        // postValue delivers the label later on the main thread, while setValue
                        // updates the flag at once, so observers can see the flag before the new
                        // label.
                        viewModel.totalBalanceLabel.postValue(text);
                        viewModel.hasValidBalance.setValue(Boolean.TRUE);
                        return;
                    }
                }
                viewModel.hasValidBalance.setValue(Boolean.FALSE);
                return;
            }
            default: {
                // For any other kind, owner is the debounced validator and arg is the withdrawal
                // fragment; every new amount, including null, goes to the validator first.
                Function1 debounceAmountValidation = (Function1) this.owner;
                WithdrawAmountFragment fragment = (WithdrawAmountFragment) this.arg;
                BigDecimal amount = (BigDecimal) value;
                Intrinsics.checkNotNullParameter(debounceAmountValidation, "$debounceAmountValidation");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                debounceAmountValidation.invoke(amount);
                // The confirm button is active for any non-null amount, including zero.
                fragment.getViewModel().activeConfirmButton.setValue(amount != null);
                if (amount != null) {
                    BigDecimal maxAmount = fragment.getMaxAmount();
                    if (maxAmount != null) {
                        // displayError changes only when the amount and a max amount are both
                        // non-null. It becomes true exactly when they are equal by compareTo, so
                        // 1.0 matches 1.00; otherwise the previous error state is kept.
                        fragment.getViewModel().displayError.setValue(amount.compareTo(maxAmount) == 0);
                    }
                }
                return;
            }
        }
    }
}

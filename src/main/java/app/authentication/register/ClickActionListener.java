/*
 * Handles taps for many screens with one listener type: the action number fixed at construction
 * picks a branch in onClick, and owner and payload hold whatever that branch casts them to, such
 * as a fragment, an adapter, a view holder, a root view or a data item. Each branch reads state
 * from its fragment, view model or adapter, then updates views, opens a bottom sheet, fires an
 * adapter callback or navigates. The casts are unchecked, so objects of the wrong type for an
 * action make the tap throw ClassCastException.
 */
package app.authentication.register;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.widget.Space;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import app.balance.ActionBalanceDetailToDepositFragment;
import app.balance.ActionBalanceDetailToFiatDepositFragment;
import app.banking.ui.BankAccountAdapter;
import app.banking.ui.StringUtilsKt;
import app.util2.BundleEntry;
import kotlin.Unit;
import bundles.BundleUtils;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import kotlin.collections.CollectionsKt;
import app.util.FragmentExtensions;
import kotlin.jvm.functions.Function1;
import app.giftcard.coroutines.CardPatternAdapter;
import views.ViewUtils;
import app.market.list.MarketListAdapter;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import app.util.AndroidUtils;
import trade.OrderSide;
import trade.OrderType;
import trade.OrderTypeSelectLambda;
import android.transition.TransitionManager;
import app.widget.SnackbarHelper;
import app.withdraw.listeners.TransferNetworkAdapter;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.ShareImageFragment;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment;
import io.nordadex.stadroid.market.presentation.depth.FilterBottomSheet;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern;
import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment;
import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment;
import io.nordadex.stadroid.profile.banking.data.model.BankAccount;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * All three fields are final, so an instance always runs the same branch on the same objects.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 to 11 select their own case; every other value falls through to the receipt sharing
     * branch.
     */
    public final int action;
    /**
     * Holds the fragment or adapter for actions 0, 1, 3, 4, 5, 7 and the default; for 2, 6, 8, 9,
     * 10 and 11 it holds the order-type list, view holder, user, currency symbol or network
     * instead.
     */
    public final Object owner;
    /**
     * Holds the root view for actions 0, 3, 4, 5, 7 and the default, the row holder for 1, and the
     * fragment or adapter for 2, 6, 8, 9, 10 and 11.
     */
    public final Object payload;

    /**
     * Owner comes first here, the reverse of the other constructor's order.
     */
    public ClickActionListener(Fragment owner, View payload, int action) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Payload comes first here. A Fragment then a View resolves to the more specific constructor
     * above, and a View then a Fragment resolves here, so in both cases the fragment lands in
     * owner and the view in payload.
     */
    public ClickActionListener(Object payload, Object owner, int action) {
        this.action = action;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                View registerView = (View) payload;
                RegisterFragment registerFragment = (RegisterFragment) owner;
                // Starting a delayed transition on the register root before the visibility changes
                // animates the swap of the referral link for the input field and its spacer.
                TransitionManager.beginDelayedTransition((ViewGroup) registerView, null);
                View text_referral_code = (TextView) registerFragment.findCachedView(R.id.text_referral_code);
                text_referral_code.setVisibility(View.GONE);
                View et_referral_code = (TextInputLayout) registerFragment.findCachedView(R.id.et_referral_code);
                et_referral_code.setVisibility(View.VISIBLE);
                View referral_space = (Space) registerFragment.findCachedView(R.id.referral_space);
                referral_space.setVisibility(View.VISIBLE);
                return;
            case 1:
                MarketListAdapter.MarketRowHolder marketRowHolder = (MarketListAdapter.MarketRowHolder) payload;
                MarketListAdapter marketListAdapter = (MarketListAdapter) owner;

                int bindingAdapterPosition = marketRowHolder.getBindingAdapterPosition();
                // An unbound holder gives a negative position, and a stale one can point past the
                // sorted list; both cases drop the tap.
                if (bindingAdapterPosition >= 0) {
                    androidx.recyclerview.widget.SortedList marketSortedList = marketListAdapter.marketSortedList;
                    if (bindingAdapterPosition < marketSortedList.size()) {
                        // In selection mode a row tap toggles the row's checkbox, so the
                        // checkbox's own handling runs instead of the market callback.
                        if (marketListAdapter.selectable) {
                            marketRowHolder.binding.checkBox.performClick();
                            return;
                        }
                        Function1 onMarketClick = marketListAdapter.onMarketClick;
                        if (onMarketClick != null) {
                            // The callback receives the market name of the row at the holder's
                            // current position.
                            onMarketClick.invoke(((MarketList) marketSortedList.get(marketRowHolder.getBindingAdapterPosition())).getMarket().getName());
                            return;
                        }
                    }
                }
                return;
            case 2:
                HorizontalTradeFragment horizontalTradeFragment = (HorizontalTradeFragment) payload;
                List<OrderType> items = (ArrayList<OrderType>) owner;
                String dialog_title = horizontalTradeFragment.getString(R.string.order_type);
                // Presized to the list's size; the default of 10 would only apply if items were
                // not a collection.
                ArrayList item_list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (OrderType orderType : items) {
                    Context requireContext = horizontalTradeFragment.requireContext();
                    item_list.add(orderType.getLocalizedTitle(requireContext));
                }
                // With no current order type, selected_item stays null but is still put into the
                // arguments bundle.
                OrderType value = horizontalTradeFragment.getViewModel().orderType.getValue();
                String selected_item = null;
                if (value != null) {
                    Context requireContext2 = horizontalTradeFragment.requireContext();
                    selected_item = value.getLocalizedTitle(requireContext2);
                }
                // The sheet hands the chosen item back through onItemSelected to this lambda,
                // which is bound to the horizontal trade fragment.
                OrderTypeSelectLambda orderTypeSelectLambda = new OrderTypeSelectLambda(horizontalTradeFragment);
                FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                filterBottomSheet.onItemSelected = orderTypeSelectLambda;
                filterBottomSheet.setArguments(BundleUtils.bundleOf(new BundleEntry<>("dialog_title", dialog_title), new BundleEntry<>("selected_item", selected_item), new BundleEntry<>("item_list", item_list)));
                // Shown on the fragment's child manager with no tag.
                filterBottomSheet.show(horizontalTradeFragment.getChildFragmentManager(), (String) null);
                return;
            case 3:
                View horizontalTradeView = (View) payload;
                HorizontalTradeFragment horizontalTradeFragment2 = (HorizontalTradeFragment) owner;
                try {

                    // 计算最小和最大的金额
                    kotlin.Pair amountLimitsForBuy = horizontalTradeFragment2.getAmountLimits(OrderSide.Buy);
                    // For limit and stop orders the limits and coin name come from the Buy side
                    // and the base currency; both are replaced below for market orders.
                    Currency baseCurrency = (Currency) horizontalTradeFragment2.getViewModel().baseCurrency.getValue();
                    String string;
                    String coinName;

                    // 获取金额对应币种的名称
                    if (baseCurrency != null && (string = baseCurrency.getSymbol()) != null) {
                        coinName = CoinUtilsKt.getCoinName(string, horizontalTradeFragment2.requireContext());
                    } else {
                        coinName = null;
                    }
                    Currency amountCurrency = (Currency) horizontalTradeFragment2.getViewModel().baseCurrency.getValue();

                    // 如果OrderType是Market类型，重新获取最小和最大的金额
                    if (horizontalTradeFragment2.getViewModel().orderType.getValue() == OrderType.Market) {
                        Market market = (Market) horizontalTradeFragment2.getViewModel().market.getValue();

                        // Market orders are bounded by the market's quote min and max and labelled
                        // in the quote currency instead.
                        amountLimitsForBuy = new kotlin.Pair<>(market.getQuoteMin(), market.getQuoteMax());
                        Currency quoteCurrency = (Currency) horizontalTradeFragment2.getViewModel().quoteCurrency.getValue();
                        String quoteSymbol;
                        if (quoteCurrency != null && (quoteSymbol = quoteCurrency.getSymbol()) != null) {
                            coinName = CoinUtilsKt.getCoinName(quoteSymbol, horizontalTradeFragment2.requireContext());
                        } else {
                            coinName = null;
                        }
                        amountCurrency = (Currency) horizontalTradeFragment2.getViewModel().quoteCurrency.getValue();
                    }

                    // 构造label字符串
                    String minAmountLabel = horizontalTradeFragment2.getString(R.string.min_amount);
                    String maxAmountLabel = horizontalTradeFragment2.getString(R.string.max_amount);
                    // Builds two lines. For example, a min of 0.0010 and a max of 5.00 with coin
                    // name BTC, assuming formatAmount keeps those digits, give "<min label> 0.001
                    // BTC " and "<max label> 5 BTC" once trailing zeros are stripped. A missing
                    // symbol prints "null" as the coin name.
                    String label = minAmountLabel + ' ' + StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount((BigDecimal) amountLimitsForBuy.getFirst(), amountCurrency)) + ' ' + coinName + " \n" + maxAmountLabel + ' ' + StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount((BigDecimal) amountLimitsForBuy.getSecond(), amountCurrency)) + ' ' + coinName;

                    // 获取显示label的gravity
                    Context requireContext4 = horizontalTradeFragment2.requireContext();
                    // START when the context is right-to-left, otherwise END.
                    int wrapDrawableGravity = ViewUtils.isRtl(requireContext4) ? Gravity.START : Gravity.END;

                    // 调用父Fragment的showLabel方法来显示label
                    Fragment parentFragment = horizontalTradeFragment2.getParentFragment();

                    // The tooltip appears only when this fragment's parent is a TradeFragment; any
                    // other parent leaves the tap with no visible effect.
                    if (!(parentFragment instanceof TradeFragment)) {
                        parentFragment = null;
                    }
                    TradeFragment tradeFragment = (TradeFragment) parentFragment;
                    if (tradeFragment != null) {
                        // Anchored on the sell amount label found in the horizontal trade view.
                        tradeFragment.showVerificationTooltip((TextView) horizontalTradeView.findViewById(R.id.label_sell_amount), label, wrapDrawableGravity);
                    }
                } catch (Exception e) {
                    // 捕获异常并忽略，避免程序崩溃
                }


                return;
            case 4:
                View tradeView = (View) payload;
                TradeFragment tradeFragment2 = (TradeFragment) owner;
                // The transition starts before the fragment transaction and the visibility change
                // so that showing or hiding the container animates.
                TransitionManager.beginDelayedTransition((ViewGroup) tradeView, null);
                // The tagged child fragment serves as the toggle state: when it is absent the
                // chart is collapsed, so this branch expands it.
                if (tradeFragment2.getChildFragmentManager().findFragmentByTag("trade-candle-chart") == null) {
                    // candle chart
                    FragmentManager childFragmentManager = tradeFragment2.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ctx = childFragmentManager.beginTransaction();
                    FrameLayout chartContainer = (FrameLayout) tradeView.findViewById(R.id.candle_chart_container);
                    // Added under the same tag that the check above and the collapse branch look
                    // up, so the next tap finds it and collapses the chart.
                    ctx.replace(chartContainer != null ? chartContainer.getId() : 0, new MarketCandlestickFragment(), "trade-candle-chart");
                    ctx.commit();
                    FrameLayout frameLayout = (FrameLayout) tradeView.findViewById(R.id.candle_chart_container);
                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                    ((ImageButton) tradeView.findViewById(R.id.expand_chart)).setImageResource(R.drawable.ic_arrow_up_mini);
                    return;
                }
                // Collapse branch: remove the chart fragment, point the arrow down and hide the
                // container.
                Fragment findFragmentByTag = tradeFragment2.getChildFragmentManager().findFragmentByTag("trade-candle-chart");
                if (findFragmentByTag != null) {
                    FragmentManager childFragmentManager2 = tradeFragment2.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction ctx = childFragmentManager2.beginTransaction();
                    ctx.remove(findFragmentByTag);
                    ctx.commit();
                    ((ImageButton) tradeView.findViewById(R.id.expand_chart)).setImageResource(R.drawable.ic_arrow_down_mini);
                    FrameLayout frameLayout2 = (FrameLayout) tradeView.findViewById(R.id.candle_chart_container);
                    if (frameLayout2 != null) {
                        frameLayout2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                VerticalTradeFragment verticalTradeFragment = (VerticalTradeFragment) owner;
                View verticalTradeView = (View) payload;
                MutableLiveData<BigDecimal> priceLiveData = verticalTradeFragment.getViewModel().price;
                String suggestion = ((TextView) verticalTradeView.findViewById(R.id.text_best_price_suggestion)).getText().toString();
                // Keeps only digits and dots from the suggestion text, so "≈ 1,234.50" becomes
                // "1234.50". Text with two dots or with no digits fails to parse, and null is then
                // set as the price.
                StringBuilder builder = new StringBuilder();
                int length = suggestion.length();
                for (int i = 0; i < length; i++) {
                    char charAt = suggestion.charAt(i);
                    // 只保留数字和小数点
                    if (Character.isDigit(charAt) || charAt == '.') {
                        builder.append(charAt);
                    }
                }
                priceLiveData.setValue(kotlin.text.StringsKt.toBigDecimalOrNull(builder.toString()));
                return;
            case 6:
                CardPatternAdapter cardPatternAdapter = (CardPatternAdapter) payload;
                RecyclerView.ViewHolder patternViewHolder = (CardPatternAdapter.PatternViewHolder) owner;
                // The old position is captured before it is overwritten so that both the old and
                // the new row rebind; if they are the same, that row is notified twice.
                int previousPatternPosition = cardPatternAdapter.selectedPosition;
                int clickedPosition = patternViewHolder.getBindingAdapterPosition();
                // A negative position means the holder is not bound; the tap is ignored and the
                // selection stays unchanged.
                if (clickedPosition < 0) {
                    return;
                }
                cardPatternAdapter.selectedPosition = clickedPosition;
                cardPatternAdapter.notifyItemChanged(previousPatternPosition);
                cardPatternAdapter.notifyItemChanged(cardPatternAdapter.selectedPosition);
                Function1 onPatternClick = cardPatternAdapter.onPatternClick;
                if (onPatternClick != null) {
                    // The callback gets the pattern at the new selected position in the adapter's
                    // current list.
                    onPatternClick.invoke((GiftCardPattern) cardPatternAdapter.getCurrentList().get(cardPatternAdapter.selectedPosition));
                    return;
                }
                return;
            case 7:
                View historyView = (View) payload;
                Fragment historyFragment = (AllTransactionsHistoryFragment) owner;
                boolean showChooseCurrency = false;
                // The currency chooser is offered only while the pager shows the page at index 1.
                if (((ViewPager2) historyView.findViewById(R.id.viewpager)).getCurrentItem() == 1) {
                    showChooseCurrency = true;
                }
                TransactionFilterBottomSheetFragment transactionFilterBottomSheetFragment = new TransactionFilterBottomSheetFragment();
                transactionFilterBottomSheetFragment.setArguments(BundleUtils.bundleOf(new BundleEntry<>("show_choose_currency", Boolean.valueOf(showChooseCurrency))));
                transactionFilterBottomSheetFragment.show(historyFragment.getChildFragmentManager(), (String) null);
                return;
            case 8:
                BankAccountAdapter bankAccountAdapter = (BankAccountAdapter) payload;
                RecyclerView.ViewHolder selectableAccountViewHolder = (BankAccountAdapter.SelectableAccountViewHolder) owner;
                // An unbound holder reports a negative position; the tap changes nothing.
                if (selectableAccountViewHolder.getBindingAdapterPosition() < 0) {
                    return;
                }
                // The callback fires only when peek returns an account, and it runs before the
                // selection moves. The selection moves and both rows rebind even when peek returns
                // null.
                BankAccount account = bankAccountAdapter.peek(selectableAccountViewHolder.getBindingAdapterPosition());
                if (account != null) {
                    Function1 onItemClick = bankAccountAdapter.onItemClickListener;
                    if (onItemClick != null) {
                        onItemClick.invoke(account);
                    }
                }
                int previousAccountPosition = bankAccountAdapter.selectedPosition;
                bankAccountAdapter.selectedPosition = selectableAccountViewHolder.getBindingAdapterPosition();
                bankAccountAdapter.notifyItemChanged(previousAccountPosition);
                bankAccountAdapter.notifyItemChanged(bankAccountAdapter.selectedPosition);
                return;
            case 9:
                Fragment referralFragment = (ReferralFragment) payload;
                User user = (User) owner;
                Context requireContext5 = referralFragment.requireContext();
                // Copied under the clipboard label "uri" after passing through Uri.parse and
                // toString.
                AndroidUtils.copyToClipboard(requireContext5, "uri", Uri.parse(user.getReferralCode()).toString());
                View requireView = referralFragment.requireView();
                // The snackbar shows the code on the first line and the copied message on the
                // second.
                SnackbarHelper.showMessage(requireView, user.getReferralCode() + '\n' + referralFragment.getString(R.string.copied_to_clipboard));
                return;
            case 10:
                BalanceDetailFragment balanceDetailFragment = (BalanceDetailFragment) payload;
                String currencySymbol = (String) owner;

                NavController navController = FragmentExtensions.findNavController(balanceDetailFragment);
                NavDirections navDirections;

                // Crypto symbols open the deposit screen for that symbol, and fiat symbols open
                // fiat deposit with "online_deposit". Any other symbol throws
                // IllegalStateException out of the tap.
                if (LogicKt.isCryptocurrencySymbol(currencySymbol)) {
                    navDirections = new ActionBalanceDetailToDepositFragment(currencySymbol);
                } else if (LogicKt.isFiatSymbol(currencySymbol)) {
                    navDirections = new ActionBalanceDetailToFiatDepositFragment("online_deposit");
                } else {
                    throw new IllegalStateException();
                }

                navController.navigate(navDirections);
                return;
            case 11:
                TransferNetworkAdapter transferNetworkAdapter = (TransferNetworkAdapter) payload;
                CryptocurrencyNetwork cryptocurrencyNetwork = (CryptocurrencyNetwork) owner;
                // With no listener set, choosing a network does nothing.
                Function1<CryptocurrencyNetwork, Unit> onNetworkSelected = transferNetworkAdapter.onNetworkSelected;
                if (onNetworkSelected != null) {
                    onNetworkSelected.invoke(cryptocurrencyNetwork);
                    return;
                }
                return;
            default:
                // Reached for every action number outside 0 to 11.
                TransactionDetailFragment transactionDetailFragment = (TransactionDetailFragment) owner;
                View detailView = (View) payload;
                kotlin.Pair<View, String> receiptWithTitle = transactionDetailFragment.getReceiptWithTitle();
                View receipt = receiptWithTitle.getFirst();
                String title = receiptWithTitle.getSecond();
                FragmentActivity requireActivity = transactionDetailFragment.requireActivity();
                FragmentManager childFragmentManager3 = transactionDetailFragment.getChildFragmentManager();
                UserSettings userSettings = transactionDetailFragment.userSettings;
                String locale = userSettings.getLocale();

                // Renders the receipt view to an ARGB_8888 bitmap and saves it under the title
                // plus ".jpg"; a null URI marks a failed save.
                android.net.Uri receiptUri = app.ext.ImageSaverKt.saveImage(requireActivity, androidx.core.view.ViewKt.drawToBitmap(receipt, android.graphics.Bitmap.Config.ARGB_8888), title + ".jpg");
                String c12 = receiptUri != null ? receiptUri.toString() : null;
                if (c12 != null) {
                    ShareImageFragment shareImageFragment = new ShareImageFragment();
                    // The viewer gets the saved image's URI as a string and show_save set to
                    // false.
                    shareImageFragment.setArguments(BundleUtils.bundleOf(new BundleEntry<>("IMAGE_ADDRESS", c12), new BundleEntry<>("show_save", Boolean.FALSE)));
                    shareImageFragment.show(childFragmentManager3, "ImageViewer");
                    return;
                }
                // When saving fails, a generic problem message is shown on the detail view
                // instead.
                SnackbarHelper.showMessageRes(detailView, R.string.problem_occurred_toast);
                return;
        }
    }
}

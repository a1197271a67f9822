/*
 * Feeds a RecyclerView with market rows kept in a SortedList, plus an optional trailing footer.
 * Rows are drawn either as compact rows or as full rows, and a full row can show a favorite star,
 * a checkbox and a new-currency label. setMarkets replaces the data in one batch. sortMarkets
 * swaps the comparator held by the shared MarketListDiffCallback and re-inserts every row so the
 * SortedList reorders them. Holders read the adapter's flags (showFavorites, selectable,
 * checkedItems) at bind time, so changing a flag needs a rebind to show. Row clicks go to listener
 * objects built with the adapter, while the click hooks are kept as fields here.
 */
package app.market.list;

import androidx.databinding.DataBindingUtil;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.authentication.register.ClickActionListener;
import app.banking.ui.StringUtilsKt;
import app.banking.ui.TypefaceSpan;
import app.click.ClickDispatcher;
import app.ui.click.ClickDispatcher3;
import app.ui.observers.ActionClickListener2;
import app.ui2.SwitchClickListener;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import colors.ColorResolver;
import views.ViewUtils;
import app.ui.observers.ViewClickListener;
import views.ViewInflater;
import app.databinding.MarketRowBinding;
import app.databinding.SelectableItemBinding;
import kotlin.Unit;
import text.StringUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import kotlin.jvm.internal.Intrinsics;
import colors.ColorResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.market.list.MarketListDiffCallback;

public final class MarketListAdapter extends RecyclerView.Adapter {
    /**
     * When false, bind hides the star button. setShowFavorites triggers a full rebind when this
     * value changes.
     */
    public boolean showFavorites;
    public MutableLiveData<List<String>> checkedItems;
    public final Context context;
    public boolean selectable;
    /**
     * Used only when a full row holder is created, so changing it later has no effect on existing
     * rows.
     */
    public final boolean highlightBackground;
    /**
     * Checked before the view type, so in compact mode onCreateViewHolder returns a
     * CompactRowHolder for every view type.
     */
    public final boolean compactMode;
    /**
     * View type of the trailing footer; market rows use view type 0.
     */
    public final int footerViewType;
    /**
     * Holds the active comparator and serves as the SortedList's callback, so replacing its
     * comparator changes how marketSortedList places items.
     */
    public final MarketListDiffCallback sortCallback;
    /**
     * Wrapped in a BatchedCallback, which merges consecutive notifications of the same kind before
     * passing them on.
     */
    public final SortedList<MarketList> marketSortedList;
    /**
     * Adds one footer position after the rows, but only while the list is non-empty.
     */
    public boolean showFooter;
    public Function0<Unit> onRefreshClick;
    public Function1<? super String, Unit> onMarketClick;
    public Function2<? super String, ? super Boolean, Unit> onFavoriteClick;
    public int selectedIndex;

    public MarketListAdapter(Context context, boolean compactMode, boolean showFooter, boolean selectable, MutableLiveData<List<String>> checkedItemList, int selectedIndex, boolean highlightBackground, int defaultsMask) {
        // Each set bit in defaultsMask means the matching argument takes its default value.
        compactMode = (defaultsMask & 2) != 0 ? false : compactMode;
        // Bits 2, 8, 0x10, 0x20 and 0x40 map to compactMode, selectable, checkedItemList,
        // selectedIndex and highlightBackground. For example, a mask of 0x18 gives selectable
        // false and a new empty checked list.
        selectable = (defaultsMask & 8) != 0 ? false : selectable;
        checkedItemList = (defaultsMask & 0x10) != 0 ? new MutableLiveData<>(new ArrayList<>()) : checkedItemList;
        selectedIndex = (defaultsMask & 0x20) != 0 ? -1 : selectedIndex;
        highlightBackground = (defaultsMask & 0x40) != 0 ? false : highlightBackground;
        this.context = context;
        this.compactMode = compactMode;
        this.showFooter = showFooter;
        this.selectable = selectable;
        this.checkedItems = checkedItemList;
        this.selectedIndex = selectedIndex;
        this.highlightBackground = highlightBackground;
        this.footerViewType = 1;
        this.showFavorites = true;
        // Starts sorted by MarketNameComparator, the same comparator SortOrder.PairAsc builds. The
        // callback is also given this adapter.
        MarketListDiffCallback callback = new MarketListDiffCallback(new MarketNameComparator(context), this);
        this.sortCallback = callback;
        // MarketList.class lets SortedList allocate its typed backing array.
        this.marketSortedList = new SortedList<>(MarketList.class, new SortedList.BatchedCallback<>(callback));
    }

    /**
     * Replaces all rows with markets. replaceAll places them using the current comparator, and the
     * begin and end calls around it group the resulting notifications.
     */
    public final void setMarkets(List<MarketList> markets) {
        SortedList<MarketList> sortedList = this.marketSortedList;
        sortedList.beginBatchedUpdates();
        sortedList.replaceAll(markets);
        sortedList.endBatchedUpdates();
    }

    /**
     * Comparators are matched by simple class name, so a new instance of the current class returns
     * early without re-sorting. Switching from ChangeAscComparator to ChangeDescComparator goes
     * ahead because the names differ. With no comparator set, the null name never matches, so the
     * new one is installed.
     */
    public final void sortMarkets(Comparator<MarketList> comparator) {
        SortedList<MarketList> sortedList = this.marketSortedList;
        Comparator<MarketList> currentComparator = sortCallback.comparator;
        if (Intrinsics.areEqual(currentComparator == null ? null : currentComparator.getClass().getSimpleName(), comparator.getClass().getSimpleName())) {
            return;
        }
        MarketListDiffCallback marketListDiffCallback = sortCallback;
        Objects.requireNonNull(marketListDiffCallback);
        // The comparator must be swapped before re-inserting, because SortedList places each added
        // item using the callback's compare.
        if (!Intrinsics.areEqual(comparator, marketListDiffCallback.comparator)) {
            marketListDiffCallback.comparator = comparator;
        }
        // Re-insert every item so the list is ordered by the new comparator.
        sortedList.beginBatchedUpdates();
        IntRange intRange = ViewInflater.until(0, marketSortedList.size());
        // Rows are copied out first because clear empties the SortedList. addAll then re-inserts
        // them in the new comparator's order within the same batch.
        ArrayList<MarketList> copy = new ArrayList<>();
        IntIterator iterator = intRange.iterator();
        while (iterator.hasNext()) {
            copy.add(sortedList.get(iterator.nextInt()));
        }
        sortedList.clear();
        sortedList.addAll(copy);
        copy.clear();
        sortedList.endBatchedUpdates();
    }

    public final void setShowFavorites(boolean showFavorites) {
        // Only an actual change forces a full rebind, since every visible row's star visibility
        // depends on this flag.
        if (showFavorites != this.showFavorites) {
            notifyDataSetChanged();
        }
        this.showFavorites = showFavorites;
    }

    @Override
    public final int getItemCount() {
        int size;
        // With showFooter on, 5 markets report 6 items and the last one is the footer. An empty
        // list reports 0, so the footer never appears alone.
        if (showFooter && (size = marketSortedList.size()) != 0) {
            return size + 1;
        }
        return this.marketSortedList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the final position is the footer, and only when showFooter is set. With 5 markets,
        // position 5 gets footerViewType and positions 0 to 4 get 0.
        return showFooter && position == getItemCount() - 1 ? this.footerViewType : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketViewHolder marketViewHolder = (MarketViewHolder) holder;
        // Positions past the sorted data, such as the footer's, are skipped, because
        // marketSortedList.get would fail for them.
        if (position < 0 || position >= this.marketSortedList.size()) {
            return;
        }
        MarketList market = this.marketSortedList.get(position);
        marketViewHolder.bind(market);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Compact mode takes priority over viewType, so even the footer view type gets a compact
        // row here.
        if (this.compactMode) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            MarketRowBinding marketRowBinding = (MarketRowBinding) DataBindingUtil.inflate(inflater, R.layout.row_market_compact, parent, false);
            return new CompactRowHolder(marketRowBinding);
        } else if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SelectableItemBinding selectableItemBinding = (SelectableItemBinding) DataBindingUtil.inflate(inflater, R.layout.row_market, parent, false);
            return new MarketRowHolder(selectableItemBinding);
        } else if (viewType == this.footerViewType) {
            return new FooterHolder(parent);
        } else {
            // Any other view type falls back to a full market row.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            SelectableItemBinding selectableItemBinding = (SelectableItemBinding) DataBindingUtil.inflate(inflater, R.layout.row_market, parent, false);
            return new MarketRowHolder(selectableItemBinding);
        }
    }

    /**
     * Compact row layout: the pair name goes in marketPrice, the last price and its unit go in
     * marketChange, and the change percent goes in marketName. The change percent and the price
     * are colored by the sign of the change.
     */
    public final class CompactRowHolder extends MarketViewHolder {
        public final MarketRowBinding binding;

        public CompactRowHolder(MarketRowBinding marketRowBinding) {
            super(marketRowBinding.getRoot());
            this.binding = marketRowBinding;
            // The row and star listeners each receive the adapter, this holder and their own
            // numeric code.
            marketRowBinding.getRoot().setOnClickListener(new ActionClickListener2(MarketListAdapter.this, this, 2));
            marketRowBinding.favoriteButton.setOnClickListener(new ViewClickListener(MarketListAdapter.this, this, 4));
        }

        @Override
        public final void bind(MarketList market) {
            String quoteCurrencySymbol = market.getMarket().getQuoteCurrencySymbol();
            String baseCurrencySymbol = market.getMarket().getBaseCurrencySymbol();
            // The first currency whose raw symbol equals the quote symbol supplies the unit after
            // the price. It stays null if none matches, and the unit then falls back as in the
            // full row.
            Currency currency = null;
            Iterator<Currency> iterator = market.getCurrencyList().iterator();
            while (iterator.hasNext()) {
                Currency next = iterator.next();
                if (Intrinsics.areEqual(next.getSymbol(), quoteCurrencySymbol)) {
                    currency = next;
                    break;
                }
            }
            String formatChangePercent = TradeUtilsKt.formatChangePercent(market.getMarketStatus());
            // A '+' anywhere picks text_success; otherwise a '-' picks text_fail; otherwise
            // text_secondary is used. For example, "-0.5%" is drawn in text_fail.
            int changeColor = StringUtils.contains(formatChangePercent, '+') ? R.color.text_success : StringUtils.contains(formatChangePercent, '-') ? R.color.text_fail : R.color.text_secondary;
            // In right-to-left layouts, both symbols are replaced by CoinUtilsKt.getCoinName
            // results before the pair name is built. The later indexOf and unit fallback therefore
            // see the converted quote name.
            if (ViewUtils.isRtl(MarketListAdapter.this.context)) {
                baseCurrencySymbol = CoinUtilsKt.getCoinName(baseCurrencySymbol, MarketListAdapter.this.context);
            }
            if (ViewUtils.isRtl(MarketListAdapter.this.context)) {
                quoteCurrencySymbol = CoinUtilsKt.getCoinName(quoteCurrencySymbol, MarketListAdapter.this.context);
            }
            String pairName = baseCurrencySymbol + '/' + quoteCurrencySymbol;
            SpannableString spannableString = new SpannableString(pairName);
            // Dims the slash and quote and shrinks them to 0.8x. In "BTC/USDT" the quote starts at
            // 4, so the spans cover 3 to 8, "/USDT". indexOf takes the first match, and a match at
            // 0 skips styling.
            if (StringUtils.indexOf(pairName, quoteCurrencySymbol, 0, false, 6) - 1 >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(ColorResources.getColor(this.binding.getRoot().getContext(), R.color.text_body)), StringUtils.indexOf(pairName, quoteCurrencySymbol, 0, false, 6) - 1, pairName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), StringUtils.indexOf(pairName, quoteCurrencySymbol, 0, false, 6) - 1, pairName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The star image is updated only while favorites are shown; a hidden star keeps
            // whatever image it last had.
            if (MarketListAdapter.this.showFavorites) {
                if (market.getMarket().isFavorite()) {
                    this.binding.favoriteButton.setImageResource(R.drawable.ic_star_fill);
                    this.binding.favoriteButton.setImageTintList(ColorStateList.valueOf(this.binding.getRoot().getContext().getResources().getColor(R.color.rating_star_foreground)));
                } else {
                    this.binding.favoriteButton.setImageResource(R.drawable.ic_star_outline);
                    this.binding.favoriteButton.setImageTintList(ColorStateList.valueOf(this.binding.getRoot().getContext().getResources().getColor(R.color.normal_icon_tint)));
                }
            }
            View view = this.binding.favoriteButton;
            view.setVisibility(MarketListAdapter.this.showFavorites ? View.VISIBLE : View.GONE);
            this.binding.marketPrice.setText(spannableString);
            String unit = currency == null ? null : currency.getSymbol();
            // With no matching currency, the unit is "IRR" if the quote symbol (possibly converted
            // for right-to-left) equals the R.string.IRR text, and "USDT" otherwise.
            if (unit == null) {
                unit = ArraysKt.contains(new String[]{MarketListAdapter.this.context.getString(R.string.IRR)}, quoteCurrencySymbol) ? "IRR" : "USDT";
            }
            // The text is the last price formatted with the market's step by formatWithMarketStep,
            // then a space, then the unit.
            this.binding.marketChange.setText(TradeUtilsKt.formatWithMarketStep(market.getMarketStatus().getLast(), market.getMarket()) + ' ' + unit);
            this.binding.marketName.setText(formatChangePercent);
            MaterialTextView materialTextView = this.binding.marketName;
            // The change text and the price text both take the same sign-based color.
            ViewInflater.setTextColor(materialTextView, changeColor);
            MaterialTextView materialTextView2 = this.binding.marketChange;
            ViewInflater.setTextColor(materialTextView2, changeColor);
        }
    }

    /**
     * Footer row inflated from its own layout. Its button's listener is built with the adapter and
     * code 13. bind does nothing because the footer has no market.
     */
    public final class FooterHolder extends MarketViewHolder {

        public FooterHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.add_market_to_favorite_list_footer, parent, false));
            ((MaterialButton) this.itemView.findViewById(R.id.end_list_add_market)).setOnClickListener(new ClickDispatcher3(MarketListAdapter.this, 13));
        }

        @Override
        public final void bind(MarketList market) {
        }
    }

    public final class MarketRowHolder extends MarketViewHolder {
        /**
         * Matches the view type 0 that getItemViewType returns for market rows.
         */
        public static final int typeRow = 0;
        public final SelectableItemBinding binding;

        public MarketRowHolder(SelectableItemBinding selectableItemBinding) {
            super(selectableItemBinding.getRoot());
            this.binding = selectableItemBinding;
            // The root, star and checkbox listeners are each built with this holder, the adapter
            // and their own numeric code.
            selectableItemBinding.rootLayout.setOnClickListener(new ClickActionListener(this, MarketListAdapter.this, 1));
            selectableItemBinding.closeButton.setOnClickListener(new ClickDispatcher(this, MarketListAdapter.this, 5));
            selectableItemBinding.checkBox.setOnClickListener(new SwitchClickListener(this, MarketListAdapter.this, 3));
            // The highlight background is set once per holder, not on each bind.
            if (MarketListAdapter.this.highlightBackground) {
                selectableItemBinding.getRoot().setBackgroundColor(ColorResources.getColor(MarketListAdapter.this.context, R.color.dashboard_section_background));
            }
        }

        @Override
        public final void bind(MarketList market) {
            String quoteCurrencySymbol = market.getMarket().getQuoteCurrencySymbol();
            String baseCurrencySymbol = market.getMarket().getBaseCurrencySymbol();
            // Base and quote currencies are looked up separately: the base currency formats the
            // volume and the quote currency gives the price unit. Each stays null when no raw
            // symbol matches.
            Currency currency = null;
            Iterator<Currency> iterator = market.getCurrencyList().iterator();
            while (iterator.hasNext()) {
                Currency next = iterator.next();
                if (Intrinsics.areEqual(next.getSymbol(), baseCurrencySymbol)) {
                    currency = next;
                    break;
                }
            }
            Currency currency2 = null;
            Iterator<Currency> iterator2 = market.getCurrencyList().iterator();
            while (iterator2.hasNext()) {
                Currency next2 = iterator2.next();
                if (Intrinsics.areEqual(next2.getSymbol(), quoteCurrencySymbol)) {
                    currency2 = next2;
                    break;
                }
            }
            String formatChangePercent = TradeUtilsKt.formatChangePercent(market.getMarketStatus());
            // A '+' picks the positive badge, otherwise a '-' picks the negative badge, otherwise
            // the neutral badge is used. Signed values get white text and unsigned values get
            // gray_7.
            int changeBackground = StringUtils.contains(formatChangePercent, '+') ? R.drawable.market_positive_change_background : StringUtils.contains(formatChangePercent, '-') ? R.drawable.market_negative_change_background : R.drawable.market_neutral_change_background;
            int changeTextColor = (!StringUtils.contains(formatChangePercent, '+') && !StringUtils.contains(formatChangePercent, '-')) ? R.color.gray_7 : R.color.white;
            // The label's visibility is set both ways on every bind, so a recycled row never keeps
            // another market's label. The -45 degree rotation is applied only in left-to-right
            // layouts.
            if (LogicKt.isNewCurrency(market.getMarket().getBaseCurrencySymbol())) {
                Group group = (Group) this.itemView.findViewById(R.id.group_new_label);
                group.setVisibility(View.VISIBLE);
                if (!ViewUtils.isRtl(MarketListAdapter.this.context)) {
                    ((ConstraintLayout) this.itemView.findViewById(R.id.layout_new)).setRotation(-45.0f);
                    ((TextView) this.itemView.findViewById(R.id.text_new)).setRotation(-45.0f);
                }
            } else {
                Group group = (Group) this.itemView.findViewById(R.id.group_new_label);
                group.setVisibility(View.GONE);
            }
            if (ViewUtils.isRtl(MarketListAdapter.this.context)) {
                baseCurrencySymbol = CoinUtilsKt.getCoinName(baseCurrencySymbol, MarketListAdapter.this.context);
            }
            if (ViewUtils.isRtl(MarketListAdapter.this.context)) {
                quoteCurrencySymbol = CoinUtilsKt.getCoinName(quoteCurrencySymbol, MarketListAdapter.this.context);
            }
            String join = baseCurrencySymbol + "/\u200c" + quoteCurrencySymbol;
            SpannableString spannableString = new SpannableString(join);
            // Styling is skipped when the quote's first match starts before index 2.
            if (StringUtils.indexOf(join, quoteCurrencySymbol, 0, false, 6) - 2 >= 0) {
                spannableString.setSpan(new TypefaceSpan(ColorResolver.getFont(this.binding.rootLayout.getContext(), R.font.sans_main_small)), StringUtils.indexOf(join, quoteCurrencySymbol, 0, false, 6) - 2, join.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Sets the star image exactly as in the compact row.
            if (MarketListAdapter.this.showFavorites) {
                if (market.getMarket().isFavorite()) {
                    this.binding.closeButton.setImageResource(R.drawable.ic_star_fill);
                    this.binding.closeButton.setImageTintList(ColorStateList.valueOf(this.binding.getRoot().getContext().getResources().getColor(R.color.rating_star_foreground)));
                } else {
                    this.binding.closeButton.setImageResource(R.drawable.ic_star_outline);
                    this.binding.closeButton.setImageTintList(ColorStateList.valueOf(this.binding.getRoot().getContext().getResources().getColor(R.color.normal_icon_tint)));
                }
            }
            // The checkbox is refreshed only while selectable. It matches the market's name
            // against the checkedItems list, which must hold a value when this flag is on.
            if (MarketListAdapter.this.selectable) {
                MaterialCheckBox materialCheckBox = this.binding.checkBox;
                boolean checked = false;
                List<String> checkedNames = MarketListAdapter.this.checkedItems.getValue();
                if (checkedNames.contains(market.getMarket().getName())) {
                    checked = true;
                }
                materialCheckBox.setChecked(checked);
            }
            this.binding.subtitleText.setText(spannableString);
            // Volume is formatted with the matched base currency (null when none matched), then
            // trailing zeros are removed.
            this.binding.valueText.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(market.getMarketStatus().getVolume(), currency)));
            String symbol = currency2 == null ? null : currency2.getSymbol();
            if (symbol == null) {
                // Same fallback unit as the compact row, compared against the possibly converted
                // quote name.
                symbol = ArraysKt.contains(new String[]{MarketListAdapter.this.context.getString(R.string.IRR)}, quoteCurrencySymbol) ? "IRR" : "USDT";
            }
            String priceText = TradeUtilsKt.formatWithMarketStep(market.getMarketStatus().getLast(), market.getMarket()) + " " + symbol;
            TextView textView = this.binding.amountText;
            Context context = this.binding.getRoot().getContext();
            // The smaller span runs from the unit's first index to the end. For example, in "100
            // USDT" it covers positions 4 to 8.
            textView.setText(StringUtilsKt.createSmallSpan(priceText, context, StringUtils.indexOf(priceText, symbol, 0, false, 6), priceText.length()));
            View favoriteView = this.binding.closeButton;
            favoriteView.setVisibility(MarketListAdapter.this.showFavorites ? View.VISIBLE : View.GONE);
            MaterialCheckBox materialCheckBox2 = this.binding.checkBox;
            // Star and checkbox visibility follow the adapter flags on every bind, so recycled
            // rows pick up flag changes.
            materialCheckBox2.setVisibility(MarketListAdapter.this.selectable ? View.VISIBLE : View.GONE);
            this.binding.titleText.setText(formatChangePercent);
            MaterialTextView materialTextView = this.binding.titleText;
            materialTextView.setBackgroundResource(changeBackground);
            MaterialTextView materialTextView2 = this.binding.titleText;
            ViewInflater.setTextColor(materialTextView2, changeTextColor);
        }
    }
}

/*
 * Shows a paged list of balance history entries in a RecyclerView, one row per entry.
 * onCreateViewHolder inflates the row layout, and each holder caches its views and registers its
 * amount and value views with the shared asset toggle manager. onBindViewHolder first hides the
 * fee row, then either clears a row for a null item or fills it in three steps. The first step
 * writes the balance and the date. The second writes the signed change, coloured by its sign. The
 * third picks the title and chip text and icon from the lower-cased business, where trade rows may
 * also show a commission. Every amount is formatted with the single currency given to the
 * constructor. Because holders are recycled, each bind resets the colour, fee row and click
 * listener it depends on.
 */
package app.balance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.chip.Chip;

import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.wallet.data.model.BalanceHistory;
import io.nordadex.stadroid.wallet.data.model.BalanceHistoryDetail;
import io.nordadex.stadroid.wallet.data.model.Currency;
import io.nordadex.stadroid.wallet.data.model.SwapBalanceHistoryPrice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import views.ViewInflater;

import app.market.coroutines.MarketClickHandler;

import app.ui3.CoinUtilsKt;
import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;

import app.banking.ui.StringUtilsKt;

/**
 * Paged list of balance history entries.
 */
public final class BalanceHistoryAdapter
        extends PagingDataAdapter<BalanceHistory, RecyclerView.ViewHolder> {
    /**
     * Used for every amount formatted in this adapter: balance, change and trade commission.
     */
    public final Currency currency;
    /**
     * Read by each holder's constructor, so it must be set before RecyclerView asks for any
     * holder; the adapter constructor sets it.
     */
    public final ShowAssetToggleManager assetToggleManager;
    public final Function3<String, Long, String, Unit> onTransactionClick;

    public static final ArrayList<String> transactionKeywords = new ArrayList<>(Arrays.asList("deposit", "cashin", "withdraw", "cashout"));

    public BalanceHistoryAdapter(Currency currency,
                                 ShowAssetToggleManager assetToggleManager,
                                 Function3<? super String, ? super Long, ? super String, Unit> onTransactionClick) {
        super(diffCallback);
        this.currency = currency;
        this.assetToggleManager = assetToggleManager;
        // The cast only narrows the wildcard bounds to the field's exact type. Generics are erased
        // at runtime, so no check takes place here.
        this.onTransactionClick = (Function3<String, Long, String, Unit>) onTransactionClick;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder h, final int i) {
        Intrinsics.checkNotNullParameter(h, "holder");
        // The cast holds because onCreateViewHolder returns only BalanceHistoryViewHolder
        // instances.
        final BalanceHistoryViewHolder holder = (BalanceHistoryViewHolder) h;
        // The paging adapter may return null here, for example for a placeholder, and that case is
        // handled just below.
        final BalanceHistory t = getItem(i);

        BigDecimal value;
        LinearLayout feeLayout = (LinearLayout) holder.itemView.findViewById(R.id.layout_fee);
        // The fee row is hidden on every bind because holders are reused. Only a trade row with a
        // commission makes it visible again.
        feeLayout.setVisibility(View.GONE);
        // A null item blanks every field, restores the default amount colour and drops the click
        // listener. This keeps a recycled row from showing or acting on an earlier entry.
        if (t == null) {
            holder.titleView.setText("");
            holder.dateView.setText("");
            holder.amountView.setText("");
            holder.amountView.setTextColor(holder.defaultAmountColors);
            holder.valueView.setText("");
            holder.statusChip.setText("");
            holder.statusChip.setChipIcon(null);
            holder.itemView.setOnClickListener(null);
        } else {
            String currencyName = t.getAssetName();
            String currencyTitle = CoinUtilsKt.getCoinName(currencyName, holder.parent.getContext());
            value = t.getBalance();
            // The text is the formatted amount, a space and the asset name. For "0.5 BTC", indexOf
            // gives 4, so the small span covers indexes 4 to 7, which is the asset name.
            String balance = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(value, currency)) + " " + currencyName;
            TextView amountView = holder.valueView;
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
            CharSequence spanable = StringUtilsKt.createSmallSpan(balance, context, balance.indexOf(currencyName), balance.length());
            amountView.setText(spanable);
            TextView dateView = holder.dateView;
            Date time = t.getTime();
            // A null time gives an empty field.
            dateView.setText(String.valueOf(time != null ? DateUtilsKt.formatDateTime(time) : ""));
            String amount;
            //if the change is incoming
            if (t.getChange().compareTo(BigDecimal.ZERO) > 0) {
                //if positive (green color)
                value = t.getChange();
                // Only positive changes get an explicit "+" prefix. The negative branch below adds
                // no prefix to the formatted value.
                amount = "+" + StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(value, currency)) + ' ' + currencyName;
                TextView amountView2 = holder.amountView;
                Context context2 = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
                CharSequence spanable2 = StringUtilsKt.createSmallSpan(amount, context2, amount.indexOf(currencyName), amount.length());
                amountView2.setText(spanable2);
                // The colour is set in each of the three branches because a recycled holder keeps
                // the last colour it was given. The zero branch restores defaultAmountColors.
                ViewInflater.setTextColorResource(holder.amountView, R.color.text_success);
            } else {
                /* if the change is outgoing */
                if (t.getChange().compareTo(BigDecimal.ZERO) < 0) {
                    //if value is negative
                    BigDecimal outgoingChange = t.getChange();
                    String formattedChange = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(outgoingChange, currency)) + " " + currencyName;
                    TextView amountView3 = holder.amountView;
                    Context context3 = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "itemView.context");
                    CharSequence spanable3 = StringUtilsKt.createSmallSpan(formattedChange, context3, formattedChange.indexOf(currencyName), formattedChange.length());
                    amountView3.setText(spanable3);
                    ViewInflater.setTextColorResource(holder.amountView, R.color.red);
                } else {
                    value = t.getChange();
                    // A zero change is shown without the currency name and without a span, in
                    // the default colour.
                    holder.amountView.setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(value, currency)));
                    holder.amountView.setTextColor(holder.defaultAmountColors);
                }
            }


            // a missing business matches no case and is shown as a generic entry
            switch (t.getBusiness() != null ? t.getBusiness().toLowerCase() : "") {
                // "deposit" and "cashin" render the same, and so do "withdraw" and "cashout".
                // These are the keys BalanceDetailSupplier picks, depending on whether the
                // currency is "IRR".
                case "deposit":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.deposit) + " " + currencyTitle);
                    ViewInflater.setTextResource(holder.statusChip, R.string.deposit);
                    Chip chipDeposit = holder.statusChip;
                    Context contextDeposit = holder.parent.getContext();
                    chipDeposit.setChipIcon(ContextCompat.getDrawable(contextDeposit, R.drawable.ic_wallet_deposit_no_circle));
                    break;
                case "cashin":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.deposit) + " " + currencyTitle);
                    ViewInflater.setTextResource(holder.statusChip, R.string.deposit);
                    Chip chipCashIn = holder.statusChip;
                    Context context2 = holder.parent.getContext();
                    chipCashIn.setChipIcon(ContextCompat.getDrawable(context2, R.drawable.ic_wallet_deposit_no_circle));
                    break;
                case "withdraw":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.withdraw) + " " + currencyTitle);
                    ViewInflater.setTextResource(holder.statusChip, R.string.withdraw);
                    Chip chipWithdraw = holder.statusChip;
                    Context context1 = holder.parent.getContext();
                    chipWithdraw.setChipIcon(ContextCompat.getDrawable(context1, R.drawable.ic_wallet_withdraw_no_circle));
                    break;
                case "cashout":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.withdraw) + " " + currencyTitle);
                    ViewInflater.setTextResource(holder.statusChip, R.string.withdraw);
                    Chip chipCashOut = holder.statusChip;
                    Context context3 = holder.parent.getContext();
                    chipCashOut.setChipIcon(ContextCompat.getDrawable(context3, R.drawable.ic_wallet_withdraw_no_circle));
                    break;
                case "trade":
                    // A trade row is filled only when the detail or its fee rate is null. In that
                    // case the row is made visible and given full width with wrapped height before
                    // the title is set.
                    if ((t.getDetail() != null ? t.getDetail().getFeeRate() : null) == null) {
                        holder.itemView.setVisibility(View.VISIBLE);
                        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                        BigDecimal change = t.getChange();
                        // A zero change counts as a buy: a change of 0 gives the buy title and a
                        // change of -3 gives the sell title. Both show the same trade chip and
                        // icon.
                        if (change.compareTo(BigDecimal.ZERO) >= 0) {
                            holder.titleView.setText(holder.parent.getContext().getString(R.string.buy) + " " + currencyTitle);
                            ViewInflater.setTextResource(holder.statusChip, R.string.trade);
                            Chip chipBuy = holder.statusChip;
                            Context context4 = holder.parent.getContext();
                            chipBuy.setChipIcon(ContextCompat.getDrawable(context4, R.drawable.ic_wallet_trade_no_circle));

                        } else {
                            holder.titleView.setText(holder.parent.getContext().getString(R.string.sell) + " " + currencyTitle);
                            ViewInflater.setTextResource(holder.statusChip, R.string.trade);
                            Chip chipSell = holder.statusChip;
                            Context contextSell = holder.parent.getContext();
                            chipSell.setChipIcon(ContextCompat.getDrawable(contextSell, R.drawable.ic_wallet_trade_no_circle));
                        }
                        // feeShown stays null unless a commission was shown, and that decides whether
                        // the fee row is hidden below.
                        Unit feeShown = null;
                        BigDecimal commission = t.getTradeCommission();
                        // A commission of, say, 0.01 shows the fee row with "0.01" followed by the
                        // asset name, with the asset name in the small span, as in the balance
                        // text.
                        if (commission != null) {
                            String feeText = StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(commission, currency)) + " " + currencyName;

                            LinearLayout layoutFee = (LinearLayout) holder.itemView.findViewById(R.id.layout_fee);
                            Intrinsics.checkNotNullExpressionValue(layoutFee, "itemView.layout_fee");
                            layoutFee.setVisibility(View.VISIBLE);
                            AppCompatTextView textFee = (AppCompatTextView) holder.itemView.findViewById(R.id.text_fee);
                            Context context5 = holder.itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context5, "itemView.context");
                            CharSequence feeSpan = StringUtilsKt.createSmallSpan(feeText, context5, feeText.indexOf(currencyName), feeText.length());
                            textFee.setText(feeSpan);
                            feeShown = Unit.INSTANCE;
                        }
                        if (feeShown == null) {
                            LinearLayout layoutFee = (LinearLayout) holder.itemView.findViewById(R.id.layout_fee);
                            Intrinsics.checkNotNullExpressionValue(layoutFee, "itemView.layout_fee");
                            layoutFee.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "swap":
                    // The source symbol comes from the detail's own field first. If that is null,
                    // it falls back to the symbol of the detail's source price.
                    BalanceHistoryDetail detail1 = t.getDetail();
                    String sourceSymbol = detail1 != null ? detail1.getSourceCurrencySymbol() : null;
                    if (sourceSymbol == null) {
                        BalanceHistoryDetail detail2 = t.getDetail();
                        if (detail2 != null) {
                            SwapBalanceHistoryPrice sourcePrice = detail2.getSourcePrice();
                            if (sourcePrice != null) {
                                sourceSymbol = sourcePrice.getCurrencySymbol();
                            }
                        }
                    }

                    // If both source lookups give null, the title uses an empty name. The same
                    // holds for the destination.
                    String sourceTitle = sourceSymbol != null ? CoinUtilsKt.getCoinName(sourceSymbol, holder.parent.getContext()) : "";
                    BalanceHistoryDetail detail3 = t.getDetail();
                    // The destination symbol uses the same two-step lookup: the detail's field
                    // first, then the destination price's symbol.
                    String destSymbol = detail3 != null ? detail3.getDestCurrencySymbol() : null;
                    if (destSymbol == null) {
                        BalanceHistoryDetail detail4 = t.getDetail();
                        if (detail4 != null) {
                            SwapBalanceHistoryPrice destinationCurrencyPrice = detail4.getDestPrice();
                            if (destinationCurrencyPrice != null) {
                                destSymbol = destinationCurrencyPrice.getCurrencySymbol();
                            }
                        }
                    }

                    String destTitle = destSymbol != null ? CoinUtilsKt.getCoinName(destSymbol, holder.parent.getContext()) : "";
                    // The title is the exchange label followed by the swap title resource,
                    // formatted with the source and destination coin names in that order.
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.exchange) + " " + holder.parent.getContext().getString(R.string.wallet_details_swap_title, sourceTitle, destTitle));
                    ViewInflater.setTextResource(holder.statusChip, R.string.exchange);
                    Chip chipExchange = holder.statusChip;
                    Context context4 = holder.parent.getContext();
                    chipExchange.setChipIcon(ContextCompat.getDrawable(context4, R.drawable.ic_wallet_swap_no_circle));
                    break;

                // Gift card, redeem, manual and donation titles come only from string resources
                // and omit the currency name that deposit, withdraw and trade titles carry.
                case "gift-card":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.order_gift_card));
                    Chip chipGiftCard = holder.statusChip;
                    Context context5 = holder.parent.getContext();
                    chipGiftCard.setChipIcon(ContextCompat.getDrawable(context5, R.drawable.ic_gift));
                    ViewInflater.setTextResource(holder.statusChip, R.string.gift_card);
                    break;

                case "gift-card-redeem":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.redeem_gift_card));
                    Chip chipGiftCardRedeem = holder.statusChip;
                    Context context6 = holder.parent.getContext();
                    chipGiftCardRedeem.setChipIcon(ContextCompat.getDrawable(context6, R.drawable.ic_gift));
                    ViewInflater.setTextResource(holder.statusChip, R.string.gift_card);
                    break;

                case "manual":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.manual));
                    Chip chipManual = holder.statusChip;
                    Context context7 = holder.parent.getContext();
                    chipManual.setChipIcon(ContextCompat.getDrawable(context7, R.drawable.ic_wallet_general_no_circle));
                    ViewInflater.setTextResource(holder.statusChip, R.string.manual);
                    break;

                case "donation":
                    holder.titleView.setText(holder.parent.getContext().getString(R.string.charity_title));
                    Chip chipDonation = holder.statusChip;
                    Context context8 = holder.parent.getContext();
                    chipDonation.setChipIcon(ContextCompat.getDrawable(context8, R.drawable.ic_charity));
                    ViewInflater.setTextResource(holder.statusChip, R.string.donate);
                    break;

                case "bonus":
                    TextView bonusTextView = holder.titleView;
                    // Referral is checked before campaign. A type containing both
                    // "referral_commission" and "campaign_reward" therefore gets the referral
                    // title. A type with neither, or a missing detail or type, gets the plain
                    // bonus title. The chip reads "bonus" in every case.
                    boolean isReferral = false;
                    BalanceHistoryDetail detail6 = t.getDetail();
                    if (detail6 != null) {
                        String type1 = detail6.getType();
                        if (type1 != null) {
                            if (type1.contains("referral_commission")) {
                                isReferral = true;
                            }
                        }
                    }

                    int bonusType;
                    if (isReferral) {
                        bonusType = R.string.referral_bonus;
                    } else {
                        boolean isCampaign = false;
                        BalanceHistoryDetail detail7 = t.getDetail();
                        if (detail7 != null) {
                            String type2 = detail7.getType();
                            if (type2 != null) {
                                if (type2.contains("campaign_reward")) {
                                    isCampaign = true;
                                }
                            }
                        }
                        bonusType = isCampaign ? R.string.campaign_reward : R.string.bonus;
                    }

                    ViewInflater.setTextResource(bonusTextView, bonusType);
                    ViewInflater.setTextResource(holder.statusChip, R.string.bonus);
                    Chip bonusChip = holder.statusChip;
                    Context parentContext = holder.parent.getContext();
                    bonusChip.setChipIcon(ContextCompat.getDrawable(parentContext, R.drawable.ic_wallet_referral_no_circle));
                    break;

                // Unknown businesses keep their original spelling as the title, because only the
                // switch key was lower-cased. The chip text is cleared and the general icon is
                // shown.
                default:
                    String businessTitle = t.getBusiness();
                    holder.titleView.setText(businessTitle != null ? businessTitle : "");
                    Chip chipGeneral = holder.statusChip;
                    Context contextGeneral = holder.parent.getContext();
                    chipGeneral.setChipIcon(ContextCompat.getDrawable(contextGeneral, R.drawable.ic_wallet_general_no_circle));
                    holder.statusChip.setText("");
                    break;
            }

            View view = holder.itemView;
            // A new listener is built on every bind from the item, this adapter and the currency
            // name, replacing whatever listener the recycled row held.
            view.setOnClickListener(new MarketClickHandler(t, this, currencyName, 2));
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new BalanceHistoryViewHolder(viewGroup);
    }

    /**
     * An inner class rather than a static one, so that its constructor can reach the adapter's
     * assetToggleManager.
     */
    public final class BalanceHistoryViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup parent;

        public final AppCompatTextView titleView;

        public final AppCompatTextView dateView;

        public final AppCompatTextView amountView;

        public final AppCompatTextView valueView;

        public final Chip statusChip;

        /**
         * Captured from the freshly inflated layout before any bind changes the colour. It is used
         * to restore the amount colour for zero changes and null items.
         */
        private final ColorStateList defaultAmountColors;

        public BalanceHistoryViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so that the layout parameters are resolved against it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_balance_transaction_history, parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            AppCompatTextView appCompatTextView = (AppCompatTextView) itemView.findViewById(R.id.text_title);
            Intrinsics.checkNotNullExpressionValue(appCompatTextView, "itemView.text_title");
            this.titleView = appCompatTextView;
            AppCompatTextView dateText = (AppCompatTextView) itemView.findViewById(R.id.text_date);
            Intrinsics.checkNotNullExpressionValue(dateText, "itemView.text_date");
            this.dateView = dateText;
            AppCompatTextView amountText = (AppCompatTextView) itemView.findViewById(R.id.text_amount);
            Intrinsics.checkNotNullExpressionValue(amountText, "itemView.text_amount");
            this.amountView = amountText;
            this.defaultAmountColors = amountText.getTextColors();
            AppCompatTextView valueText = (AppCompatTextView) itemView.findViewById(R.id.text_value);
            Intrinsics.checkNotNullExpressionValue(valueText, "itemView.text_value");
            this.valueView = valueText;
            Chip chip = (Chip) itemView.findViewById(R.id.chip_status);
            Intrinsics.checkNotNullExpressionValue(chip, "itemView.chip_status");
            this.statusChip = chip;
            ShowAssetToggleManager showAssetToggleManager = BalanceHistoryAdapter.this.assetToggleManager;
            AppCompatTextView amountView = (AppCompatTextView) itemView.findViewById(R.id.text_amount);
            AppCompatTextView valueTextView = (AppCompatTextView) itemView.findViewById(R.id.text_value);
            // Each holder registers its amount and value views once, when it is created, not on
            // every bind.
            showAssetToggleManager.registerViews(amountView, valueTextView);
        }

        public static final int viewType = 0;
    }

    static final class BalanceHistoryDiffCallback extends DiffUtil.ItemCallback<BalanceHistory> {
        @Override
        public boolean areItemsTheSame(BalanceHistory oldItem, BalanceHistory newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return false;

        }

        @Override
        public boolean areContentsTheSame(BalanceHistory oldItem, BalanceHistory newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");

            return false;
        }
    }

    public static final class Companion {
    }

    /**
     * This static instance is created when the class loads, before any constructor runs. It is
     * therefore ready when the constructor passes it to super, and every adapter instance shares
     * it.
     */
    public static final BalanceHistoryAdapter.BalanceHistoryDiffCallback diffCallback = new BalanceHistoryAdapter.BalanceHistoryDiffCallback();

    public static final BalanceHistoryAdapter.Companion companion = new BalanceHistoryAdapter.Companion();
}

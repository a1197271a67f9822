/*
 * RecyclerView adapter that shows one card row per BalanceOverview in balances, a list that is
 * replaced from outside. Each bind does four things: it rounds the card corners by position so the
 * rows read as one card, shows dividers only on middle rows, writes the total (available plus
 * frozen) formatted with the Currency from currencyLookup, and shows a frozen-amount line only
 * when freeze is non-zero. Each view holder wires its row click through a ClickDispatcher and
 * hands its value and frozen text views to the asset toggle manager once, when it is created.
 */
package app.observers2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.click.ClickDispatcher;
import dimens.DimensionsKt;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;
import app.banking.ui.StringUtilsKt;
import app.util.AppHelpers;
import io.nordadex.stadroid.util.ShowAssetToggleManager;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.util.List;
import kotlin.collections.EmptyList;

public final class BalanceOverviewAdapter extends RecyclerView.Adapter {
    public final ShowAssetToggleManager assetToggleManager;
    /**
     * Starts as the shared empty list, so getItemCount is 0 until a list is assigned; assigning
     * this field does not notify the RecyclerView.
     */
    public List<BalanceOverview> balances = EmptyList.INSTANCE;
    /**
     * Maps an asset name to the Currency used for formatting; each bind calls it once, or twice
     * when freeze is non-zero.
     */
    public Function1<? super String, Currency> currencyLookup;
    public Function1<? super BalanceOverview, Unit> onBalanceClick;

    public final class BalanceViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public BalanceViewHolder(View view) {
            super(view);
            // Set once per holder rather than per bind, so a recycled holder keeps a single
            // listener.
            view.setOnClickListener(new ClickDispatcher(BalanceOverviewAdapter.this, this, 2));
            // The toggle manager receives the same currency_value and dealing views that
            // onBindViewHolder fills later.
            BalanceOverviewAdapter.this.assetToggleManager.bindViews((MaterialTextView) view.findViewById(R.id.currency_value), (MaterialTextView) view.findViewById(R.id.dealing));
        }
    }

    public BalanceOverviewAdapter(ShowAssetToggleManager showAssetToggleManager, Function1<? super String, Currency> function1) {
        this.assetToggleManager = showAssetToggleManager;
        this.currencyLookup = function1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BalanceViewHolder balanceViewHolder = (BalanceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(balanceViewHolder, "holder");
        // Throws IndexOutOfBoundsException if balances was swapped for a shorter list without
        // notifying the adapter.
        BalanceOverview balanceOverview = this.balances.get(i);
        Intrinsics.checkNotNullParameter(balanceOverview, "balanceOverview");
        View view = balanceViewHolder.itemView;
        BalanceOverviewAdapter balanceOverviewAdapter = BalanceOverviewAdapter.this;
        MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.card_view);
        Context context = balanceViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // Corner radius of 16 dp converted to pixels; at density 2.0 this gives 32 px.
        float dpToPx = DimensionsKt.dpToPx(context, 16);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        // Corner shape by position, e.g. with 3 items: row 0 rounds only its top corners, row 1
        // stays square, row 2 rounds only its bottom corners.
        int bindingAdapterPosition = balanceViewHolder.getBindingAdapterPosition();
        // Checked before the last-row case, so with a single item row 0 takes this branch and its
        // bottom corners stay square.
        if (bindingAdapterPosition == 0) {
            builder.setTopLeftCorner(AppHelpers.createShapeStrategy(0));
            builder.setTopLeftCornerSize(dpToPx);
            builder.setTopRightCorner(0, dpToPx);
            builder.setBottomLeftCorner(AppHelpers.createShapeStrategy(0));
            builder.setBottomLeftCornerSize(0.0f);
            builder.setBottomRightCorner(0, 0.0f);
        } else if (bindingAdapterPosition != balanceOverviewAdapter.getItemCount() - 1) {
            builder.setAllCornerSizes(0.0f);
        } else {
            builder.setTopLeftCorner(AppHelpers.createShapeStrategy(0));
            builder.setTopLeftCornerSize(0.0f);
            builder.setTopRightCorner(0, 0.0f);
            builder.setBottomLeftCorner(AppHelpers.createShapeStrategy(0));
            builder.setBottomLeftCornerSize(dpToPx);
            builder.setBottomRightCorner(0, dpToPx);
        }
        materialCardView.setShapeAppearanceModel(builder.build());
        Group group = (Group) view.findViewById(R.id.dividers);
        Intrinsics.checkNotNullExpressionValue(group, "dividers");
        // VISIBLE (0) only for rows that are neither first nor last, GONE (8) otherwise; in a list
        // of 4, rows 1 and 2 show dividers.
        group.setVisibility(!(balanceViewHolder.getBindingAdapterPosition() == 0 || balanceViewHolder.getBindingAdapterPosition() == balanceOverviewAdapter.getItemCount() - 1) ? 0 : 8);
        ImageView imageView = (ImageView) view.findViewById(R.id.currency_icon);
        Intrinsics.checkNotNullExpressionValue(imageView, "currency_icon");
        CoinUtilsKt.loadCurrencyIcon(imageView, balanceOverview.getAssetName());
        ((MaterialTextView) view.findViewById(R.id.currency_name)).setText(CoinUtilsKt.getCoinName(balanceOverview.getAssetName(), view.getContext()));
        // The shown total is available plus freeze, e.g. 1.5 available and 0.25 frozen gives 1.75.
        BigDecimal add = balanceOverview.getAvailable().add(balanceOverview.getFreeze());
        Intrinsics.checkNotNullExpressionValue(add, "this.add(other)");
        ((MaterialTextView) view.findViewById(R.id.currency_value)).setText(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(add, balanceOverviewAdapter.currencyLookup.invoke(balanceOverview.getAssetName()))) + ' ' + balanceOverview.getAssetName());
        // compareTo rather than equals, so a zero with any scale (0.00 or 0) counts as zero; the
        // frozen line is shown for non-zero amounts and formatted without stripping zeros.
        if (balanceOverview.getFreeze().compareTo(BigDecimal.ZERO) != 0) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_dealing);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "layout_dealing");
            linearLayout.setVisibility(View.VISIBLE);
            ((MaterialTextView) view.findViewById(R.id.dealing)).setText(TradeUtilsKt.formatAmount(balanceOverview.getFreeze(), balanceOverviewAdapter.currencyLookup.invoke(balanceOverview.getAssetName())));
            return;
        }
        // Holders are reused, so for zero-freeze rows the frozen line must be hidden explicitly or
        // it would keep an earlier row's value.
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.layout_dealing);
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "layout_dealing");
        linearLayout2.setVisibility(View.GONE);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_dashboard_wallet, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …rd_wallet, parent, false)");
        return new BalanceViewHolder(inflate);
    }

    public int getItemCount() {
        return this.balances.size();
    }
}

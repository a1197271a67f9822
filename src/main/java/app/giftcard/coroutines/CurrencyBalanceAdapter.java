/*
 * Lists BalanceOverview rows with data binding. Each row from row_currency_with_balance gets the
 * overview and the Currency that currencyResolver returns for its asset name. It also gets a
 * hidden flag for the asset matching selectedAssetName, a muted color for zero balances, and a
 * footer only for currencies that LogicKt flags as new. BalanceOverviewDiffCallback drives the
 * diffing.
 */
package app.giftcard.coroutines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import app.databinding.BalanceOverviewBinding;
import colors.ColorResources;
import app.ui2.SwitchClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;

public final class CurrencyBalanceAdapter extends ListAdapter {

    public final String selectedAssetName;
    public final Function1<String, Currency> currencyResolver;
    public Function1<? super BalanceOverview, Unit> balanceClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BalanceViewHolder holder = (BalanceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "currentList[position]");
        BalanceOverview balance = (BalanceOverview) item;
        String selectedAsset = selectedAssetName;
        boolean isSelected;

        // Empty balances are drawn in the body color
        int color = ColorResources.getColor(holder.itemView.getContext(),
                balance.getAvailable().compareTo(BigDecimal.ZERO) == 0 ? R.color.text_body : R.color.text_primary);

        // compareTo ignores scale, so an available amount of 0.00 also counts as empty, whereas
        // BigDecimal.equals would treat it as different from ZERO. Both labels share the chosen
        // color.
        holder.binding.valueText.setTextColor(color);
        holder.binding.balanceLabel.setTextColor(color);

        View view = holder.binding.currencyText;
        Intrinsics.checkNotNullExpressionValue(view, "binding.textNew");
        // For currencies not flagged new, the footer takes no space.
        view.setVisibility(LogicKt.isNewCurrency(balance.getAssetName()) ? View.VISIBLE : View.GONE);

        // Every binding variable is set on each bind, so a recycled holder carries nothing over
        // from its previous balance.
        holder.binding.setBalanceOverview(balance);
        BalanceOverviewBinding dataBinding = holder.binding;
        // Intrinsics.areEqual tolerates null: a null selectedAssetName matches only a null asset
        // name, and the comparison never throws.
        if (Intrinsics.areEqual(selectedAsset, balance.getAssetName())) {
            isSelected = true;
        } else {
            isSelected = false;
        }
        dataBinding.setHidden(isSelected);

        holder.binding.setCurrency(currencyResolver.invoke(balance.getAssetName()));
        // Applies the pending variable changes now rather than on the next frame, so the row holds
        // its final values before RecyclerView measures and draws it.
        holder.binding.executePendingBindings();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself. The cast requires
        // the layout's generated binding to be BalanceOverviewBinding.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_currency_with_balance, parent, false);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(\n               …rent, false\n            )");
        return new BalanceViewHolder((BalanceOverviewBinding) dataBinding);
    }

    public final class BalanceViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultIndex = 0;

        public final BalanceOverviewBinding binding;

        public BalanceViewHolder(BalanceOverviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new SwitchClickListener(CurrencyBalanceAdapter.this, this, 7));
        }

    }


    public CurrencyBalanceAdapter(String selectedAssetName,
                                  Function1<? super String, Currency> currencyResolver) {
        super(new BalanceOverviewDiffCallback());
        this.selectedAssetName = selectedAssetName;
        // The unchecked cast holds because a function that accepts any supertype of String can
        // always be called with a String.
        this.currencyResolver = (Function1<String, Currency>) currencyResolver;
    }


}

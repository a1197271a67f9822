/*
 * Holds the views of the vertical trade form for data binding: a subclass hands every view to the
 * constructor, which stores each in a public final field, and then implements setViewModel. The
 * market view model sits in mViewModel and is read back through getViewModel. inflate builds the
 * binding from the layout through DataBindingUtil, which picks the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

/** Binding base for fragment_trade_vertical (the mapper builds OrderFormBinding for it). */
public abstract class AbstractOrderFormBinding extends ViewDataBinding {
  public final MaterialButton actionButton;
  public final LinearLayout balanceLayout;
  public final MaterialTextView availableBalance, marketPriceNotice, tradeFee;
  /**
   * Unlike the three inputs below, which share AmountInputBindingBase, this input uses the
   * CryptoAmountBinding type.
   */
  public final CryptoAmountBinding amountImplQuoteCurrencyNoLimitBinding;
  public final AmountInputBindingBase amountImplBaseCurrencyBinding, amountImplQuoteCurrencyBinding,
      amountImplPriceQuoteCurrencyBinding;
  public final TextView amountLabel;
  public final MaterialTextView tradeFeeLabel;
  public final TextView sidePriceLabel, priceLabel, stopPriceLabel;
  public final MaterialTextView volumeLabel;
  public final ConstraintLayout limitPriceLayout;
  public final MaterialTextView priceColumnLabel, volume;
  public final ConstraintLayout inputsLayout;

  /**
   * Nothing in this class assigns it, so it stays null until the subclass's setViewModel does;
   * getViewModel returns it as it is.
   */
  public MarketViewModel mViewModel;

  public AbstractOrderFormBinding(Object bindingComponent, View root, MaterialButton actionButton,
      LinearLayout balanceLayout, MaterialTextView availableBalance, MaterialTextView marketPriceNotice,
      MaterialTextView tradeFee, CryptoAmountBinding amountImplQuoteCurrencyNoLimitBinding,
      AmountInputBindingBase amountImplBaseCurrencyBinding, AmountInputBindingBase amountImplQuoteCurrencyBinding,
      AmountInputBindingBase amountImplPriceQuoteCurrencyBinding, TextView amountLabel,
      MaterialTextView tradeFeeLabel, TextView sidePriceLabel, TextView priceLabel, TextView stopPriceLabel,
      MaterialTextView volumeLabel, ConstraintLayout limitPriceLayout, MaterialTextView priceColumnLabel,
      MaterialTextView volume, ConstraintLayout inputsLayout) {
    // The 25 is the local field count given to ViewDataBinding, the number of observable slots a
    // subclass can register for change tracking.
    super(bindingComponent, root, 25);
    this.actionButton = actionButton;
    this.balanceLayout = balanceLayout;
    this.availableBalance = availableBalance;
    this.marketPriceNotice = marketPriceNotice;
    this.tradeFee = tradeFee;
    this.amountImplQuoteCurrencyNoLimitBinding = amountImplQuoteCurrencyNoLimitBinding;
    this.amountImplBaseCurrencyBinding = amountImplBaseCurrencyBinding;
    this.amountImplQuoteCurrencyBinding = amountImplQuoteCurrencyBinding;
    this.amountImplPriceQuoteCurrencyBinding = amountImplPriceQuoteCurrencyBinding;
    this.amountLabel = amountLabel;
    this.tradeFeeLabel = tradeFeeLabel;
    this.sidePriceLabel = sidePriceLabel;
    this.priceLabel = priceLabel;
    this.stopPriceLabel = stopPriceLabel;
    this.volumeLabel = volumeLabel;
    this.limitPriceLayout = limitPriceLayout;
    this.priceColumnLabel = priceColumnLabel;
    this.volume = volume;
    this.inputsLayout = inputsLayout;
  }

  public MarketViewModel getViewModel() { return mViewModel; }

  public abstract void setViewModel(MarketViewModel viewModel);

  public static AbstractOrderFormBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false the root is not added to any container, so the
    // caller must attach it, and no layout params from a parent are applied at inflation.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_trade_vertical, null, false);
  }
}

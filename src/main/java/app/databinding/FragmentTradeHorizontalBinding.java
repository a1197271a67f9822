/*
 * Declares the views of a horizontal trade layout and a MarketViewModel slot for a concrete
 * binding subclass. Each view, including the two CryptoAmountBinding and two
 * AmountInputBindingBase child bindings, arrives once through the constructor and is kept in a
 * final field. The set of views is therefore fixed for the life of the binding. This class binds
 * no data itself; subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

public abstract class FragmentTradeHorizontalBinding extends ViewDataBinding {

  /**
   * Final and assigned exactly once, to 0, by the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton buyButton;
  public final MaterialButton sellButton;
  public final LinearLayout priceContainer;
  public final LinearLayout changeContainer;
  public final MaterialTextView priceLabel;
  public final MaterialTextView changeLabel;
  public final MaterialTextView volumeLabel;
  public final MaterialTextView highLabel;
  public final MaterialTextView lowLabel;
  public final ConstraintLayout contentLayout;
  /**
   * Child bindings are kept next to plain views; the bid and ask sides each get one
   * CryptoAmountBinding and one AmountInputBindingBase.
   */
  public final CryptoAmountBinding bidRow;
  public final AmountInputBindingBase bidAmount;
  public final CryptoAmountBinding askRow;
  public final AmountInputBindingBase askAmount;
  public final MaterialTextView openLabel;
  public final MaterialTextView closeLabel;
  public final TextView openText;
  public final TextView closeText;
  public final MaterialTextView lastLabel;
  public final MaterialTextView bestLabel;
  public final TextView lastText;
  public final TextView bestText;
  public final ConstraintLayout topLayout;
  public final ConstraintLayout bottomLayout;
  public final MaterialButton refreshButton;
  public final MaterialTextView statusLabel;
  public final MaterialButton firstActionButton;
  public final MaterialButton secondActionButton;
  public final MaterialTextView firstValueLabel;
  public final MaterialTextView secondValueLabel;
  public final MaterialTextView thirdValueLabel;
  public final ConstraintLayout footerLayout;

  /**
   * Null until assigned; setViewModel is the declared way for a subclass to take a new model.
   */
  public MarketViewModel viewModel;

  public FragmentTradeHorizontalBinding(Object _bindingComponent, View _root,
      MaterialButton buyButton, MaterialButton sellButton, LinearLayout priceContainer,
      LinearLayout changeContainer, MaterialTextView priceLabel, MaterialTextView changeLabel,
      MaterialTextView volumeLabel, MaterialTextView highLabel, MaterialTextView lowLabel,
      ConstraintLayout contentLayout, CryptoAmountBinding bidRow, AmountInputBindingBase bidAmount,
      CryptoAmountBinding askRow, AmountInputBindingBase askAmount, MaterialTextView openLabel,
      MaterialTextView closeLabel, TextView openText, TextView closeText,
      MaterialTextView lastLabel, MaterialTextView bestLabel, TextView lastText, TextView bestText,
      ConstraintLayout topLayout, ConstraintLayout bottomLayout, MaterialButton refreshButton,
      MaterialTextView statusLabel, MaterialButton firstActionButton,
      MaterialButton secondActionButton, MaterialTextView firstValueLabel,
      MaterialTextView secondValueLabel, MaterialTextView thirdValueLabel,
      ConstraintLayout footerLayout) {
    // The third argument is ViewDataBinding's local field count, the number of observable slots (0
    // to 21) a subclass may register and report through onFieldChange.
    super(_bindingComponent, _root, 22);
    // Each field is stored exactly as passed; the constructor does no null checks, so a subclass
    // must pass every view it maps.
    this.buyButton = buyButton;
    this.sellButton = sellButton;
    this.priceContainer = priceContainer;
    this.changeContainer = changeContainer;
    this.priceLabel = priceLabel;
    this.changeLabel = changeLabel;
    this.volumeLabel = volumeLabel;
    this.highLabel = highLabel;
    this.lowLabel = lowLabel;
    this.contentLayout = contentLayout;
    this.bidRow = bidRow;
    this.bidAmount = bidAmount;
    this.askRow = askRow;
    this.askAmount = askAmount;
    this.openLabel = openLabel;
    this.closeLabel = closeLabel;
    this.openText = openText;
    this.closeText = closeText;
    this.lastLabel = lastLabel;
    this.bestLabel = bestLabel;
    this.lastText = lastText;
    this.bestText = bestText;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.refreshButton = refreshButton;
    this.statusLabel = statusLabel;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.firstValueLabel = firstValueLabel;
    this.secondValueLabel = secondValueLabel;
    this.thirdValueLabel = thirdValueLabel;
    this.footerLayout = footerLayout;
  }

  /**
   * Abstract so each subclass decides which dirty bits a new model sets and which views it
   * refreshes, as BalanceDetailBindingImpl does with bit 0x4.
   */
  public abstract void setViewModel(MarketViewModel viewModel);
}

/*
 * Binds eight LiveData values and one retry callback to a balance summary layout: fiat and PnL
 * texts, a visibility flag, a currency, profit and loss values, a percent string and a title.
 * Setters and onFieldChange record what changed as bits in mDirtyFlags and call requestRebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose bits are
 * set, and writes them into the inherited view fields. Profit and loss strings both use the
 * currency's coin name, so a currency change redraws both. Clicks on the close button go through
 * mCallback11 to _internalCallbackOnClick, which runs whatever retryCallback holds at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickListener;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import io.nordadex.stadroid.telrenex.data.model.PnlValue;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import text.StringUtils;
import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;

public final class BalanceSummaryBinding extends PnlBinding implements ClickListener.ClickHandler {
  /**
   * Maps view ids to the fixed slots 10 to 15 of the bindings array for views that take no binding
   * expression; mapBindings finds slots 0 to 9 from the layout's own tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.label_total_balance, 10);
    sViewsWithIds.put(R.id.equivalents, 11);
    sViewsWithIds.put(R.id.flow2, 12);
    sViewsWithIds.put(R.id.divider1, 13);
    sViewsWithIds.put(R.id.label_profit_and_loss_24h, 14);
    sViewsWithIds.put(R.id.label_profit_and_loss_30d, 15);
  }
  /**
   * Pending-change bitmask, guarded by this object's lock; it starts with every bit set, and the
   * constructor's invalidateAll then replaces it with 0x200.
   */
  public long mDirtyFlags = -1;
  /**
   * Single listener with callback id 1, attached to closeButton on a full rebind; the id comes
   * back as callbackArg_0, but the click handler does not read it.
   */
  public final ClickListener mCallback11;

  public BalanceSummaryBinding(DataBindingComponent bindingComponent, View root) {
    // Collects 16 views from the inflated root, indices 0 to 15, into the array that the private
    // constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private BalanceSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 9 go to the parent's view fields in its parameter order, so each index must match
    // the layout's tag numbering.
    super(bindingComponent, root, (Group) bindings[1], (DilatingDotsProgressBar) bindings[9], (MaterialTextView) bindings[7], (MaterialTextView) bindings[8], (ImageButton) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[6], (MaterialTextView) bindings[5], (MaterialTextView) bindings[2]);
    View divider = (View) bindings[13];
    ConstraintLayout equivalents = (ConstraintLayout) bindings[11];
    Flow flow = (Flow) bindings[12];
    MaterialTextView labelProfitAndLoss24h = (MaterialTextView) bindings[14];
    MaterialTextView labelProfitAndLoss30d = (MaterialTextView) bindings[15];
    MaterialTextView labelTotalBalance = (MaterialTextView) bindings[10];
    // Clears the layout tags that mapBindings read to find these views, now that each view is held
    // in a field.
    this.emptyGroup.setTag(null);
    this.loadingDots.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelText.setTag(null);
    this.amountText.setTag(null);
    this.closeButton.setTag(null);
    this.dateText.setTag(null);
    this.changeText.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    // Lets DataBindingUtil recover this binding from the root view later.
    root.setTag(R.id.dataBinding, this);
    this.mCallback11 = new ClickListener(this, 1);
    // Sets 0x200 so that the first pass computes and writes every view.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x200 is part of every mask that executeBindings tests
        // and so already covers the other view bits.
        mDirtyFlags = 512;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, including 0x100 from setRetryCallback.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = true;
    switch (localFieldId) {
        case 0:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 1:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 2:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 4L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 3:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 8L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 4:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 5:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 6:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            } else {
                changed = false;
            }
            return changed;
        case 7:
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            } else {
                changed = false;
            }
            return changed;
        default:
            return false;
        }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags in one locked step, so a change that arrives during the pass sets
    // fresh bits for the next pass instead of being wiped.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each low bit marks one changed variable; 0x200 forces a full rebind.
    final LiveData<String> fiatTextData = this.fiatText;
    final LiveData<String> pnlTextData = this.pnlText;
    final LiveData<Boolean> visibleData = this.visible;
    final LiveData<Currency> currencyData = this.currency;
    final LiveData<PnlValue> profitData = this.profit;
    final LiveData<String> pnlPercentData = this.pnlPercent;
    final LiveData<String> titleData = this.title;
    final LiveData<PnlValue> lossData = this.loss;
    // Fetched only when fiatText's bit or the full-rebind bit is set; a null LiveData yields null
    // text.
    String fiatTextValue = (0x201L & dirtyFlags) != 0L && fiatTextData != null ? fiatTextData.getValue() : null;
    String pnlTextValue = (0x202L & dirtyFlags) != 0L && pnlTextData != null ? pnlTextData.getValue() : null;
    boolean isLossPositive = true;
    long visibleDirty = dirtyFlags & 0x204L;
    boolean loading;
    int visibleInt;
    if (visibleDirty != 0L) {
        // safeUnbox turns a null Boolean into false, so a missing or empty visible source counts
        // as not visible.
        boolean visibleValue = ViewDataBinding.safeUnbox(visibleData != null ? visibleData.getValue() : null);
        if (visibleDirty != 0L) {
            dirtyFlags |= visibleValue ? 8192L : 4096L;
        }
        // True shows emptyGroup and passes false to setLoading. False hides the group with
        // INVISIBLE, which keeps its layout space, and passes true to setLoading.
        visibleInt = visibleValue ? View.VISIBLE : View.INVISIBLE;
        loading = ViewDataBinding.safeUnbox(!visibleValue);
    } else {
        // These defaults are never written to views, since the writes below test the same 0x204
        // mask.
        loading = false;
        visibleInt = 0;
    }
    Currency currency;
    String coinName;
    // The coin name feeds both the profit and the loss text, so it is refreshed when the currency,
    // profit, loss or full-rebind bit is set.
    if ((dirtyFlags & 0x298L) != 0L) {
        if (currencyData != null) {
            currency = currencyData.getValue();
        } else {
            currency = null;
        }
        coinName = CoinUtilsKt.getCoinName(currency != null ? currency.getSymbol() : null, getRoot().getContext());
    } else {
        currency = null;
        coinName = null;
    }
    int profitColor;
    String formattedProfit;
    // The profit text depends on profit and currency, while its colour below depends only on
    // profit.
    if ((dirtyFlags & 0x218L) != 0L) {
        PnlValue profitValue;
        if (profitData != null) {
            profitValue = profitData.getValue();
        } else {
            profitValue = null;
        }
        BigDecimal amountProfit;
        BigDecimal profitPercent;
        if (profitValue != null) {
            amountProfit = profitValue.getAmount();
            profitPercent = profitValue.getPercent();
        } else {
            profitPercent = null;
            amountProfit = null;
        }
        String profitStr = TradeUtilsKt.formatAmount(amountProfit, currency);
        // Plain Java string concatenation, so a percent of 5.25 gives "(5.25".
        String profitPercentagePrefix = "(" + profitPercent;
        // Only a strictly positive percent counts as profit: 5.25 compares as 1 and picks "+" and
        // R.color.profit. A percent of 0, -3 or null gives 0 or less and picks "-" and
        // R.color.loss.
        int profitSign = profitPercent != null ? profitPercent.compareTo(BigDecimal.ZERO) : 0;
        String profitPercentText = StringUtils.concat(profitPercentagePrefix, "%");
        boolean isProfitPositive = profitSign > 0;
        if ((dirtyFlags & 0x210L) != 0L) {
            dirtyFlags |= isProfitPositive ? 2048L : 1024L;
        }
        if ((dirtyFlags & 0x218L) != 0L) {
            dirtyFlags |= isProfitPositive ? 131072L : 65536L;
        }
        // The colour is resolved only when profit changed or on a full rebind, so a currency
        // change alone keeps the current colour.
        if ((dirtyFlags & 0x210L) != 0L) {
            if (isProfitPositive) {
                profitColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.profit);
            } else {
                profitColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.loss);
            }
        } else {
            profitColor = 0;
        }
        // The pieces go to StringUtils.concat in this order: percent text, sign, ") ", formatted
        // amount, a space, coin name.
        formattedProfit = StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.concat(profitPercentText, isProfitPositive ? "+" : "-"), ") "), profitStr), " "), coinName);
    } else {
        profitColor = 0;
        formattedProfit = null;
    }
    String pnlPercentValue;
    // pnlPercent is passed to the view as given, with no sign or colour handling.
    if ((dirtyFlags & 0x220L) != 0L && pnlPercentData != null) {
        pnlPercentValue = pnlPercentData.getValue();
    } else {
        pnlPercentValue = null;
    }
    // The title string goes through getCoinName, the same lookup used for currency symbols, rather
    // than straight to the view.
    String titleValue = (dirtyFlags & 0x240L) != 0L ? CoinUtilsKt.getCoinName(titleData != null ? titleData.getValue() : null, getRoot().getContext()) : null;
    // Mirrors the profit branch: the loss text depends on loss and currency, and its colour
    // depends only on loss (mask 0x280).
    long lossDirty = dirtyFlags & 0x288L;
    int lossColor;
    String formattedLoss;
    if (lossDirty != 0L) {
        PnlValue lossValue;
        if (lossData != null) {
            lossValue = lossData.getValue();
        } else {
            lossValue = null;
        }
        BigDecimal amountLoss;
        BigDecimal lossPercent;
        if (lossValue != null) {
            amountLoss = lossValue.getAmount();
            lossPercent = lossValue.getPercent();
        } else {
            lossPercent = null;
            amountLoss = null;
        }
        String lossStr = TradeUtilsKt.formatAmount(amountLoss, currency);
        String lossPercentagePrefix = "(" + lossPercent;
        int lossSign = lossPercent != null ? lossPercent.compareTo(BigDecimal.ZERO) : 0;
        String lossPercentText = StringUtils.concat(lossPercentagePrefix, "%");
        // Same rule as profit: a loss percent of 0, a negative one or null clears the flag, giving
        // "-" and R.color.loss. Only a strictly positive percent keeps "+" and R.color.profit.
        if (lossSign <= 0) {
            isLossPositive = false;
        }
        if (lossDirty != 0L) {
            dirtyFlags |= isLossPositive ? 32768L : 16384L;
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            dirtyFlags |= isLossPositive ? 524288L : 262144L;
        }
        formattedLoss = StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.concat(lossPercentText, isLossPositive ? "+" : "-"), ") "), lossStr), " "), coinName);
        if ((dirtyFlags & 0x280L) != 0L) {
            lossColor = ViewDataBinding.getColorFromResource(this.amountText, isLossPositive ? R.color.profit : R.color.loss);
        } else {
            lossColor = 0;
        }
    } else {
        formattedLoss = null;
        lossColor = 0;
    }
    // Each view is written only when one of its source bits or 0x200 is set, so views with
    // unchanged sources are left alone.
    if ((0x204L & dirtyFlags) != 0L) {
        this.emptyGroup.setVisibility(visibleInt);
        BindingAdaptersKt.setLoading(this.loadingDots, loading);
    }
    if ((dirtyFlags & 0x210L) != 0L) {
        this.labelText.setTextColor(profitColor);
    }
    if ((0x218L & dirtyFlags) != 0L) {
        TextViewBindingAdapter.setText(this.labelText, formattedProfit);
    }
    if ((dirtyFlags & 0x280L) != 0L) {
        this.amountText.setTextColor(lossColor);
    }
    if ((dirtyFlags & 0x288L) != 0L) {
        TextViewBindingAdapter.setText(this.amountText, formattedLoss);
    }
    if ((0x200L & dirtyFlags) != 0L) {
        // The listener object never changes, so it is attached only on a full rebind.
        this.closeButton.setOnClickListener(this.mCallback11);
    }
    if ((dirtyFlags & 0x240L) != 0L) {
        // dateText receives the looked-up title, changeText the pnlText, titleText the fiatText
        // and subtitleText the pnlPercent.
        TextViewBindingAdapter.setText(this.dateText, titleValue);
    }
    if ((0x202L & dirtyFlags) != 0L) {
        TextViewBindingAdapter.setText(this.changeText, pnlTextValue);
    }
    if ((0x201L & dirtyFlags) != 0L) {
        TextViewBindingAdapter.setText(this.titleText, fiatTextValue);
    }
    if ((dirtyFlags & 0x220L) != 0L) {
        TextViewBindingAdapter.setText(this.subtitleText, pnlPercentValue);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int callbackArg_0) {
    // Reads retryCallback at click time, so a later setRetryCallback takes effect without a
    // rebind; with no callback set, the click does nothing.
    Function0<Unit> retryCallback = this.retryCallback;
    if (retryCallback != null) {
        retryCallback.invoke();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final boolean setVariable(int variableId, Object variable) {
    // Unknown ids return false, so the caller can tell the variable is not part of this layout. A
    // value that is not a LiveData, or not a Function0 for id 3, throws ClassCastException.
    switch (variableId) {
      case 24: setLoss((LiveData<PnlValue>) variable); return true;
      case 32: setPnlText((LiveData<String>) variable); return true;
      case 33: setPnlPercent((LiveData<String>) variable); return true;
      case 34: setFiatText((LiveData<String>) variable); return true;
      case 3: setRetryCallback((Function0<Unit>) variable); return true;
      case 6: setCurrency((LiveData<Currency>) variable); return true;
      case 14: setVisible((LiveData<Boolean>) variable); return true;
      case 19: setTitle((LiveData<String>) variable); return true;
      case 23: setProfit((LiveData<PnlValue>) variable); return true;
    }
    return false;
  }

  @Override
  public final void setLoss(LiveData<PnlValue> loss) {
    // Every LiveData setter uses the same order: move the observer to the new source under its
    // slot, store the field, set the slot's bit, notify property callbacks, and schedule a rebind.
    // Here the slot is 7 and the bit is 0x80.
    updateLiveDataRegistration(7, loss);
    this.loss = loss;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(24);
    requestRebind();
  }

  @Override
  public final void setPnlText(LiveData<String> pnlText) {
    // Slot 1, bit 2, shown in changeText.
    updateLiveDataRegistration(1, pnlText);
    this.pnlText = pnlText;
    synchronized(this) {
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  @Override
  public final void setPnlPercent(LiveData<String> pnlPercent) {
    // Slot 5, bit 0x20, shown in subtitleText.
    updateLiveDataRegistration(5, pnlPercent);
    this.pnlPercent = pnlPercent;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(33);
    requestRebind();
  }

  @Override
  public final void setFiatText(LiveData<String> fiatText) {
    // Slot 0, bit 1, shown in titleText.
    updateLiveDataRegistration(0, fiatText);
    this.fiatText = fiatText;
    synchronized(this) {
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }

  @Override
  public final void setRetryCallback(Function0<Unit> retryCallback) {
    // A plain function, not observed, so no LiveData registration is made and only bit 0x100 is
    // set.
    this.retryCallback = retryCallback;
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public final void setCurrency(LiveData<Currency> currency) {
    // Slot 3, bit 8; a new currency reformats both the profit and the loss text.
    updateLiveDataRegistration(3, currency);
    this.currency = currency;
    synchronized(this) {
        mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void setVisible(LiveData<Boolean> visible) {
    // Slot 2, bit 4, drives emptyGroup and the loading dots.
    updateLiveDataRegistration(2, visible);
    this.visible = visible;
    synchronized(this) {
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(14);
    requestRebind();
  }

  @Override
  public final void setTitle(LiveData<String> title) {
    // Slot 6, bit 0x40, shown in dateText after the coin-name lookup.
    updateLiveDataRegistration(6, title);
    this.title = title;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(19);
    requestRebind();
  }

  @Override
  public final void setProfit(LiveData<PnlValue> profit) {
    // Slot 4, bit 0x10, drives both the text and the colour of labelText.
    updateLiveDataRegistration(4, profit);
    this.profit = profit;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }
}

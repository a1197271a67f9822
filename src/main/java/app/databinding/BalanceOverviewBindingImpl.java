/*
 * Binds a balance row from three variables: a hidden flag, a BalanceOverview and a Currency. Each
 * setter stores its value, ORs its own dirty bit under the object lock (hidden 0x1, overview 0x2,
 * currency 0x4), notifies property observers and requests a rebind, while invalidateAll sets 0x8.
 * executeBindings then takes and clears the bits in one step and updates only the views whose
 * inputs changed. The hidden flag drives the text colours and the value icon's visibility, and the
 * overview and currency drive the amount, the icon and the chip text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;

/**
 * BINDER CLASS for BalanceOverviewBinding using data binding.
 */
public final class BalanceOverviewBindingImpl extends BalanceOverviewBinding {

  public static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    // text_new has no binding expression, so it is found by id into slot 5 rather than by tag.
    viewIdsMap.put(R.id.text_new, 5);
  }

  // DIRTY BIT.
  public long dirtyFlags = -1L;

  public BalanceOverviewBindingImpl(final DataBindingComponent bindingComponent, final View rootView) {
     // Slots 0 to 4 are the tagged views that carry expressions, and slot 5 is the id-mapped
     // text_new.
     this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, null, viewIdsMap));
  }

  private BalanceOverviewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
     super(bindingComponent, root
, (TextView) bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]
, (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5]
);
    // initialize
    this.balanceLabel.setTag(null);
    this.balanceIcon.setTag(null);
    this.valueText.setTag(null);
    this.valueIcon.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void setCurrency(@Nullable final Currency currency) {

    this.currency = currency;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  @Override
  public final void setHidden(@Nullable final Boolean hidden) {

    this.hidden = hidden;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }
  @Override
  public final void setBalanceOverview(@Nullable final BalanceOverview balanceOverview) {

    this.balanceOverview = balanceOverview;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock means a setter called during this pass marks a
    // fresh pass instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    final Boolean hidden = this.hidden;
    final BalanceOverview balanceOverview = this.balanceOverview;
    final Currency currency = this.currency;

    String balanceOverviewAssetName = null;
    int hiddenViewColorTextInfoViewColorTextPrimary = 0;
    int hiddenViewColorTextInfoViewColorTextPrimary1 = 0;
    String textChipText = null;
    int ifHiddenViewVISIBLEViewINVISIBLE = 0;
    BigDecimal balanceOverviewAvailable = null;

    // 0x9 is the hidden bit or the invalidateAll bit, and a null hidden unboxes to false.
    if ((dirtyFlags & 0x9L) != 0) {

        if ((dirtyFlags & 0x9L) != 0) {
            if (safeUnbox(hidden)) {
                {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            else {
                {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
        }

        if (safeUnbox(hidden)) {
            hiddenViewColorTextInfoViewColorTextPrimary = getColorFromResource(this.balanceLabel, R.color.text_info);
        }
        else {
            hiddenViewColorTextInfoViewColorTextPrimary = getColorFromResource(this.balanceLabel, R.color.text_primary);
        }
        if (safeUnbox(hidden)) {
            hiddenViewColorTextInfoViewColorTextPrimary1 = getColorFromResource(this.valueText, R.color.text_info);
        }
        else {
            hiddenViewColorTextInfoViewColorTextPrimary1 = getColorFromResource(this.valueText, R.color.text_primary);
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the value icon shows only when hidden is
        // true, and INVISIBLE keeps its space in the layout.
        if (safeUnbox(hidden)) {
            ifHiddenViewVISIBLEViewINVISIBLE = 0;
        }
        else {
            ifHiddenViewVISIBLEViewINVISIBLE = 4;
        }
    }
    // 0xe covers overview, currency and invalidateAll, because the amount text needs both the
    // overview and the currency. A null overview leaves the asset name and the amount null.
    if ((dirtyFlags & 0xeL) != 0) {

        if (balanceOverview != null) {
            balanceOverviewAssetName = balanceOverview.getAssetName();
            balanceOverviewAvailable = balanceOverview.getAvailable();
        }
        // Example: calling only setBalanceOverview yields flags 0x2, so the colour block is
        // skipped while both 0xe and 0xa pass, and an asset named BTC gives its coin name followed
        // by " (BTC)".
        if ((dirtyFlags & 0xaL) != 0) {
                // coin name followed by the asset symbol in parentheses
                textChipText = CoinUtilsKt.getCoinName(balanceOverviewAssetName, getRoot().getContext()) + " (" + balanceOverviewAssetName + ")";
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
        this.balanceLabel.setTextColor(hiddenViewColorTextInfoViewColorTextPrimary);
        this.valueText.setTextColor(hiddenViewColorTextInfoViewColorTextPrimary1);
        this.valueIcon.setVisibility(ifHiddenViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // balanceLabel takes its amount text here and its colour above, from separate bits, so
        // either can change without the other.
        BindingAdaptersKt.setAmountWithCurrency(this.balanceLabel, balanceOverviewAvailable, currency, null, balanceOverviewAssetName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        BindingAdaptersKt.setImageUrl(this.balanceIcon, balanceOverviewAssetName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, textChipText);
    }
  }

    /**
     * Accepts no variables by id, so the typed setters are the only way in.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

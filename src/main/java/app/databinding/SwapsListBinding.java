/*
 * Binding for the swaps list screen, with no variables and no observed fields. The constructor
 * looks up the filter overview, the refresh layout, the state view and the list by id (slots 2 to
 * 5). It clears the tags of the two layouts at slots 0 and 1 and schedules a first pass that only
 * clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.component.stateview.StateViewComponent;

public final class SwapsListBinding extends SimpleBinding {

  /**
   * Ids for slots 2 to 5 only. Slots 0 and 1, the outer LinearLayout and the ConstraintLayout,
   * need no id entry.
   */
  public static final SparseIntArray VIEWS_BY_ID;

  public long dirtyFlags = -1L;

  static {
    VIEWS_BY_ID = new SparseIntArray();
    VIEWS_BY_ID.put(R.id.filter_overview, 2);
    VIEWS_BY_ID.put(R.id.swap_list_refresh, 3);
    VIEWS_BY_ID.put(R.id.swapStateView, 4);
    VIEWS_BY_ID.put(R.id.swaps_list, 5);
  }

  public SwapsListBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the two layouts plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_BY_ID));
  }

  private SwapsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    View filterOverview = (View) bindings[2];
    SwipeRefreshLayout swapListRefresh = (SwipeRefreshLayout) bindings[3];
    StateViewComponent swapStateView = (StateViewComponent) bindings[4];
    RecyclerView swapsList = (RecyclerView) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Lets this binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only clears the flag that invalidateAll set.
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding observes nothing.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variables exist to set by id.
        return false;
    }
}

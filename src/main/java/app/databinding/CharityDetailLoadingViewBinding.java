/*
 * Binds a shimmer loading placeholder, handing the root ShimmerFrameLayout to the ShimmerBinding
 * base and locating eight other views by id, with no data variables or observed fields. Its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears, so a rebind pass just
 * marks the binding as up to date.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CharityDetailLoadingViewBinding extends ShimmerBinding {

  /**
   * Maps each view id to its slot in the array built by mapBindings, where slot 0 is the root, so
   * the eight ids take slots 1 to 8 and the array holds 9.
   */
  @Nullable
  public static final SparseIntArray VIEW_INDEXES;

  static {
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.title, 1);
    VIEW_INDEXES.put(R.id.item, 2);
    VIEW_INDEXES.put(R.id.text1, 3);
    VIEW_INDEXES.put(R.id.text2, 4);
    VIEW_INDEXES.put(R.id.text3, 5);
    VIEW_INDEXES.put(R.id.text4, 6);
    VIEW_INDEXES.put(R.id.text5, 7);
    VIEW_INDEXES.put(R.id.text6, 8);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public CharityDetailLoadingViewBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_INDEXES));
  }

  // The views are mapped once and handed on to the real constructor.
  private CharityDetailLoadingViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (ShimmerFrameLayout) bindings[0]
        );
    // remaining views with ids
    AppCompatImageView item = (AppCompatImageView) bindings[2];
    AppCompatImageView text1 = (AppCompatImageView) bindings[3];
    AppCompatImageView text2 = (AppCompatImageView) bindings[4];
    AppCompatImageView text3 = (AppCompatImageView) bindings[5];
    AppCompatImageView text4 = (AppCompatImageView) bindings[6];
    AppCompatImageView text5 = (AppCompatImageView) bindings[7];
    AppCompatImageView text6 = (AppCompatImageView) bindings[8];
    AppCompatTextView title = (AppCompatTextView) bindings[1];
    // The root's layout tag is cleared once the views are mapped, and the root is then tagged with
    // this binding so the binding can be found from the view.
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Only the flag reset happens here, because there is nothing to bind, so hasPendingBindings
    // returns false after the pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId,
                                  Object localFieldObject,
                                  int fieldId) {
    return false;
  }
}

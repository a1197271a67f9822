/*
 * LinearLayoutManager subclass whose constructors mirror the stock ones, so it can be created in
 * code with defaults or from XML layout attributes.
 */
package io.nordadex.stadroid.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
  public WrapContentLinearLayoutManager(Context context) {
    super(context);
  }

  /**
   * This four-argument form matches the signature RecyclerView looks up when it creates a layout
   * manager named in an XML layoutManager attribute.
   */
  public WrapContentLinearLayoutManager(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  // Layout failures are logged instead of crashing the app.
  @Override
  public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    // Only Exception is caught, so Errors still propagate. After a caught failure, this layout
    // pass ends at the point where it failed.
    try {
      super.onLayoutChildren(recycler, state);
    } catch (Exception e) {
      Timber.e(e);
    }
  }
}

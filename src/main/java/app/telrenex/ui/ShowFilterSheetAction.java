/*
 * No-argument callback that opens a new filter bottom sheet on top of the given fragment and
 * returns Unit.
 */
package app.telrenex.ui;

import kotlin.jvm.internal.Lambda;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowFilterSheetAction extends Lambda implements Function0 {
   public final TelreNexFragment fragment;

   public ShowFilterSheetAction(TelreNexFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // The sheet goes through the child fragment manager, so it belongs to this fragment rather
      // than its activity; with a null tag it cannot be looked up later by tag.
      new TelreNexFilterBottomSheetFragment().show(this.fragment.getChildFragmentManager(), (String)null);
      return Unit.INSTANCE;
   }
}

/*
 * Tab-selection callback: takes the selected index, builds a reloader for that index and fragment,
 * and runs the reloader's reload in a coroutine launched in the fragment's lifecycle scope.
 */
package app.telrenex.ui;

import kotlin.jvm.internal.Lambda;
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class TelreNexTabSelectAction extends Lambda implements Function1 {
   public final TelreNexFragment fragment;

   public TelreNexTabSelectAction(TelreNexFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      // Casting through Number accepts any boxed numeric type; a non-numeric value throws
      // ClassCastException.
      int index = ((Number) value).intValue();
      TelreNexFragment fragment = this.fragment;
      // Touches the static field so the fragment class is initialised
      int stable = TelreNexFragment.STABLE;
      DataAgainReloader reloader = new DataAgainReloader(index, this.fragment);
      // The fragment's lifecycle scope cancels the reload when the fragment is destroyed; DEFAULT
      // start schedules it right away.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> reloader.reload(cont));
      return Unit.INSTANCE;
   }
}

/*
 * Handles a choice from the floating-window display-mode list. It stores the chosen mode's
 * position in the settings preferences. If the fragment reports a bound service, it starts
 * FloatingWindowService with a display_mode_updated extra. It then shows the chosen label in the
 * fragment's view.
 */
package floating.ticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment;
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class DisplayModeSelectAction extends Lambda implements Function1 {
   public final FloatingWindowFragment fragment;
   public final List<String> items;

   public DisplayModeSelectAction(FloatingWindowFragment fragment, List<String> items) {
      super(1);
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public final Object invoke(Object value) {
      String mode = (String)value;
      Intrinsics.checkNotNullParameter(mode, "it");
      UserSettings settings = this.fragment.getUserSettings();
      // Stored as a position, not as text: with items ["A", "B"], choosing "B" stores 1, and a
      // mode missing from items stores -1.
      int index = this.items.indexOf(mode);
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // a later read sees the new index.
      settings.settingsPrefs.edit().putInt("float_display_mode", index).apply();
      // startService on a service that is already running delivers the intent to its
      // onStartCommand rather than creating a new instance.
      if (this.fragment.serviceBound) {
         Context context = this.fragment.requireContext();
         Intent intent = new Intent(this.fragment.requireContext(), FloatingWindowService.class);
         intent.putExtra("display_mode_updated", true);
         context.startService(intent);
      }

      // getView() is null before the fragment's view is created or after it is destroyed; in that
      // case the label update is skipped.
      View view = this.fragment.getView();
      TextView selectedModeText;
      if (view != null) {
         selectedModeText = (TextView)view.findViewById(R.id.selected_display_mode);
      } else {
         selectedModeText = null;
      }

      if (selectedModeText != null) {
         selectedModeText.setText((CharSequence)mode);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Shows the outcome of a save on the register screen. True gives a success snackbar and false
 * gives an error snackbar. Nothing is shown once the fragment is no longer added.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;

import app.widget.SnackbarHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveStatusHandler extends Lambda implements Function1 {
   public final RegisterFragment fragment;
   public final View view;

   public SaveStatusHandler(RegisterFragment fragment, View view) {
      super(1);
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public Object invoke(Object value) {
      // The untyped entry unboxes the argument, so a null or non-Boolean value throws before
      // anything is shown.
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean saved) {
      RegisterFragment registerFragment = this.fragment;
      View rootView = this.view;
      if(registerFragment.isAdded()) {
         if(saved) {
            SnackbarHelper.showSuccess(rootView, R.string.saved_successfully);
         } else {
            SnackbarHelper.showError(rootView, R.string.failed_to_save);
         }
      }

   }
}

/*
 * Leaves the verification flow for the main screen by finishing the hosting activity and starting
 * MainActivity from the fragment's context. The Unit argument carries no data.
 */
package app.authentication.register;

import android.content.Intent;

import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment;
import io.nordadex.stadroid.main.presentation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavigateToMainAction extends Lambda implements Function1 {
   public final VerifyEmailOrPhoneFragment fragment;

   public NavigateToMainAction(VerifyEmailOrPhoneFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((Unit)value);
      return Unit.INSTANCE;
   }

   public final void invoke(Unit it) {
      // finish() only schedules the activity's end, so the fragment is still attached when
      // requireContext and startActivity run on the next line.
      this.fragment.requireActivity().finish();
      this.fragment.startActivity(new Intent(this.fragment.requireContext(), MainActivity.class));
   }
}

/*
 * Back-press handler for the verification screen. Each back press launches OnBackPressedCoroutine
 * in the view model's scope. It then observes phoneVerificationStatus for the fragment's view
 * lifecycle through an EventObserver that wraps NavigateToMainAction.
 */
package app.authentication.register;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.authentication.register.RegisterViewModel;
import io.nordadex.stadroid.authentication.register.VerifyEmailOrPhoneFragment;

import app.util.AndroidUtils;
import kotlinx.coroutines.BuildersKt;

public final class VerifyBackCallback extends OnBackPressedCallback {
   public final VerifyEmailOrPhoneFragment fragment;

   public VerifyBackCallback(VerifyEmailOrPhoneFragment fragment) {
      // Passing true enables the callback at once, so the dispatcher sends back presses here
      // instead of to the default handling.
      super(true);
      this.fragment = fragment;
   }

   @Override
   public void handleOnBackPressed() {
      VerifyEmailOrPhoneFragment verifyFragment = this.fragment;
      RegisterViewModel model = verifyFragment.getViewModel();
      BuildersKt.launch(AndroidUtils.viewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OnBackPressedCoroutine(model, null));
      this.fragment.getViewModel().phoneVerificationStatus.observe(this.fragment.getViewLifecycleOwner(), new app.ui.EventObserver<>(new NavigateToMainAction(this.fragment)));
   }
}

/*
 * A no-argument callback that asks the enable fragment's second-factor view model to refresh
 * through refreshMe, then leaves the screen by moving one level up the navigation stack.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.util.FragmentExtensions;

public final class ExitFlowAction extends Lambda implements Function0 {
   public final SoftwareSecondFactorEnableFragment this$0;

   @Override
   public final Object invoke() {
      ((SecondFactorViewModel)this.this$0.viewModelDelegate.getValue()).refreshMe();
      FragmentExtensions.findNavController(this.this$0).navigateUp();
      return Unit.INSTANCE;
   }

   public ExitFlowAction(SoftwareSecondFactorEnableFragment fragment) {
      super(0);
      this.this$0 = fragment;
   }
}

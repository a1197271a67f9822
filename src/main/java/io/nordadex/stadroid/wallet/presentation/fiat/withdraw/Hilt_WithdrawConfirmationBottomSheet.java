/*
 * Abstract bottom sheet dialog fragment that injects its subclass,
 * WithdrawConfirmationBottomSheet, from a Hilt fragment component. Attaching first wraps the host
 * context, then builds the FragmentComponentManager on demand through generatedComponent and
 * injects once, guarded by injected. The wrapped context is also what getContext returns and what
 * inflated views receive, and ViewModels come from a Hilt factory layered over the default one.
 * The subclass must be a WithdrawConfirmationBottomSheet, or the cast during injection throws.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import withdraw.WithdrawConfirmationBottomSheet_GeneratedInjector;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_WithdrawConfirmationBottomSheet extends BottomSheetDialogFragment
    implements ComponentHolder {

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextReady;
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  /**
   * The manager is created at most once. The volatile read skips the lock after the first call,
   * and the re-check inside the lock covers two threads racing on the first call.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no context and contextReady is false; otherwise it
    // returns the wrapper, creating it if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady is fixed when the wrapper is first created, taken from the Hilt get-context
      // fix flag.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Setting injected before injecting makes later attach calls, through either overload, skip
    // injection.
    if (!injected) {
      injected = true;
      ((WithdrawConfirmationBottomSheet_GeneratedInjector) generatedComponent())
          .injectWithdrawConfirmationBottomSheet((WithdrawConfirmationBottomSheet) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A wrapper already tied to another activity makes checkState throw IllegalStateException
    // instead of reusing the old context.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((WithdrawConfirmationBottomSheet_GeneratedInjector) generatedComponent())
          .injectWithdrawConfirmationBottomSheet((WithdrawConfirmationBottomSheet) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a fragment-bound wrapper around the inflater, not the plain host
    // inflater.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one returned by super.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

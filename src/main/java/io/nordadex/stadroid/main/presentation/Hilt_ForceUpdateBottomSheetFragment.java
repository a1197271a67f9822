/*
 * Ties the bottom sheet's context, layout inflater and default ViewModel factory to a lazily built
 * FragmentComponentManager. On the first attach it casts the component to CancelCallback and calls
 * onCancel once. Both onAttach overloads set up the wrapper before that call, and the injected
 * flag keeps the call from repeating.
 */
package io.nordadex.stadroid.main.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.main.coroutines.CancelCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ForceUpdateBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Lazily creates the manager with double-checked locking; componentManager is volatile so the
   * unlocked first check sees a manager fully built by another thread.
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
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when a wrapper already points at a different activity, for
    // example a retained instance attached to activity A and then to activity B.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((CancelCallback) generatedComponent()).onCancel();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    // When both overloads run for one attach, only the first reaches the component call, because
    // it sets injected to true first.
    if (!injected) {
      injected = true;
      ((CancelCallback) generatedComponent()).onCancel();
    }
  }

  /**
   * The body runs only while baseContext is null, so the wrapper and hasParentContext are fixed at
   * the first call.
   */
  public final void initContextWrapper() {
    if (baseContext == null) {
      baseContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The factory from the superclass is handed to getFragmentFactory as the base factory for this
   * fragment.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

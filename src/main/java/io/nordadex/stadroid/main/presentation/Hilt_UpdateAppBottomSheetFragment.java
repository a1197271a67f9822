/*
 * Ties the bottom sheet's context, layout inflater and default ViewModel factory to a lazily built
 * FragmentComponentManager. On the first attach it casts the component to ActionNotifier and calls
 * onAction once. Attach builds the context wrapper first, and the injected flag stops the
 * component call from running again.
 */
package io.nordadex.stadroid.main.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.main.coroutines.ActionNotifier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UpdateAppBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The unlocked check avoids locking after setup; the check repeated inside componentLock makes
   * two threads that both saw null share a single manager.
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

  /**
   * Null is returned only while the superclass has no context and hasParentContext is false; in
   * every other case the wrapper is returned instead of the raw context.
   */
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
    // An existing wrapper must belong to this same activity; attaching to activity A and then to
    // activity B throws IllegalStateException here.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActionNotifier) generatedComponent()).onAction();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Setting injected before the call means a second onAttach overload running in the same attach
    // skips it.
    if (!injected) {
      injected = true;
      ((ActionNotifier) generatedComponent()).onAction();
    }
  }

  public final void initContextWrapper() {
    if (baseContext == null) {
      baseContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Each call makes a new wrapper from the inflater and clones the inflater into it, so inflated
   * views get the fragment's wrapped context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

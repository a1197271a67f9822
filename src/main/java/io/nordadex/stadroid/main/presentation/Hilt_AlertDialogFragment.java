/*
 * Ties the dialog fragment's context, layout inflater and default ViewModel factory to a lazily
 * built FragmentComponentManager. On the first attach it casts the component to ActionCallback and
 * calls onEvent once. Each attach creates the context wrapper first, then makes the one-time
 * component call guarded by the injected flag.
 */
package io.nordadex.stadroid.main.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.main.coroutines.ActionCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AlertDialogFragment extends DialogFragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The outer null check skips locking once the volatile manager is set; the inner one under
   * componentLock keeps two racing threads from each creating a manager.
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
   * Gives null only when the superclass has no context and hasParentContext is false; any other
   * time the wrapper is created if absent and then returned.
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
    // Only the first activity is accepted: a later attach under a different activity fails this
    // check with an IllegalStateException.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActionCallback) generatedComponent()).onEvent();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActionCallback) generatedComponent()).onEvent();
    }
  }

  /**
   * Creates the wrapper and reads the flag only once; later calls, including those from
   * getContext, keep the first values.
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
   * The superclass factory is passed in as the base factory that getFragmentFactory wraps.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

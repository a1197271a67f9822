/*
 * Ties this settings fragment's context, layout inflater and default ViewModel factory to a lazily
 * built FragmentComponentManager. On the first attach it casts the component to
 * TelreNexFragmentCallback and passes this fragment to bindFragment once. The wrapper is always in
 * place before that call, and the injected flag keeps bindFragment from running a second time.
 */
package io.nordadex.stadroid.telrenex.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.telrenex.ui.TelreNexFragmentCallback;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TelreNexFragment extends BaseSettingFragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The first null check runs without locking on the volatile field; the second, inside
   * componentLock, makes threads that raced past the first share one manager.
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
   * Null comes back only while the superclass has no context and hasParentContext is false;
   * otherwise callers get the wrapper, created here if needed.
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
    // Rejects a wrapper tied to another activity with IllegalStateException, for example after the
    // same instance is attached to activity A and then to activity B.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((TelreNexFragmentCallback) generatedComponent()).bindFragment((TelreNexFragment) this);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is set before bindFragment, so if the other onAttach overload already ran during
    // this attach, the call is skipped.
    if (!injected) {
      injected = true;
      ((TelreNexFragmentCallback) generatedComponent()).bindFragment((TelreNexFragment) this);
    }
  }

  /**
   * Sets baseContext and hasParentContext together only on the first call; later attaches and
   * getContext calls reuse them unchanged.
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
   * The superclass factory is given to getFragmentFactory as the base factory it wraps for this
   * fragment.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

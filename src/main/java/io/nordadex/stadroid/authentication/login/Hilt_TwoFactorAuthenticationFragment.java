/*
 * Base fragment whose first attach casts the lazily built generated component to VoidCallback and
 * runs it. Context is wrapped once by initializeContext, which getContext and both onAttach
 * overloads call; the component manager is created under a lock at most once, and the inflater and
 * default ViewModel factory are wrapped through Hilt helpers.
 */
package io.nordadex.stadroid.authentication.login;

import app.di.ComponentHolder;

import app.ui.observers.VoidCallback;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TwoFactorAuthenticationFragment extends Fragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean rootContext;

  /**
   * Read without the lock first; volatile makes a manager published under componentManagerLock
   * visible to that read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the callback runs, so a reattach after detach skips it.
   */
  public boolean injected = false;

  public Hilt_TwoFactorAuthenticationFragment() {
  }

  /**
   * Forwards the layout id to Fragment for default inflation.
   */
  public Hilt_TwoFactorAuthenticationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Example: before attach super.getContext() is null, so with rootContext still false this
    // returns null without building a wrapper.
    if (super.getContext() == null && !rootContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means first attach; otherwise its activity must be the one now attaching, or
    // this throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // The flag check makes the callback run once per fragment instance even if both overloads are
    // invoked.
    if (!injected) {
      injected = true;
      VoidCallback voidCallback = (VoidCallback) generatedComponent();
      TwoFactorAuthenticationFragment twoFactorAuthenticationFragment = (TwoFactorAuthenticationFragment) this;
      voidCallback.run();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      VoidCallback voidCallback = (VoidCallback) generatedComponent();
      TwoFactorAuthenticationFragment twoFactorAuthenticationFragment = (TwoFactorAuthenticationFragment) this;
      voidCallback.run();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag from the base context when the wrapper is first built.
      rootContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory with Hilt's fragment factory for ViewModels requested by this
    // fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

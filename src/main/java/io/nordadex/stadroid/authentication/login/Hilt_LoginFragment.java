/*
 * Base fragment that lazily builds one FragmentComponentManager, wraps its context, and on first
 * attach casts the generated component to LoginFragmentAction and applies it to this fragment as a
 * LoginFragment. Either onAttach overload triggers initializeContext and the one-time apply;
 * getContext returns the wrapper, and inflation and the default ViewModel factory pass through
 * Hilt helpers.
 */
package io.nordadex.stadroid.authentication.login;

import app.di.ComponentHolder;

import app.ui.observers.LoginFragmentAction;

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

public abstract class Hilt_LoginFragment extends Fragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean rootContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LoginFragment() {
  }

  /**
   * Passes the layout id to Fragment so it can inflate that layout by default.
   */
  public Hilt_LoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Lock-free fast path; the lock is taken only while the manager is still null.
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
    // Returns null when the fragment has no base context, unless rootContext keeps the wrapper
    // available.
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
    // Rejects a second attach to another activity, since the existing wrapper was built for the
    // first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Guarded by the flag so the fragment is handed to the action at most once.
    if (!injected) {
      injected = true;
      LoginFragmentAction loginFragmentAction = (LoginFragmentAction) generatedComponent();
      loginFragmentAction.apply((LoginFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      LoginFragmentAction loginFragmentAction = (LoginFragmentAction) generatedComponent();
      loginFragmentAction.apply((LoginFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper built from the inflater and this
    // fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      // Only the first call builds the wrapper; later calls leave it and rootContext unchanged.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      rootContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

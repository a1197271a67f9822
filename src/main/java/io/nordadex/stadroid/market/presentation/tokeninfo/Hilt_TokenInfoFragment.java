/*
 * Connects the token-info fragment to Hilt: it builds a fragment component on first request, wraps
 * the host context so lookups and inflated views can reach that component, and injects members on
 * attach. Either onAttach overload builds the wrapper first and then runs the one-time injection
 * guarded by the injected flag.
 */
package io.nordadex.stadroid.market.presentation.tokeninfo;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tokeninfo.TokenInfoFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_TokenInfoFragment extends Fragment implements ComponentHolder {
  /** Lazily created in {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector runs and never cleared in this class, so at most one injection happens
   * per instance even when both attach callbacks fire.
   */
  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the outer read skips the lock once the manager exists, and the inner
    // check keeps two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Holds the FragmentGetContextFix flag read when the wrapper was built; when true, getContext
   * keeps handing out the cached wrapper after the base context is gone.
   */
  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // After detach super.getContext() is null, so this returns null if isHiltContext is false but
    // the old wrapper if it is true.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    // The superclass runs first so that super.getContext() is set when initContextWrapper reads
    // it.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      TokenInfoFragment_GeneratedInjector injector =
        (TokenInfoFragment_GeneratedInjector) this.generatedComponent();
      TokenInfoFragment fragment = (TokenInfoFragment) this;
      ((TokenInfoFragment_GeneratedInjector) injector).injectTokenInfoFragment();
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives inflated views the Hilt wrapper as their context, letting them reach this
    // fragment's component.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      Context fragmentContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(fragmentContext, this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@Nullable Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A repeat attach must resolve to the activity behind the existing wrapper; a different host
    // fails here instead of reusing a wrapper bound to the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      TokenInfoFragment_GeneratedInjector injector =
        (TokenInfoFragment_GeneratedInjector) this.generatedComponent();
      TokenInfoFragment fragment = (TokenInfoFragment) this;
      ((TokenInfoFragment_GeneratedInjector) injector).injectTokenInfoFragment();
    }
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built with the superclass default passed in as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}

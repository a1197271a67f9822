/*
 * Hilt base for the vertical trade fragment: on attach it wraps the host context, then injects the
 * fragment once through the component it creates lazily. getContext, onGetLayoutInflater and the
 * attach callbacks all share the cached wrapper, and the injected flag keeps the two attach
 * overloads from injecting twice.
 */
package io.nordadex.stadroid.market.presentation.trade;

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

import trade.VerticalTradeFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VerticalTradeFragment extends Fragment implements ComponentHolder {
  /** Lazily created in {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object for creating componentManager; final so all threads contend on one monitor.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  @NonNull
  @Override
  public final Object generatedComponent() {
    // Cheap unsynchronized check first; after locking the field is checked again because another
    // thread may have created the manager meanwhile.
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
   * Set from FragmentGetContextFix when the wrapper is created; true keeps getContext returning
   * the wrapper after detach.
   */
  public boolean isHiltContext;

  @Override
  @Nullable
  public final Context getContext() {
    // Both conditions must hold for null: no base context, and no request to keep the wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    // Runs first so the base context is available when the wrapper is built from it.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // The flag flips before the injector call, so a second attach callback sees true and skips
      // injection.
      injected = true;
      VerticalTradeFragment_GeneratedInjector injector =
        (VerticalTradeFragment_GeneratedInjector) this.generatedComponent();
      VerticalTradeFragment fragment = (VerticalTradeFragment) this;
      ((VerticalTradeFragment_GeneratedInjector) injector).injectVerticalTradeFragment();
    }
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a Hilt wrapper so inflated views carry this fragment's component
    // in their context.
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
    // Passes on the first attach, when no wrapper exists yet; afterwards the activity found
    // through the wrapper must be the one now attaching.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      VerticalTradeFragment_GeneratedInjector injector =
        (VerticalTradeFragment_GeneratedInjector) this.generatedComponent();
      VerticalTradeFragment fragment = (VerticalTradeFragment) this;
      ((VerticalTradeFragment_GeneratedInjector) injector).injectVerticalTradeFragment();
    }
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is handed to Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}

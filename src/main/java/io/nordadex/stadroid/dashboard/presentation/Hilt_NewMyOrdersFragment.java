/*
 * Abstract Fragment base that connects NewMyOrdersFragment to Hilt. It builds one
 * FragmentComponentManager on demand and wraps the host context in a FragmentContextWrapper when
 * the fragment is attached. On first attach it casts the component to
 * NewMyOrdersFragment_GeneratedInjector and calls onRefresh. The context wrapper, created in
 * onAttach, backs getContext, and onGetLayoutInflater clones the inflater onto a wrapper tied to
 * this fragment. The subclass must be NewMyOrdersFragment, because onAttach casts this to it.
 */
package io.nordadex.stadroid.dashboard.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.exbito.app.R;

import components.NewMyOrdersFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_NewMyOrdersFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Holds the single wrapper made by ensureContext; getContext returns it rather than the base
   * context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextAvailable;
  /**
   * Read without the lock first, so it is volatile to publish a fully built manager across
   * threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Prevents a repeat onRefresh call when onAttach runs again or both overloads fire.
   */
  public boolean injected = false;

  public Hilt_NewMyOrdersFragment() {
    // Fragment uses this layout id to inflate fragment_my_orders_list by default.
    super(R.layout.fragment_my_orders_list);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null when the base context is missing and contextAvailable is false; otherwise it
    // falls through to the wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from FragmentGetContextFix once, when the wrapper is first created.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Re-attaching to a different activity than the saved wrapper's fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      NewMyOrdersFragment_GeneratedInjector injector = (NewMyOrdersFragment_GeneratedInjector) generatedComponent();
      NewMyOrdersFragment fragment = (NewMyOrdersFragment) this;
      injector.onRefresh();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      NewMyOrdersFragment_GeneratedInjector injector = (NewMyOrdersFragment_GeneratedInjector) generatedComponent();
      NewMyOrdersFragment fragment = (NewMyOrdersFragment) this;
      injector.onRefresh();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper per call makes inflated views resolve their context through this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited default factory becomes the delegate for Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

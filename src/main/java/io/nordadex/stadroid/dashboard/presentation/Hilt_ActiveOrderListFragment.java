/*
 * Abstract Fragment base that wires Hilt into ActiveOrderListFragment. Each instance lazily builds
 * one FragmentComponentManager and wraps the host context in a FragmentContextWrapper. On the
 * first attach it casts the component to ActiveOrderListListener and passes this fragment to
 * onActiveOrderSelected. getContext, onAttach and onGetLayoutInflater share the wrapper state,
 * which onAttach creates before any views are inflated. The concrete subclass must be
 * ActiveOrderListFragment, because attach casts this to that type.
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

import app.observers2.ActiveOrderListListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ActiveOrderListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built once by ensureContext and reused afterwards; getContext hands this out instead of the
   * plain base context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  public boolean contextAvailable;
  /**
   * Volatile so the double-checked locking in generatedComponent sees a fully built manager
   * without taking the lock.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before the listener call, so a second onAttach from either overload skips the call.
   */
  public boolean injected = false;

  public Hilt_ActiveOrderListFragment() {
    // Handing the layout id to Fragment lets it inflate fragment_active_order_list by default.
    super(R.layout.fragment_active_order_list);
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
    // This yields null only while there is no base context and contextAvailable is false; once the
    // flag is true, the existing wrapper is still returned after the base context is gone.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is created, from FragmentGetContextFix for the current base
      // context.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with this message when a wrapper from an earlier attach belongs to a different
    // activity; a first attach, with a null wrapper, always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    if (!injected) {
      injected = true;
      ActiveOrderListListener injector = (ActiveOrderListListener) generatedComponent();
      ActiveOrderListFragment fragment = (ActiveOrderListFragment) this;
      injector.onActiveOrderSelected(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      ActiveOrderListListener injector = (ActiveOrderListListener) generatedComponent();
      ActiveOrderListFragment fragment = (ActiveOrderListFragment) this;
      injector.onActiveOrderSelected(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater, so views inflated through the clone see
    // a context tied to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Fragment's own default factory is passed in as the delegate for Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

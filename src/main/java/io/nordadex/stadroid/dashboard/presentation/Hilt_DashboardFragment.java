/*
 * Abstract Fragment base that supplies Hilt wiring for DashboardFragment. A
 * FragmentComponentManager is created lazily under a lock, and a FragmentContextWrapper around the
 * host context is created on attach. On first attach the component is cast to
 * DashboardActionListener and onDashboardAction receives this fragment. getContext and
 * onGetLayoutInflater then reuse or rebuild wrappers around the same fragment. The subclass must
 * be DashboardFragment, since onAttach casts this to it.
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

import app.observers2.DashboardActionListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_DashboardFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Created lazily by ensureContext; once set it is never replaced, even if the base context
   * changes.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextAvailable;

  /**
   * Double-checked with componentLock: the volatile read skips locking after the first creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Makes the listener call one-time per instance, whichever onAttach overload runs first.
   */
  public boolean injected = false;

  /**
   * Leaves the content layout unset, so a subclass using this constructor must supply its own
   * view.
   */
  public Hilt_DashboardFragment() {
  }

  /**
   * The layout id is passed on to Fragment, which inflates it by default.
   */
  public Hilt_DashboardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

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
    // A null base context gives null here only while contextAvailable is false; otherwise the
    // wrapper is made if needed and returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is fixed when the wrapper is first built and is not re-read afterwards.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A second attach to a different activity fails here; the first attach has no wrapper and
    // passes.
    Preconditions
        .checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    if (!injected) {
      injected = true;
      DashboardActionListener injector = ((DashboardActionListener) generatedComponent());
      DashboardFragment fragment = (DashboardFragment) this;
      injector.onDashboardAction(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      DashboardActionListener injector = ((DashboardActionListener) generatedComponent());
      DashboardFragment fragment = (DashboardFragment) this;
      injector.onDashboardAction(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new context wrapper on each call and clones the inflater around it.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment's inherited factory is wrapped as the delegate inside Hilt's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

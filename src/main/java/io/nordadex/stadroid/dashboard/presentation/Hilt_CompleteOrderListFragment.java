/*
 * Abstract Fragment base that sets up Hilt for CompleteOrderListFragment. It keeps one lazily
 * created FragmentComponentManager and a FragmentContextWrapper around the host context. On first
 * attach it casts the component to CompleteOrderListListener and calls onCompleteOrderAction with
 * this fragment. Both onAttach overloads create the wrapper before injection, and later calls to
 * getContext and onGetLayoutInflater rely on that. The concrete subclass must be
 * CompleteOrderListFragment, or the cast in onAttach fails.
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

import app.observers2.CompleteOrderListListener;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CompleteOrderListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Stays null until the first ensureContext call, then holds the same wrapper for the rest of
   * this instance's life.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextAvailable;

  /**
   * Volatile pairs with componentLock, so at most one manager is created even if
   * generatedComponent races across threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards the listener call; it is flipped before the call, so each instance makes the call at
   * most once.
   */
  public boolean injected = false;

  public Hilt_CompleteOrderListFragment() {
    // Fragment inflates fragment_complete_order_list from this id in its default view creation.
    super(R.layout.fragment_complete_order_list);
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
    // With no base context the result is null unless contextAvailable was set true earlier; in
    // that case the saved wrapper is returned.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // True only when FragmentGetContextFix reports the fix disabled for this context, and then
      // getContext keeps returning the wrapper.
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // When this fragment is re-attached, the old wrapper must point at the same activity, or this
    // check fails with the message.
    Preconditions
        .checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    if (!injected) {
      injected = true;
      CompleteOrderListListener injector = ((CompleteOrderListListener) generatedComponent());
      CompleteOrderListFragment fragment = (CompleteOrderListFragment) this;
      injector.onCompleteOrderAction(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    if (!injected) {
      injected = true;
      CompleteOrderListListener injector = ((CompleteOrderListListener) generatedComponent());
      CompleteOrderListFragment fragment = (CompleteOrderListFragment) this;
      injector.onCompleteOrderAction(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fresh fragment-bound wrapper, so inflated views resolve the
    // fragment's context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the factory from Fragment as its fallback delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Provides Hilt wiring for a fragment, with an optional layout id through the second constructor.
 * generatedComponent creates its FragmentComponentManager on first use and reuses it after. The
 * first attach builds a Hilt context wrapper through ensureContextWrapper, casts the component to
 * AlphaRealityNavigationListener and calls onNavigateBack; the injected flag stops repeats.
 * getContext and onGetLayoutInflater serve Hilt wrappers, and Hilt's fragment factory wraps the
 * default view model factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kyc2.AlphaRealityNavigationListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AlphaRealityFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_AlphaRealityFragment() {
    super();
  }

  public Hilt_AlphaRealityFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Two null checks around componentLock: the outer one avoids locking after setup, the inner
    // one makes a second racing thread reuse the manager the first built.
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

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Before attach there is no base context and hasHiltContext is false, so null comes back;
    // otherwise ensureContextWrapper runs and its wrapper is returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Only the first of the two onAttach overloads to arrive here calls onNavigateBack; the flag
    // is set before the call.
    if (!injected) {
      injected = true;
      ((AlphaRealityNavigationListener) generatedComponent()).onNavigateBack();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the base inflater in a new Hilt context, so inflated views see Hilt's
    // context rather than the host's.
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Runs its body once, using the base context present at that moment; the wrapper is kept for
    // later attaches.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when its activity is the one attaching; for a wrapper
    // from activity A, attaching to B throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AlphaRealityNavigationListener) generatedComponent()).onNavigateBack();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns Hilt's fragment factory wrapped around Fragment's default one.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Connects a fragment to Hilt, taking an optional layout id through its int constructor. A
 * FragmentComponentManager is created lazily in generatedComponent and kept per instance. On the
 * first attach, ensureContextWrapper wraps the base context and the component, cast to
 * AlphaRealityActionListener, gets onActionRequested called. getContext returns the wrapper,
 * onGetLayoutInflater inflates through a Hilt wrapper, and view models come from Hilt's fragment
 * factory over the default one.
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

import kyc2.AlphaRealityActionListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AlphaRealityRequirementFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_AlphaRealityRequirementFragment() {
    super();
  }

  public Hilt_AlphaRealityRequirementFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Volatile field plus a second check under componentLock: two threads that both read null
    // still create only one manager.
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
    // Returns null when there is no base context and hasHiltContext is false, the state before the
    // first attach; any other case builds the wrapper if needed and returns it.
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
    // Setting the flag before the call means onActionRequested runs once, even though both
    // onAttach overloads reach this block.
    if (!injected) {
      injected = true;
      ((AlphaRealityActionListener) generatedComponent()).onActionRequested();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new Hilt wrapper is made around the base inflater per call; the inflater clone uses it as
    // its context.
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Creates the wrapper and reads the FragmentGetContextFix flag into hasHiltContext on the
    // first call; later calls do nothing.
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
    // First attach passes with a null wrapper; later, a wrapper built under activity A accepts A
    // and throws IllegalStateException for any other activity B.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AlphaRealityActionListener) generatedComponent()).onActionRequested();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

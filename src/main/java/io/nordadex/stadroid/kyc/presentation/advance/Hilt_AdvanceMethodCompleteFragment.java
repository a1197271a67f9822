/*
 * Supplies Hilt plumbing for a fragment whose layout, if any, comes through the int constructor.
 * generatedComponent lazily creates a single FragmentComponentManager per instance. Attaching
 * builds a Hilt context wrapper via ensureContextWrapper, then casts the component to
 * ActionCallback and calls onComplete, only on the first attach. getContext and
 * onGetLayoutInflater return Hilt wrappers, and getDefaultViewModelProviderFactory swaps in Hilt's
 * fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance;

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

import app.advance.ActionCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AdvanceMethodCompleteFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_AdvanceMethodCompleteFragment() {
    super();
  }

  public Hilt_AdvanceMethodCompleteFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read skips the lock once a manager exists; the second check inside
    // componentLock stops two racing threads from building two managers.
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
    // Null before the first attach, when there is no base context and hasHiltContext is still
    // false; in every other case the wrapper is built if missing and returned.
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
    // The onAttach overload that runs first fires onComplete and sets the flag, so the other
    // overload and later attaches do not repeat it.
    if (!injected) {
      injected = true;
      ((ActionCallback) generatedComponent()).onComplete();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the base inflater on each call, so views this fragment
    // inflates get a Hilt context.
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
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
    // Rejects reattaching to another activity: a wrapper built under activity A lets A through,
    // but activity B throws IllegalStateException; with no wrapper yet the check passes.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ActionCallback) generatedComponent()).onComplete();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

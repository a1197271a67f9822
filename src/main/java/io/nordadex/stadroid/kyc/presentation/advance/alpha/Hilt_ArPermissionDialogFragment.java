/*
 * Adds Hilt support to a DialogFragment that relies on the default constructor. generatedComponent
 * builds one FragmentComponentManager per instance on first use. Attaching creates a Hilt context
 * wrapper through ensureContextWrapper, then casts the component to AlphaRealityCompleteListener
 * and calls onComplete, guarded by the injected flag so it happens once. getContext and
 * onGetLayoutInflater return Hilt wrappers, and view models use Hilt's fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kyc2.AlphaRealityCompleteListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ArPermissionDialogFragment extends DialogFragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The unlocked check is cheap after setup; the locked recheck keeps two threads that both saw
    // null from creating separate managers.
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
    // Null before the first attach, when the base context is missing and hasHiltContext is false;
    // otherwise the wrapper is created if absent and returned.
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
    // The first onAttach overload to run calls onComplete; the other finds the flag set and skips
    // it, as does any later attach.
    if (!injected) {
      injected = true;
      ((AlphaRealityCompleteListener) generatedComponent()).onComplete();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated dialog views get a fresh Hilt wrapper around the base inflater, made on every call.
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Builds the wrapper and sets hasHiltContext only while the wrapper is still null.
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
    // Passes while no wrapper exists; afterwards only the activity the wrapper was built under may
    // attach, and a different one throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AlphaRealityCompleteListener) generatedComponent()).onComplete();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is returned, wrapping DialogFragment's default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

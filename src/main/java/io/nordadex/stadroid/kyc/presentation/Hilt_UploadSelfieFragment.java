/*
 * Gives a fragment that inflates R.layout.fragment_upload_selfie its Hilt plumbing.
 * generatedComponent lazily creates one FragmentComponentManager per instance. On attach,
 * ensureContextWrapper builds a Hilt context wrapper, then the component is cast to
 * OnRetryListener and onRetry runs, once per instance. getContext and onGetLayoutInflater hand out
 * Hilt wrappers instead of the host context, and view models come from Hilt's fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.kyc.async.OnRetryListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UploadSelfieFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_UploadSelfieFragment() {
    // Fixes the layout, so Fragment inflates fragment_upload_selfie as the default view.
    super(R.layout.fragment_upload_selfie);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field: if two threads both see null, only the first
    // inside componentLock creates the manager, and both share it.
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
    // Null only while there is no base context and hasHiltContext (the FragmentGetContextFix flag)
    // is false, as before the first attach; otherwise the wrapper is built if missing and
    // returned.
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
    // Whichever onAttach overload runs first makes the onRetry call; the flag makes the other
    // overload, and any reattach, skip it.
    if (!injected) {
      injected = true;
      ((OnRetryListener) generatedComponent()).onRetry();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Built once from the base context and not cleared here, so a reattach reuses the first
    // wrapper.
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
    // A first attach passes since the wrapper is null; with a wrapper built under activity A,
    // reattaching to A passes and attaching to B throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((OnRetryListener) generatedComponent()).onRetry();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

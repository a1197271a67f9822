/*
 * Adds a fragment component to a BottomSheetDialogFragment. generatedComponent builds a
 * FragmentComponentManager on first use under componentLock and returns its component. Each attach
 * caches a context wrapper holding this fragment and, once per instance, passes the fragment to
 * SubmitEmailCallback.onEmailSubmitted via the component. The sheet's getContext and inflater
 * return wrapped contexts, and view models use the library's fragment factory with the superclass
 * factory as its delegate.
 */
package io.nordadex.stadroid.profile.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.profile.coroutines.SubmitEmailCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SubmitEmailBottomSheetFragment extends BottomSheetDialogFragment implements
    GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  /**
   * Null until generatedComponent first runs; volatile so that a thread skipping the lock still
   * sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Each call asks the same manager, so repeated calls reach the component built for this
    // instance.
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: before the sheet attaches, super.getContext() is null and hasHiltContext is false,
    // so the result is null and no wrapper is built.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // A retained sheet reattached to a new activity fails here, because the cached wrapper still
    // resolves to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // injected is true once either overload has run, so onEmailSubmitted receives this fragment
    // only once, even if attach happens twice.
    if (!injected) {
      injected = true;
      SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment = (SubmitEmailBottomSheetFragment) this;
      ((SubmitEmailCallback) generatedComponent()).onEmailSubmitted(submitEmailBottomSheetFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment = (SubmitEmailBottomSheetFragment) this;
      ((SubmitEmailCallback) generatedComponent()).onEmailSubmitted(submitEmailBottomSheetFragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a fresh fragment-aware wrapper lets views inflated in the sheet reach this
    // fragment's scope.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

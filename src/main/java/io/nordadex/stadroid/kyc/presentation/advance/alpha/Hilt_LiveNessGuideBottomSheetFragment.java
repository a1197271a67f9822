/*
 * Gives a BottomSheetDialogFragment Hilt support, with an optional layout id through the int
 * constructor. generatedComponent lazily creates one FragmentComponentManager per instance. On the
 * first attach ensureContextWrapper wraps the base context, and the component is cast to
 * LiveNessListener and onFinished is called; the injected flag blocks repeats. getContext and
 * onGetLayoutInflater serve Hilt wrappers, and view models are made by Hilt's fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import kyc2.LiveNessListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LiveNessGuideBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_LiveNessGuideBottomSheetFragment() {
    super();
  }

  public Hilt_LiveNessGuideBottomSheetFragment(int contentLayoutId) {
    // Forwards the layout id to BottomSheetDialogFragment.
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: once the volatile field is set no lock is taken, and inside
    // componentLock a second null test keeps the manager to one.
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
    // Before the first attach this yields null, since the base context is absent and
    // hasHiltContext is false; afterwards the wrapper is returned, built first if missing.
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
    // onFinished runs for whichever onAttach overload comes first; the flag, set beforehand, makes
    // the other skip it.
    if (!injected) {
      injected = true;
      ((LiveNessListener) generatedComponent()).onFinished();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the base inflater in a new Hilt context per call so the sheet's inflated views use it.
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Only acts while the wrapper is null, so the first base context seen is the one it keeps.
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
    // A null wrapper lets the first attach through; a wrapper from activity A then accepts A again
    // but throws IllegalStateException for activity B.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((LiveNessListener) generatedComponent()).onFinished();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built around the bottom sheet's default factory and returned.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

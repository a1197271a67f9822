/*
 * Ties this fragment's context, layout inflater and default ViewModel factory to a lazily built
 * FragmentComponentManager. On the first attach it casts the component to NoArgCallback and calls
 * onAction once. Each attach builds the context wrapper before that call, and the injected flag
 * limits the call to one run per instance.
 */
package io.nordadex.stadroid.kyc.presentation.userkyclevel;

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

import app.kyc.level.NoArgCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UserKycLevelFragment extends Fragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_UserKycLevelFragment() {
  }

  public Hilt_UserKycLevelFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Double-checked locking on the volatile componentManager: the second null check inside
   * componentLock stops two threads that both saw null from each creating a manager.
   */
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

  /**
   * Returns null only while the superclass has no context and hasParentContext is false; otherwise
   * it returns the wrapper, never the raw context.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initContextWrapper();
    return baseContext;
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = baseContext;
    // Throws IllegalStateException if a wrapper already exists for another activity, for example
    // an instance attached to activity A and later to activity B.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((NoArgCallback) generatedComponent()).onAction();
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    // This overload can also run the Activity one, so the injected flag lets only the first of
    // them make the component call.
    if (!injected) {
      injected = true;
      ((NoArgCallback) generatedComponent()).onAction();
    }
  }

  public final void initContextWrapper() {
    if (baseContext == null) {
      baseContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Clones the inflater into a fresh wrapper on each call, so inflated views see the fragment's
   * wrapped context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

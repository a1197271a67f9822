/*
 * Gives the profile screen, built on BaseSettingFragment, a lazily created fragment component and
 * a context wrapped with this fragment. On attach, the wrapper is built from the base context and
 * cached. Then, once per instance, the component is cast to OnProfileUpdateListener and
 * onProfileUpdated receives this fragment. getContext returns the cached wrapper, inflater clones
 * get fresh wrappers, and view models come from the library's fragment factory over the superclass
 * default.
 */
package io.nordadex.stadroid.profile.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.profile.coroutines.OnProfileUpdateListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ProfileFragment extends BaseSettingFragment implements
    GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stays false unless the library flag reports the context fix disabled; only then does
   * getContext keep the wrapper after the base context is gone.
   */
  public boolean hasHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Callers cast the returned component to the interface they need, as onAttach does with
   * OnProfileUpdateListener.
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
   * Called from getContext and both onAttach overloads, so whichever runs first builds the wrapper
   * and the others reuse it.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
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
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Checked in both overloads because either may run first; the flag ensures onProfileUpdated
    // receives this fragment once.
    if (!injected) {
      injected = true;
      ProfileFragment profileFragment = (ProfileFragment) this;
      ((OnProfileUpdateListener) generatedComponent()).onProfileUpdated(profileFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ProfileFragment profileFragment = (ProfileFragment) this;
      ((OnProfileUpdateListener) generatedComponent()).onProfileUpdated(profileFragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper around the inflater rather than reusing contextWrapper, so each
    // inflater clone carries this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * A Hilt base class for the sessions screen, built on BaseSettingFragment. Attaching wraps the
 * base context in a component-aware wrapper, creates a FragmentComponentManager on first demand,
 * and invokes the generated sessions injector once, guarded by the injected flag. Later getContext
 * calls and the layout inflater use wrapped contexts tied to that component, and view models are
 * built through Hilt's factory.
 */
package io.nordadex.stadroid.more.security.presentation.sessions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import sessionsdi.SessionsFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SessionsFragment extends BaseSettingFragment implements GeneratedComponentManager {

  /**
   * Created once by initContext and kept for the fragment's lifetime. The activity check in
   * onAttach(Activity) compares against it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Caches the FragmentGetContextFix flag. When it is false, getContext gives null once the base
   * context is gone.
   */
  public boolean contextAvailable;

  /**
   * Volatile so the lazily built manager is seen fully constructed by any thread that reads it
   * outside the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();
  /**
   * Flipped before the injector runs, so calls to both onAttach overloads, or repeated attaches,
   * inject only once.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: most calls return without locking, and the second check under
    // componentLock prevents building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Creates the context wrapper on first use.
  public final void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no base context and the flag false, for example before the first attach, null is
    // returned instead of creating a wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      SessionsFragment_GeneratedInjector injector = (SessionsFragment_GeneratedInjector) generatedComponent();
      SessionsFragment fragment = (SessionsFragment) this;
      injector.injectSessionsFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails with IllegalStateException when a wrapper from an earlier attach belongs to another
    // activity.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContext();
    if (!injected) {
      injected = true;
      SessionsFragment_GeneratedInjector injector = (SessionsFragment_GeneratedInjector) generatedComponent();
      SessionsFragment fragment = (SessionsFragment) this;
      injector.injectSessionsFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a Hilt wrapper so that views inflated from it resolve through
    // this fragment's component.
    return  inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models marked for Hilt come from its factory; others fall through to the factory from
    // BaseSettingFragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

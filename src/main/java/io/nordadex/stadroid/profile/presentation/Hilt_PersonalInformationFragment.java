/*
 * Connects a plain androidx Fragment to a fragment component. The component manager is built on
 * first use, and the host context is wrapped with this fragment and cached. Attaching builds that
 * wrapper and then makes one guarded call to onRetry on the component, cast to
 * PersonalInformationFragment_GeneratedInjector. getContext, the cloned layout inflater and the
 * default view model factory all route through the library's fragment-aware helpers. Two
 * constructors pass either nothing or a layout id on to Fragment.
 */
package io.nordadex.stadroid.profile.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import profileinjection.PersonalInformationFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_PersonalInformationFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Cached wrapper around the base context captured at the first attach; later attaches reuse it,
   * and the activity check in onAttach compares against it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * A per-instance lock, so building managers for separate fragments never contends.
   */
  public final Object componentLock = new Object();

  /**
   * Flipped before the component call, so a throw from onRetry still leaves it true and setup is
   * not retried on the next attach.
   */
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
    // Returns null only when no base context exists and the library flag did not ask for the
    // wrapper to outlive detach.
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
    // Rejects attaching this instance to a second activity while the wrapper still points at the
    // first.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The injector takes no argument; the cast still checks this fragment's type.
      PersonalInformationFragment personalInformationFragment = (PersonalInformationFragment) this;
      ((PersonalInformationFragment_GeneratedInjector) generatedComponent()).onRetry();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      PersonalInformationFragment personalInformationFragment = (PersonalInformationFragment) this;
      ((PersonalInformationFragment_GeneratedInjector) generatedComponent()).onRetry();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Hilt_PersonalInformationFragment() {}

  /**
   * Passes contentLayoutId to Fragment, whose default onCreateView then inflates that layout;
   * setup on attach is the same for either constructor.
   */
  public Hilt_PersonalInformationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The library factory wraps the superclass factory and uses it as the fallback for view models
   * it does not build itself.
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

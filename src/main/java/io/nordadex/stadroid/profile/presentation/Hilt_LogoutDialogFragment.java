/*
 * Lets a DialogFragment take part in the fragment component. The component manager is created
 * lazily under a lock, and the attach-time context is wrapped with this fragment so that
 * getContext and inflated views see it. Each onAttach overload checks the injected flag and then
 * calls onRefresh on the component, cast to LogoutDialogFragment_GeneratedInjector. A reattach to
 * a different activity is rejected before setup runs. View models are built through the library's
 * fragment factory, which wraps the superclass default.
 */
package io.nordadex.stadroid.profile.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import profileinjection.LogoutDialogFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_LogoutDialogFragment extends DialogFragment implements
    GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The manager keeps this fragment and produces the component from it when asked.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Runs only while contextWrapper is null, so the first attach fixes both the wrapper and
      // hasHiltContext for the life of the instance.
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
    // A wrapper that is already cached must unwrap to the activity now attaching; a first attach
    // has no wrapper and always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The injector takes no argument; the cast still checks this fragment's type.
      LogoutDialogFragment logoutDialogFragment = (LogoutDialogFragment) this;
      ((LogoutDialogFragment_GeneratedInjector) generatedComponent()).onRefresh();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      LogoutDialogFragment logoutDialogFragment = (LogoutDialogFragment) this;
      ((LogoutDialogFragment_GeneratedInjector) generatedComponent()).onRefresh();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call wraps the inflater's own context afresh, so views inflated by this dialog reach
    // this fragment without touching the cached contextWrapper.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

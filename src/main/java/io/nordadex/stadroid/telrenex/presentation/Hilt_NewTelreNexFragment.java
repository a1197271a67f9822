/*
 * Ties this settings fragment's context, layout inflater and default ViewModel factory to a lazily
 * built FragmentComponentManager. On the first attach it casts the component to NewPnlViewInjector
 * and passes this fragment to inject once. Each attach creates the context wrapper before
 * injecting, and the injected flag stops a second injection.
 */
package io.nordadex.stadroid.telrenex.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.telrenex.ui.NewPnlViewInjector;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NewTelreNexFragment extends BaseSettingFragment implements ComponentHolder {
  public ViewComponentManager.FragmentContextWrapper baseContext;

  public boolean hasParentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Double-checked locking: the volatile field lets the first check run without the lock, and the
   * second check under componentLock keeps racing threads to one manager.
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
   * Returns null only when the superclass has no context and hasParentContext is false; otherwise
   * the wrapper is built if missing and returned.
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
    // Throws IllegalStateException if the existing wrapper belongs to a different activity, as
    // when an instance attached to activity A is attached to activity B.
    Preconditions.checkState(
        baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((NewPnlViewInjector) generatedComponent()).inject((NewTelreNexFragment) this);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Both overloads can fire for one attach; the flag is set before injecting so only the first
    // one injects.
    if (!injected) {
      injected = true;
      ((NewPnlViewInjector) generatedComponent()).inject((NewTelreNexFragment) this);
    }
  }

  /**
   * Runs its body only while baseContext is null, so the wrapper and hasParentContext keep their
   * first values for the life of the instance.
   */
  public final void initContextWrapper() {
    if (baseContext == null) {
      baseContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * A fresh wrapper is made per call and the inflater is cloned into it, so inflated views see the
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

/*
 * Base over BaseSettingFragment that wraps the fragment's context, lazily creates one
 * FragmentComponentManager, and on first attach casts the generated component to Listener and
 * calls onResult. initializeContext builds the wrapper once, and getContext and both onAttach
 * overloads call it before relying on it; the inflater and the default ViewModel factory are also
 * wrapped by Hilt helpers.
 */
package io.nordadex.stadroid.authentication.forgetpassword;

import app.di.ComponentHolder;

import app.ui.clicks.Listener;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ForgetPasswordFragment extends BaseSettingFragment implements ComponentHolder {
  /**
   * Built once by initializeContext and reused by every later getContext.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * True when the FragmentGetContextFix flag is disabled; getContext then returns the wrapper even
   * after the base context goes null.
   */
  public boolean rootContext;

  /**
   * Volatile so a manager built inside the lock is visible to readers outside it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so two threads that both saw null build only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !rootContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // Fails when a wrapper exists from an earlier attach to a different activity; on first attach
    // the wrapper is null and the check passes.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Runs once even if both onAttach overloads fire.
    if (!injected) {
      injected = true;
      Listener listener = (Listener) generatedComponent();
      ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) this;
      listener.onResult();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      Listener listener = (Listener) generatedComponent();
      ForgetPasswordFragment forgetPasswordFragment = (ForgetPasswordFragment) this;
      listener.onResult();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper tied to this fragment.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      rootContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

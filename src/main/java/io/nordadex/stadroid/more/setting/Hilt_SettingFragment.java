/*
 * A Hilt base class for the settings screen, extending BaseSettingFragment. On attach it builds a
 * component-aware context wrapper and creates one FragmentComponentManager lazily. It then casts
 * the generated component to SettingsSelectionListener and passes this fragment to applySettings,
 * at most once per instance. Wrapped contexts are returned by getContext and used for layout
 * inflation, and view model creation is routed through Hilt.
 */
package io.nordadex.stadroid.more.setting;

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

import app.settings.dialog.SettingsSelectionListener;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingFragment extends BaseSettingFragment implements GeneratedComponentManager {

  /**
   * Set the first time initContext runs and not reset afterwards, so every later getContext
   * returns this same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stores the FragmentGetContextFix flag. A false value makes getContext return null whenever the
   * base context is null.
   */
  public boolean contextAvailable;

  /**
   * Volatile so that the double-checked initialization in generatedComponent is visible across
   * threads without a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();
  /**
   * Marked true before applySettings runs, so the component's applySettings is called once even if
   * both onAttach overloads fire.
   */
  public boolean injected = false;
  
  @Override
  public final Object generatedComponent() {
    // The unlocked check avoids synchronizing once the manager exists. The locked recheck keeps a
    // race from creating two.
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
    // Returns null before any attach, because the flag starts false and no base context exists
    // yet.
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
      SettingsSelectionListener injector = (SettingsSelectionListener)
        generatedComponent();
      SettingFragment fragment = (SettingFragment) this;
      // The generated component is cast to SettingsSelectionListener here, and applySettings
      // receives this fragment instance.
      injector.applySettings(fragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException if this fragment is attached again to a different activity than
    // the one its wrapper was built for.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContext();
    if (!injected) {
      injected = true;
      SettingsSelectionListener injector = (SettingsSelectionListener)
        generatedComponent();
      SettingFragment fragment = (SettingFragment) this;
      injector.applySettings(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto a wrapper context lets the views this fragment inflates reach its Hilt
    // component.
    return  inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and delegates other view model classes to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

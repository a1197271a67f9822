/*
 * A base fragment that connects this screen to Hilt and inflates the
 * software_second_factor_steps_configure layout. On attach it builds a component-aware context
 * wrapper, creates one FragmentComponentManager on demand, and runs the generated injector at most
 * once, guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views see the fragment's component. Both the wrapper and the
 * manager are reused for the rest of the fragment's lifetime.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.exbito.app.R;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import stepsdi.SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SoftwareSecondFactorStepsConfigureFragment extends Fragment implements GeneratedComponentManager {

  /**
   * Assigned only by initContext and never cleared here, so any later attach reuses it.
   * onAttach(Activity) checks that it still belongs to the same activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the FragmentGetContextFix flag. When it is false, getContext returns null whenever the
   * base context is absent, instead of returning a stale wrapper.
   */
  public boolean contextAvailable;

  /**
   * Volatile so that the double-checked creation in generatedComponent publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();
  /**
   * Set before injection runs, so whichever onAttach overload arrives first performs the injection
   * and the other one skips it.
   */
  public boolean injected = false;
  
  public Hilt_SoftwareSecondFactorStepsConfigureFragment(){
    // Passing the layout id lets the base Fragment inflate this layout in its default
    // onCreateView.
    super(R.layout.software_second_factor_steps_configure);
  }
  
  @Override
  public final Object generatedComponent() {
    // The outer unsynchronized check keeps later calls lock-free. The inner check under the lock
    // stops two threads from each creating a manager.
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
    // Before the first attach the flag is still false, so null is returned rather than a wrapper
    // built around a missing context.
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
      SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector injector =
          (SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector) generatedComponent();
      SoftwareSecondFactorStepsConfigureFragment fragment = (SoftwareSecondFactorStepsConfigureFragment) this;
      injector.injectSoftwareSecondFactorStepsConfigureFragment();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Throws IllegalStateException when an existing wrapper points at a different activity, as
    // happens when a retained fragment is reattached.
    Preconditions.checkState(
        wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initContext();
    if (!injected) {
      injected = true;
      SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector injector =
          (SoftwareSecondFactorStepsConfigureFragment_GeneratedInjector) generatedComponent();
      SoftwareSecondFactorStepsConfigureFragment fragment = (SoftwareSecondFactorStepsConfigureFragment) this;
      injector.injectSoftwareSecondFactorStepsConfigureFragment();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper context so that views inflated by this fragment can reach
    // its Hilt component.
    return  inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt view models and hands any other view model class to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

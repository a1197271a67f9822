/*
 * Serves as the base fragment for CompanyBankAccountStep and connects it to a per-fragment
 * component. On attach, it wraps the host context in a FragmentContextWrapper and then injects the
 * fragment once through CompanyBankAccountStep_GeneratedInjector. The component manager is created
 * lazily under double-checked locking. The wrapper is returned from getContext() and also backs
 * the layout inflater and the default ViewModel factory.
 */
package io.nordadex.stadroid.kyc.legalentitie;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.CompanyBankAccountStep_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CompanyBankAccountStep extends Fragment implements GeneratedComponentManager {
  /**
   * Stays null until the first ensureContextWrapper() call and is never cleared here, so after the
   * first attach every later attach reuses the same wrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set together with the wrapper; when true, getContext() keeps returning the wrapper even after
   * the framework context has gone null.
   */
  public boolean contextIsValid;

  /** Created lazily by {@link #generatedComponent()}. */
  public volatile FragmentComponentManager componentManager;

  /** Guards the lazy creation of {@link #componentManager}. */
  public final Object componentLock = new Object();

  // Used to make sure we inject the Fragment only once.
  public boolean injected = false;

  public Hilt_CompanyBankAccountStep() {
    super();
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists; the inner check stops two threads
    // that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // For example, before attach the framework context is null and the flag is false, so null is
    // returned. After attach the wrapper is returned. After detach, null comes back unless
    // contextIsValid was set true.
    if (super.getContext() == null && !contextIsValid) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    // The framework attach runs first, then the wrapper is ensured, and only then does injection
    // take place.
    super.onAttach(context);
    ensureContextWrapper();
    // The flag is set before injecting, so this block and its twin in onAttach(Activity) inject at
    // most once per instance.
    if (!injected) {
      injected = true;
      CompanyBankAccountStep_GeneratedInjector injector = (CompanyBankAccountStep_GeneratedInjector) generatedComponent();
      CompanyBankAccountStep step = (CompanyBankAccountStep) this;
      injector.injectCompanyBankAccountStep();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning the inflater with the fragment's context wrapper gives views inflated through it
    // that wrapper as their context, instead of the plain host context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * This runs lazily from both onAttach overloads and from getContext(), and only the first call
   * builds anything. contextIsValid is computed at that moment from the framework context, so it
   * reflects the first attach.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextIsValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Forwards the layout id to Fragment; the fields start in the same state as with the no-argument
   * constructor.
   */
  public Hilt_CompanyBankAccountStep(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is captured before ensureContextWrapper() runs, so the check compares against an
    // earlier attach. On a first attach the wrapper is null and the check passes. If the fragment
    // was first attached to activity A and is now attached to activity B, findActivity returns A,
    // which is not B, and checkState fails with this message.
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      CompanyBankAccountStep_GeneratedInjector injector = (CompanyBankAccountStep_GeneratedInjector) generatedComponent();
      CompanyBankAccountStep step = (CompanyBankAccountStep) this;
      injector.injectCompanyBankAccountStep();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed in as the fallback, and DefaultViewModelFactories
    // wraps it together with this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

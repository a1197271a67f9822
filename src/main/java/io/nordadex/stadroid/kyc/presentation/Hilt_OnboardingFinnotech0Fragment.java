/*
 * Base class that joins a fragment to Hilt's fragment component and gives its subclass a
 * ViewComponentManager-wrapped context. Attaching creates the wrapper once, rejects a re-attach to
 * a different activity, and calls DialogDismisser.dismiss() on the component a single time.
 * generatedComponent() builds the FragmentComponentManager lazily under double-checked locking.
 * getContext(), the inflater and the default ViewModel factory return the wrapper or Hilt's
 * factory instead of the plain host values.
 */
package io.nordadex.stadroid.kyc.presentation;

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

import app.kyc.async.DialogDismisser;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnboardingFinnotech0Fragment extends Fragment
    implements ComponentHolder {
  /**
   * The first wrapper is retained for the rest of the fragment's life; onAttach(Activity) compares
   * new hosts against the activity inside it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Flag read from FragmentGetContextFix for the same base context that was wrapped; when true,
   * getContext() does not fall back to null after detach.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Reads super.getContext() because the overridden getContext() would call this method again
   * while no wrapper exists yet.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Not yet attached and flag false gives null; every other path builds the wrapper if needed
    // and returns it.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  // `LayoutInflater`s are tied to `Context`s and so if we wrap the base context
  // with `ViewComponentManager`'s then they wouldn't get the appropriate `Context`s. So we have to
  // return a `LayoutInflater` that creates views with the correct wrapped context.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater in a new wrapper and returns the clone, not the inflater from
    // super.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // Only a repeat attach can throw here. For example, a wrapper made around activity A followed
    // by onAttach(B) fails the check, since findActivity yields A.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Guards against a double call: androidx's onAttach(Context) forwards to onAttach(Activity),
    // so both overrides can run for one attach.
    if (!injected) {
      injected = true;
      // The cast raises ClassCastException if the component does not implement DialogDismisser.
      DialogDismisser injector = (DialogDismisser) generatedComponent();
      OnboardingFinnotech0Fragment fragment = (OnboardingFinnotech0Fragment) this;
      injector.dismiss();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      DialogDismisser injector = (DialogDismisser) generatedComponent();
      OnboardingFinnotech0Fragment fragment = (OnboardingFinnotech0Fragment) this;
      injector.dismiss();
    }
  }

  /**
   * Starts false and is set by whichever overload runs first; it is never cleared.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The outer check lets calls skip the lock once the volatile field is set; the inner check
    // stops a second thread from creating another manager.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the framework's factory, which it is given as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Public no-argument constructor, needed when the framework re-creates the fragment.
   */
  public Hilt_OnboardingFinnotech0Fragment() {
  }

  public Hilt_OnboardingFinnotech0Fragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Base class that attaches a fragment to Hilt's fragment component and supplies a
 * ViewComponentManager context wrapper in place of the raw host context. Both onAttach overloads
 * build the wrapper, and the Activity overload also checks that a re-attach targets the same
 * activity. Each overload then calls ErrorCallback.onError() on the component, with a shared flag
 * keeping that to a single call per instance. The component manager is created on first use under
 * a lock, and getContext(), the inflater and the ViewModel factory are all routed through the
 * wrapper or Hilt's factory.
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

import app.kyc.async.ErrorCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EvidenceIrAddresseFragment extends Fragment
    implements ComponentHolder {
  /**
   * Set only inside ensureContextWrapper() and never cleared, so it keeps wrapping the first host
   * context the fragment had.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Records FragmentGetContextFix.isFragmentGetContextFixDisabled for the same base context that
   * was wrapped; getContext() reads it to decide whether a detached fragment returns null.
   */
  public boolean contextReady;

  /**
   * volatile so the unlocked read in generatedComponent() sees a fully built manager published by
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when there is no base context and the flag is false. If the flag is true,
    // a detached fragment still gets the wrapper from its last attach.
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
    // A new wrapper is built around the inflater on each call instead of reusing contextWrapper,
    // and the clone is returned, not the inflater from super.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // Throws only on a repeat attach: for example, a wrapper built around activity A followed by
    // onAttach(B) finds A, which is not B, so checkState fails with the message below.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Both overloads can run for one attach, because androidx's onAttach(Context) forwards to
    // onAttach(Activity); the flag is never reset, so the call happens once per instance.
    if (!injected) {
      injected = true;
      // generatedComponent() may create the manager here; the cast throws ClassCastException if
      // the component does not implement ErrorCallback.
      ErrorCallback injector = (ErrorCallback) generatedComponent();
      EvidenceIrAddresseFragment fragment = (EvidenceIrAddresseFragment) this;
      injector.onError();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ErrorCallback injector = (ErrorCallback) generatedComponent();
      EvidenceIrAddresseFragment fragment = (EvidenceIrAddresseFragment) this;
      injector.onError();
    }
  }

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

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the framework's default factory, which it receives as its
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_EvidenceIrAddresseFragment() {
  }

  /**
   * Passes the layout id to Fragment, whose default onCreateView inflates it.
   */
  public Hilt_EvidenceIrAddresseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

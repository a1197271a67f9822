/*
 * Base class that plugs a fragment into Hilt's fragment component and replaces the raw host
 * context with a ViewComponentManager wrapper. The attach callbacks create that wrapper once,
 * check that a second attach names the same activity, and call
 * SelfieCapturedListener.onSelfieCaptured() a single time on the component. The component is
 * obtained from a FragmentComponentManager that generatedComponent() creates lazily under a lock.
 * getContext(), the layout inflater and the ViewModel factory all pass through the wrapper or
 * Hilt's factory.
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

import app.kyc.async.SelfieCapturedListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EvidenceIrFixedPhoneFragment extends Fragment
    implements ComponentHolder {
  /**
   * Built from the first base context and never replaced; later attaches are checked against the
   * activity it wraps.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the flag from FragmentGetContextFix for the wrapped context; if true, getContext()
   * returns the retained wrapper even after the base context becomes null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  /**
   * Dedicated monitor for creating componentManager; it is final, so every thread locks the same
   * object.
   */
  public final Object componentLock = new Object();

  /**
   * Idempotent: once contextWrapper is set, later calls change nothing, so the first host context
   * wins. It reads super.getContext() to avoid recursing through the overridden getContext().
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // The null return happens only when the base context is missing and the flag is false;
    // otherwise the caller always receives the wrapper.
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
    // Because a fresh wrapper is created around the inflater on each call, views inflated through
    // the returned clone get a wrapped context.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // Skipped on the first attach, when contextWrapper is null. For a wrapper around activity A
    // followed by onAttach(B), findActivity returns A, and the state check throws.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // One flag serves both overloads, because androidx's onAttach(Context) calls
    // onAttach(Activity) for activity hosts; it is never reset, so re-attaching does not repeat
    // the call.
    if (!injected) {
      injected = true;
      // This may be the first call to generatedComponent(), which then builds the manager; the
      // cast fails with ClassCastException if the component lacks SelfieCapturedListener.
      SelfieCapturedListener injector = (SelfieCapturedListener) generatedComponent();
      EvidenceIrFixedPhoneFragment fragment = (EvidenceIrFixedPhoneFragment) this;
      injector.onSelfieCaptured();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      SelfieCapturedListener injector = (SelfieCapturedListener) generatedComponent();
      EvidenceIrFixedPhoneFragment fragment = (EvidenceIrFixedPhoneFragment) this;
      injector.onSelfieCaptured();
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside it keeps creation to one manager.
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
    // Hilt's fragment factory receives the framework's default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_EvidenceIrFixedPhoneFragment() {
  }

  /**
   * The layout id goes to Fragment, whose default onCreateView inflates it.
   */
  public Hilt_EvidenceIrFixedPhoneFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

/*
 * Base class that binds a fragment to Hilt's fragment component and makes the subclass use a
 * wrapped context. When the fragment attaches, it creates a ViewComponentManager wrapper once,
 * refuses a re-attach to another activity, and calls
 * FixedPhoneVerifiedListener.onFixedPhoneVerified() on the component exactly once. The component
 * comes from a FragmentComponentManager that is built lazily under double-checked locking.
 * getContext(), the layout inflater and the default ViewModel factory all hand out the wrapper or
 * a Hilt-backed factory instead of the plain host objects.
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

import app.kyc.async.FixedPhoneVerifiedListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EvidenceIrEmailFragment extends Fragment
    implements ComponentHolder {
  /**
   * The wrapper holds onto the first host context; onAttach(Activity) uses it to detect an attach
   * to a different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stores isFragmentGetContextFixDisabled for the first base context; when true, getContext()
   * keeps returning the old wrapper after detach instead of null.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Runs its body only while contextWrapper is null. It uses super.getContext() because this
   * class's getContext() calls back into this method.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before the first attach the base context is null and the flag is still false, so this
    // returns null without creating a wrapper.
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
    // Clones the inflater around a fresh wrapper on every call, so views inflated through it
    // receive the wrapped context, not the one from super.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // contextWrapper is null on the first attach, so this check can fail only on a repeat attach:
    // a wrapper around activity A followed by onAttach(B) throws, since A != B.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Guards the component call across both overloads, since androidx's onAttach(Context) calls
    // onAttach(Activity) when an activity hosts the fragment.
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement
      // FixedPhoneVerifiedListener.
      FixedPhoneVerifiedListener injector = (FixedPhoneVerifiedListener) generatedComponent();
      EvidenceIrEmailFragment fragment = (EvidenceIrEmailFragment) this;
      injector.onFixedPhoneVerified();
    }
  }

  @Override
  public final void onAttach(Context context) {
    // By the time super.onAttach returns, the Activity overload may already have run, so the
    // wrapper exists and injected is true, leaving nothing for this method to do.
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FixedPhoneVerifiedListener injector = (FixedPhoneVerifiedListener) generatedComponent();
      EvidenceIrEmailFragment fragment = (EvidenceIrEmailFragment) this;
      injector.onFixedPhoneVerified();
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The unlocked check avoids locking once the manager exists; the locked re-check prevents two
    // threads from each constructing one.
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
    // The framework's default factory is passed in as Hilt's delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Public no-argument constructor, which the framework uses when it re-creates the fragment.
   */
  public Hilt_EvidenceIrEmailFragment() {
  }

  public Hilt_EvidenceIrEmailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }
}

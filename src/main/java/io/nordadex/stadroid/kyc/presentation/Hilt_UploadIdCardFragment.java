/*
 * Base class that ties a fragment to Hilt's fragment component and fixes its layout to
 * fragment_upload_id_card. When attached, it builds a ViewComponentManager wrapper around the host
 * context once, rejects a re-attach to a different activity, and calls
 * UploadFinishedListener.onUploadFinished() on the component one time. The component manager is
 * created on first use under a lock. getContext(), the layout inflater and the ViewModel factory
 * are served from the wrapper or from Hilt's factory.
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

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.kyc.async.UploadFinishedListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UploadIdCardFragment extends Fragment
    implements ComponentHolder {
  /**
   * Holds the wrapper around the first base context; later attaches are checked against the
   * activity it contains.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Stores the FragmentGetContextFix flag for the wrapped context; when true, getContext() does
   * not return null after detach.
   */
  public boolean contextReady;

  public volatile FragmentComponentManager componentManager;

  /**
   * A final monitor, so every thread that creates componentManager locks the same object.
   */
  public final Object componentLock = new Object();

  /**
   * A no-op after the first successful call. It reads super.getContext() because the overridden
   * getContext() would call back here.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, with the flag false, this returns null and no wrapper is built.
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
    // Returns a clone of the inflater bound to a newly built wrapper, not the inflater from super.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // The check passes while no wrapper exists. A wrapper around activity A followed by
    // onAttach(B) makes findActivity return A, and the check throws with the message below.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Both overrides can run for one attach, since androidx's onAttach(Context) calls
    // onAttach(Activity); the flag keeps onUploadFinished() to one call per instance.
    if (!injected) {
      injected = true;
      // The cast fails with ClassCastException if the component does not implement
      // UploadFinishedListener.
      UploadFinishedListener injector = (UploadFinishedListener) generatedComponent();
      UploadIdCardFragment fragment = (UploadIdCardFragment) this;
      injector.onUploadFinished();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      UploadFinishedListener injector = (UploadFinishedListener) generatedComponent();
      UploadIdCardFragment fragment = (UploadIdCardFragment) this;
      injector.onUploadFinished();
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field keeps creation to one manager while later calls
    // skip the lock.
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
    // Hilt's factory wraps the framework's default factory and uses it as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * This class has only this constructor, and it always passes R.layout.fragment_upload_id_card,
   * so Fragment's default onCreateView inflates that layout.
   */
  public Hilt_UploadIdCardFragment() {
    super(R.layout.fragment_upload_id_card);
  }
}

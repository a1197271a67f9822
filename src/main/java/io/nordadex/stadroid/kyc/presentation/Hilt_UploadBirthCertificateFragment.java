/*
 * Base class that hooks a fragment into Hilt's fragment component and fixes its layout to
 * fragment_upload_birth_certificate. On attach, it builds a ViewComponentManager wrapper around
 * the host context once, checks that a repeat attach uses the same activity, and calls
 * UploadBirthCertificateFragmentInjector.onRetryRequested() once on the component. The component
 * manager is created lazily under a lock. getContext(), the layout inflater and the default
 * ViewModel factory hand out the wrapper or Hilt's factory.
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

import app.kyc.async.UploadBirthCertificateFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UploadBirthCertificateFragment extends Fragment
    implements ComponentHolder {
  /**
   * Assigned once, from the first base context; onAttach(Activity) uses it to catch an attach to a
   * different activity.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds isFragmentGetContextFixDisabled for the wrapped context; when true, getContext() returns
   * the stored wrapper even without a base context.
   */
  public boolean contextReady;

  /**
   * volatile so the lock-free first read in generatedComponent() never sees a partly constructed
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Does nothing once the wrapper exists. It takes the raw context from super.getContext(), since
   * the overridden getContext() leads back here.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null for an unattached fragment unless the flag is true, in which case the wrapper
    // from the last attach is returned.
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
    // A new wrapper is made around the inflater on every call, and the clone built on it is what
    // gets returned.
    return inflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // If the activity is available we enforce that it's the same activity the fragment is
  // currently associated with. Otherwise, let it be a no-op.
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedActivityContext = contextWrapper;
    // Passes whenever no wrapper exists yet. A wrapper around activity A followed by onAttach(B)
    // makes findActivity return A, which does not match B, so checkState throws.
    Preconditions.checkState(
        wrappedActivityContext == null
            || FragmentComponentManager.findActivity(
                wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    // Both overloads may run for one attach, because androidx's onAttach(Context) calls
    // onAttach(Activity); this flag ensures onRetryRequested() runs only once.
    if (!injected) {
      injected = true;
      // The cast throws ClassCastException if the component does not implement
      // UploadBirthCertificateFragmentInjector.
      UploadBirthCertificateFragmentInjector injector = (UploadBirthCertificateFragmentInjector) generatedComponent();
      UploadBirthCertificateFragment fragment = (UploadBirthCertificateFragment) this;
      injector.onRetryRequested();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      UploadBirthCertificateFragmentInjector injector = (UploadBirthCertificateFragmentInjector) generatedComponent();
      UploadBirthCertificateFragment fragment = (UploadBirthCertificateFragment) this;
      injector.onRetryRequested();
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked test skips synchronization once the manager exists, and
    // the locked test prevents two managers from being created.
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

  /**
   * This class has only this constructor, and it always passes
   * R.layout.fragment_upload_birth_certificate, so Fragment's default onCreateView inflates that
   * layout and no other layout id can be supplied through this class.
   */
  public Hilt_UploadBirthCertificateFragment() {
    super(R.layout.fragment_upload_birth_certificate);
  }
}

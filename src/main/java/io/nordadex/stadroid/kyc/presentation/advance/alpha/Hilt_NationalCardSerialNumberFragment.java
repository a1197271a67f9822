/*
 * Adds Hilt wiring to a fragment that inflates R.layout.fragment_national_card_serial_number.
 * generatedComponent lazily creates one FragmentComponentManager per instance. On attach,
 * ensureContextWrapper wraps the base context, then the component is cast to SerialNumberListener
 * and onSubmitted is called, only the first time. getContext and onGetLayoutInflater provide Hilt
 * wrappers, and getDefaultViewModelProviderFactory returns Hilt's fragment factory.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import kyc2.SerialNumberListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NationalCardSerialNumberFragment extends Fragment implements ComponentHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Should only be initialized once.
  public boolean injected = false;

  public Hilt_NationalCardSerialNumberFragment() {
    // Fragment inflates this fixed layout as its default view.
    super(R.layout.fragment_national_card_serial_number);
  }

  @Override
  public final Object generatedComponent() {
    // The outer check avoids the lock after setup; the inner check under componentLock makes
    // racing threads share one manager, and volatile keeps the outer read sound.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Null only when there is no base context and hasHiltContext is false, as before attach;
    // otherwise the wrapper is ensured and returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Both onAttach overloads pass through here, but the flag lets onSubmitted run only once per
    // instance.
    if (!injected) {
      injected = true;
      ((SerialNumberListener) generatedComponent()).onSubmitted();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater unwrappedlayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return unwrappedlayoutInflater.cloneInContext(
        (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
            unwrappedlayoutInflater, this));
  }

  public final void ensureContextWrapper() {
    // Creates the wrapper from the current base context and reads the FragmentGetContextFix flag,
    // on the first call only; nothing here resets it.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // With no wrapper the check passes; with one built under activity A, attaching to A passes and
    // attaching to activity B throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");

    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SerialNumberListener) generatedComponent()).onSubmitted();
    }
  }

  /** Wraps the default view model factory. */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

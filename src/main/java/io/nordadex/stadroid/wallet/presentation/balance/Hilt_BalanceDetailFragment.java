/*
 * Gives a balance-detail fragment a wrapped context and a step that runs once on attach. Both
 * onAttach overloads build the context wrapper, then cast the fragment component, created on first
 * use, to BalanceDetailFragmentListener and call onBalanceDetailAction() with this fragment. The
 * injected flag limits that call to the first attach path. getContext() and onGetLayoutInflater()
 * expose the wrapper for lookups and inflation, and default view models come through Hilt's
 * fragment factory.
 */
package io.nordadex.stadroid.wallet.presentation.balance;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.balance.BalanceDetailFragmentListener;

public abstract class Hilt_BalanceDetailFragment extends Fragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hiltContextAvailable;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read avoids the lock after creation, and the check
    // under componentLock stops two threads both creating a manager.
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
    // Only the pairing of a missing host context with hiltContextAvailable false yields null; in
    // every other case the wrapper is created if needed and returned.
    if (super.getContext() == null && !hiltContextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag ensures onBalanceDetailAction() runs at most once for this instance, even if
    // onAttach(Activity) also fires.
    if (!injected) {
      injected = true;
      ((BalanceDetailFragmentListener) generatedComponent()).onBalanceDetailAction((BalanceDetailFragment) this);
    }
  }

  public final void ensureContextWrapper() {
    // The wrapper is built once from the first context seen, and the flag is fixed at the same
    // moment, so neither changes on later attaches.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public Hilt_BalanceDetailFragment() {
    super();
  }

  /**
   * Forwards the layout id so Fragment's default onCreateView inflates it through the inflater
   * from onGetLayoutInflater().
   */
  public Hilt_BalanceDetailFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the existing wrapper belongs to a different activity, as
    // with a retained fragment moved to a new host. A first attach, or a reattach to the same
    // activity, passes.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BalanceDetailFragmentListener) generatedComponent()).onBalanceDetailAction((BalanceDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper built from the original, so views inflated for this
    // fragment see the wrapped context.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models requested with no explicit factory are built through Hilt's fragment factory,
    // which wraps the superclass default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}

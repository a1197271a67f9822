/*
 * Attaches a transaction history screen built on BaseSettingFragment to a fragment component that
 * is created lazily and shared by every call to generatedComponent. On the first attach,
 * ensureContextWrapper wraps the base context with this fragment and caches it. Setup then passes
 * the fragment to ReferralHistoryListener.onHistoryEvent, and only once per instance. getContext
 * returns the cached wrapper, while each inflater clone gets its own wrapper. The default view
 * model factory is the library's fragment factory, which delegates to the superclass factory.
 */
package io.nordadex.stadroid.profile.misc.referral.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.referral2.ReferralHistoryListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ReferralTransactionHistoryFragment extends BaseSettingFragment implements
    GeneratedComponentManager {
  /**
   * Built once from the base context and reused by getContext; onGetLayoutInflater builds its own
   * wrapper instead of using this one.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The unlocked read skips the lock once the manager exists. The second read, under
   * componentLock, stops two racing threads from each building a manager.
   */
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

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach the base context is null and hasHiltContext is still false, so this returns
    // null without building a wrapper around a missing context.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Setup hands this fragment to onHistoryEvent. The cast fails for any subclass that is not a
      // ReferralTransactionHistoryFragment.
      ReferralTransactionHistoryFragment referralTransactionHistoryFragment = (ReferralTransactionHistoryFragment) this;
      ((ReferralHistoryListener) generatedComponent()).onHistoryEvent(referralTransactionHistoryFragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ReferralTransactionHistoryFragment referralTransactionHistoryFragment = (ReferralTransactionHistoryFragment) this;
      ((ReferralHistoryListener) generatedComponent()).onHistoryEvent(referralTransactionHistoryFragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}

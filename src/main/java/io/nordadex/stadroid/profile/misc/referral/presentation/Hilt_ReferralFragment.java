/*
 * Gives a referral screen built on BaseSettingFragment three things: a fragment component built on
 * first use, a context wrapper that carries this fragment, and a setup call made once on attach.
 * Both onAttach overloads build the wrapper first. Then, guarded by the injected flag, they cast
 * the component to ReferralRefreshListener and call onReferralRefresh. getContext and the layout
 * inflater hand out wrapped contexts. View models come from the library's fragment factory layered
 * over the superclass factory.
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

import app.referral2.ReferralRefreshListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ReferralFragment extends BaseSettingFragment implements GeneratedComponentManager {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set from the library flag when the wrapper is first built. While it is true, getContext keeps
   * returning the wrapper even after the base context becomes null.
   */
  public boolean hasHiltContext;

  /**
   * Volatile so that the double-checked build in generatedComponent publishes the finished manager
   * to other threads; componentLock guards that build.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the component call and never reset, so setup runs at most once per instance, even
   * if both onAttach overloads run or the fragment attaches again.
   */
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

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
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
    // The first attach passes because no wrapper exists yet. A later attach must resolve to the
    // same activity, or the check fails with this message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // The injector takes no argument; the cast still checks this fragment's type.
      ReferralFragment referralFragment = (ReferralFragment) this;
      ((ReferralRefreshListener) generatedComponent()).onReferralRefresh();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ReferralFragment referralFragment = (ReferralFragment) this;
      ((ReferralRefreshListener) generatedComponent()).onReferralRefresh();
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

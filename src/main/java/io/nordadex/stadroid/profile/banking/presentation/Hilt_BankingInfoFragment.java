/*
 * Wires BankingInfoFragment to Dagger Hilt: a component manager built once on demand, and a
 * context wrapper built from the host context when the fragment attaches. The first attach casts
 * the component to BankingInfoFragmentCallback and calls bind with this instance cast to
 * BankingInfoFragment. Attaching an instance of any other subclass therefore fails with a
 * ClassCastException. Wrapped values are returned from getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory.
 */
package io.nordadex.stadroid.profile.banking.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.banking.callbacks.BankingInfoFragmentCallback;

public abstract class Hilt_BankingInfoFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Reused across attaches, so a second attach compares its activity with this wrapper's instead
     * of replacing it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager componentManager = null;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so bind is called once per instance.
     */
    public boolean attachHandled = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        // Called here too, so a getContext call made inside super.onAttach still gets the wrapper
        // before onAttach reaches its own initContextWrapper.
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Returns the manager's component. The manager is the only lazily built piece, guarded by
        // componentLock.
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // Example: a first attach to activity A leaves a wrapper for A. A later onAttach(B), with
        // B different, makes sameActivity false and checkState fails.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((BankingInfoFragmentCallback) generatedComponent()).bind((BankingInfoFragment) Hilt_BankingInfoFragment.this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Ensures the wrapper exists before the component is used, also when the Activity overload
        // was not called.
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((BankingInfoFragmentCallback) generatedComponent()).bind((BankingInfoFragment) Hilt_BankingInfoFragment.this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

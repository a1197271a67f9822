/*
 * Supplies BankingFullListFragment with a Dagger Hilt component, made on first request, and a
 * fragment-scoped context wrapper made at attach. The first attach, by either onAttach overload,
 * casts the component to BankingFullListFragmentCallback and calls bind with the fragment. Later
 * attaches skip this. getContext returns the wrapper. onGetLayoutInflater and
 * getDefaultViewModelProviderFactory wrap the superclass results with Hilt.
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

import app.banking.callbacks.BankingFullListFragmentCallback;

public abstract class Hilt_BankingFullListFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Null until initContextWrapper first runs with the host context.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean getContextFixDisabled;

    /**
     * Volatile pairs with componentLock for double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager = null;

    public final Object componentLock = new Object();

    public boolean attachHandled = false;

    @Override
    public final Context getContext() {
        // Both conditions must hold for null: no host context, and the fix flag false, which it is
        // by default until initContextWrapper reads it.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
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
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken from the same host context as the wrapper and is not read again
            // later.
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A null wrapper means this is the first attach, so there is nothing to compare.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            // bind runs after the flag is set, so an exception from bind leaves the flag true.
            this.attachHandled = true;
            ((BankingFullListFragmentCallback) generatedComponent()).bind((BankingFullListFragment) Hilt_BankingFullListFragment.this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            ((BankingFullListFragmentCallback) generatedComponent()).bind((BankingFullListFragment) Hilt_BankingFullListFragment.this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a cloned inflater whose context wraps the original inflater's context together
        // with this fragment.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed through as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

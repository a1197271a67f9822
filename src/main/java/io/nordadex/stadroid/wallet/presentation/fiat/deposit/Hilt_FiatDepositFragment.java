/*
 * Joins the fragment, a BaseSettingFragment subclass, to a dependency-injection component and
 * gives it to FiatDepositCallback.onDeposit on first attach. generatedComponent lazily creates one
 * FragmentComponentManager. initContextWrapper wraps the host context once, so getContext and the
 * inflater carry the component. The two onAttach overloads build that wrapper before the one-time
 * callback.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deposit.ui.FiatDepositCallback;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FiatDepositFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Assigned from FragmentGetContextFix when the wrapper is created; true lets getContext return
     * the wrapper after the host context is gone.
     */
    public boolean hasBaseContext;
    /**
     * Volatile, as generatedComponent first checks it without holding the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards onDeposit so it is called once per instance, whichever onAttach overload runs.
     */
    public boolean injected = false;

    public Hilt_FiatDepositFragment() {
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
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Uses super.getContext because the overridden getContext calls this method; the wrapper, once
     * made, is kept.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context base = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public final Context getContext() {
        // Returns null before attach, when the base context is null and no flag was captured as
        // true.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails if a wrapper from an earlier attach belongs to another activity, because that
        // wrapper is reused.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FiatDepositCallback) generatedComponent()).onDeposit((FiatDepositFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FiatDepositCallback) generatedComponent()).onDeposit((FiatDepositFragment) this);
        }
    }

    /**
     * Every call creates a new wrapper around the inflater so that views inflated here can reach
     * the component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

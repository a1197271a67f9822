/*
 * Gives AddBankAccountFragment its Dagger Hilt component and a fragment-bound context wrapper. The
 * component manager is made once, lazily and under a lock, and the wrapper is made from the host
 * context on the first attach. That first attach also casts the component to BankingUpdateListener
 * and hands it the fragment through onBankingUpdated. The attachHandled flag stops either onAttach
 * overload from doing so twice. getContext, onGetLayoutInflater and the view model factory return
 * Hilt-wrapped versions of the defaults.
 */
package io.nordadex.stadroid.profile.banking.presentation;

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

import app.banking.callbacks.BankingUpdateListener;

public abstract class Hilt_AddBankAccountFragment extends BaseSettingFragment implements ComponentHolder {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean getContextFixDisabled;

    /**
     * Volatile and read without the lock in generatedComponent, so a manager published by one
     * thread is seen whole by others.
     */
    public volatile FragmentComponentManager componentManager = null;

    public final Object componentLock = new Object();

    /**
     * Nothing in this class resets it, so a re-attached instance is not handed to the listener
     * again.
     */
    public boolean attachHandled = false;

    @Override
    public final Context getContext() {
        // Returns null when detached before the first wrapper exists. The fix flag is read only
        // while making the wrapper, so it is still false then.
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
        // Each call asks the manager for the component, but the manager itself is created once.
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the raw base context, not the overridden getContext, which would call back
            // into this method.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        // Passes when no wrapper exists yet or when the wrapper's activity is the one being
        // attached.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            BankingUpdateListener listener = (BankingUpdateListener) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddBankAccountFragment fragment = (AddBankAccountFragment) this;
            listener.onBankingUpdated(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            BankingUpdateListener listener = (BankingUpdateListener) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddBankAccountFragment fragment = (AddBankAccountFragment) this;
            listener.onBankingUpdated(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is a clone, and the superclass inflater is left unchanged.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

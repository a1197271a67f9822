/*
 * Provides AddBankCardFragment with a lazily built Dagger Hilt component and a context wrapper
 * bound to the fragment. Attaching creates the wrapper from the host context. Only the first time,
 * it casts the component to BankingActionListener and passes the fragment to onSubmitted. A second
 * attach to a different activity is rejected by a state check. Context, inflater and view model
 * factory lookups go through Hilt wrappers.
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

import app.banking.callbacks.BankingActionListener;

public abstract class Hilt_AddBankCardFragment extends BaseSettingFragment implements ComponentHolder {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Copied from the host context when the wrapper is made. While true, getContext keeps
     * returning the wrapper even after the host context goes null.
     */
    public boolean getContextFixDisabled;

    public volatile FragmentComponentManager componentManager = null;

    /**
     * Used only in generatedComponent, to serialise the first creation of componentManager.
     */
    public final Object componentLock = new Object();

    public boolean attachHandled = false;

    @Override
    public final Context getContext() {
        // Example: on the first call, if the fragment is not attached, super.getContext() is null
        // and the flag is still false, so null comes back and no wrapper is made.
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
        // The manager is cached, and each call still goes through it to get the component.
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
        // Read before initContextWrapper so the comparison uses the wrapper from an earlier
        // attach, not one made from this activity.
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            BankingActionListener listener = (BankingActionListener) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddBankCardFragment fragment = (AddBankCardFragment) this;
            // The listener receives the concrete AddBankCardFragment after the flag is set, so it
            // runs once per instance.
            listener.onSubmitted(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.attachHandled) {
            this.attachHandled = true;
            BankingActionListener listener = (BankingActionListener) generatedComponent();
            // The cast fails fast if this is not the expected subclass
            AddBankCardFragment fragment = (AddBankCardFragment) this;
            listener.onSubmitted(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory, with the superclass default as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Hooks the fragment into a dependency-injection component and passes it to
 * DepositFragmentCallback.onFragmentReady when it first attaches. generatedComponent makes one
 * FragmentComponentManager lazily. initContextWrapper wraps the host context once, for getContext
 * and for the inflater. Both onAttach overloads build that wrapper before the single callback.
 */
package io.nordadex.stadroid.wallet.presentation.fiat.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.exbito.app.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.deposit.ui.DepositFragmentCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_OnlineDepositFiatFragment extends Fragment implements ComponentHolder {
    /**
     * Comes from the FragmentGetContextFix flag at wrapper creation; if true, getContext keeps
     * returning the wrapper once the host context is null.
     */
    public boolean hasBaseContext;
    /**
     * Volatile so that the unlocked check in generatedComponent observes a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures onFragmentReady runs once per instance even if attach happens again.
     */
    public boolean injected = false;

    public Hilt_OnlineDepositFiatFragment() {
        // Gives Fragment fragment_online_deposit_fiat as the layout to inflate for its view.
        super(R.layout.fragment_online_deposit_fiat);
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
     * Built from super.getContext only; the overridden getContext would call back into this
     * method.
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
        // Gives null while the base context is null and the flag is false, as before the first
        // attach.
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
        // A leftover wrapper bound to another activity makes this check fail, since the wrapper is
        // not replaced.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((DepositFragmentCallback) generatedComponent()).onFragmentReady((OnlineDepositFiatFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach comes first so that the base context is present when the wrapper is
        // built.
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((DepositFragmentCallback) generatedComponent()).onFragmentReady((OnlineDepositFiatFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt's DefaultViewModelFactories, keeping the default
        // factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Supplies a settings-style fragment with a dependency component created on first use and a
 * context wrapper created on attach. Attaching wraps the host context and, on the first attach
 * only, casts the component to Refreshable and calls refresh(). getContext returns that wrapper,
 * and inflation and default ViewModel creation are routed through the component as well. A
 * subclass that is not WithdrawDepositTransactionsFragment fails the cast inside onAttach.
 */
package io.nordadex.stadroid.more.history.transactions;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import coroutines.Refreshable;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WithdrawDepositTransactionsFragment extends BaseSettingFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Fixed when the wrapper is built: true when FragmentGetContextFix is disabled, keeping
     * getContext non-null after detach.
     */
    public boolean contextReady;

    /**
     * volatile because the first null check in generatedComponent reads it without holding
     * componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One-way switch: after the first attach, neither onAttach overload calls refresh() again for
     * this instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazy creation; the lock is taken only until the manager exists.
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
        // Example: base context null and contextReady false gives null; base context null and
        // contextReady true gives the wrapper kept from the earlier attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Runs from both onAttach overloads and getContext, but the null check builds the wrapper
        // only once, from the base context set by super.onAttach.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Refreshable refreshable = (Refreshable) generatedComponent();
            WithdrawDepositTransactionsFragment fragment = (WithdrawDepositTransactionsFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Reuse is allowed only when the stored wrapper's activity is this activity; a different
        // activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // The check above must run first, because this call keeps any existing wrapper unchanged.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Refreshable refreshable = (Refreshable) generatedComponent();
            WithdrawDepositTransactionsFragment fragment = (WithdrawDepositTransactionsFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper tied to this fragment, so views it inflates can
        // locate the fragment's component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles ViewModels it knows and falls back to the base factory
        // for the rest.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

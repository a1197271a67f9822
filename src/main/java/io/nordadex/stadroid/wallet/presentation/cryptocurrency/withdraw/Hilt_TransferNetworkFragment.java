/*
 * Connects Hilt injection to the transfer-network fragment, which extends BaseSettingFragment. A
 * FragmentContextWrapper is built once around the host context and returned from getContext. A
 * FragmentComponentManager lazily provides the component, which the first attach casts to
 * TransferNetworkFragmentInjector before calling onAmountChanged. The two onAttach overloads share
 * the wrapper and the injected flag, and the Activity overload additionally rejects attaching to a
 * different activity.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.withdraw.listeners.TransferNetworkFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TransferNetworkFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Records FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context. A
     * true value lets getContext return the wrapper after the fragment's raw context is gone.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the lock-free first check in generatedComponent is safe to read from
     * any thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * A no-op once contextWrapper exists, so re-attaching never rebuilds the wrapper around a new
     * context.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation means at most one manager per instance; after it exists, callers
        // read it without locking.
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
        // Returns null only in the state before attach, when the raw context is null and
        // contextInitialized is false.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The first onAttach overload to run calls onAmountChanged. Setting injected beforehand
        // makes every later pass skip it.
        if (!injected) {
            injected = true;
            TransferNetworkFragmentInjector injector = (TransferNetworkFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            TransferNetworkFragment transferNetworkFragment = (TransferNetworkFragment) this;
            injector.onAmountChanged();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps each inflater in a newly created FragmentContextWrapper for this fragment, so
        // views inflated by the fragment use that context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Rejects a second attach to a different activity: with a wrapper built under activity A,
        // attaching to B fails because findActivity(wrapper) is A. A null wrapper passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            TransferNetworkFragmentInjector injector = (TransferNetworkFragmentInjector) generatedComponent();
            // Checks that this is the expected fragment type.
            TransferNetworkFragment transferNetworkFragment = (TransferNetworkFragment) this;
            injector.onAmountChanged();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through Hilt's fragment factory, given the inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Sets up the security logs fragment, a BaseSettingFragment, with a fragment component that is
 * created lazily and shared by its context, layout inflater and view model factory. Attaching
 * wraps the host context and, the first time only, casts the component to SecurityLogsCallbacks
 * and calls onRefresh. Once the wrapper exists, getContext returns the wrapper rather than the raw
 * host context.
 */
package io.nordadex.stadroid.more.security.presentation.logs;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.securitylogs.SecurityLogsCallbacks;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SecurityLogsFragment extends BaseSettingFragment implements ComponentHolder {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check runs without locking, which keeps the common path cheap after the
        // manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The manager is given this fragment, so the component it yields is tied to
                    // this instance.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperChecked) {
            return null;
        }
        // Builds the wrapper here too if attach has not yet done so.
        ensureContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * False until the wrapper is built, so a fragment that has never been attached and has no host
     * reports null.
     */
    public boolean contextWrapperChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A stored wrapper whose activity differs from the new one means the fragment was kept
        // across hosts, and this fails immediately.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // Marks injection as done before onRefresh, so repeat attaches do not call it again.
            injected = true;
            ((SecurityLogsCallbacks) generatedComponent()).onRefresh();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The Context overload also calls super first, so the host context is available to the
        // wrapper factory.
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecurityLogsCallbacks) generatedComponent()).onRefresh();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

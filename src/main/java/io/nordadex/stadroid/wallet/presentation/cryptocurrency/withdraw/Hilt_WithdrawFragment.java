/*
 * Provides Hilt injection for the withdraw fragment, which extends BaseSettingFragment. A
 * FragmentContextWrapper created once replaces the host context, and the component comes lazily
 * from a FragmentComponentManager. On first attach, the component is cast to
 * WithdrawFragmentCallback and onFragmentAttached is called with this instance typed as
 * WithdrawFragment. Both onAttach overloads share the injected flag and the wrapper, so that call
 * is made once per instance.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.withdraw.listeners.WithdrawFragmentCallback;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WithdrawFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context. If
     * true, getContext keeps returning the wrapper once the raw context turns null.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that a thread skipping the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Only the first call creates the wrapper; this class has no path that clears it.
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
        // Double-checked locking yields exactly one manager per fragment, and the lock is avoided
        // once it exists.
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
        // Null is returned only before attach, when there is no raw context and contextInitialized
        // is still false.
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
        // Only the first overload to get here makes the callback, since injected is set before
        // anything else.
        if (!injected) {
            injected = true;
            WithdrawFragmentCallback withdrawFragmentCallback =
                    (WithdrawFragmentCallback) generatedComponent();
            // Throws ClassCastException if this instance is not a WithdrawFragment; otherwise the
            // typed reference is handed to the callback.
            WithdrawFragment withdrawFragment = (WithdrawFragment) this;
            withdrawFragmentCallback.onFragmentAttached(withdrawFragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps this inflater in a fresh fragment-bound wrapper, so inflated views use
        // the fragment's context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // An instance attached to activity A and later to activity B fails here, since
        // findActivity(wrapper) returns A. The first attach, with a null wrapper, passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            WithdrawFragmentCallback withdrawFragmentCallback =
                    (WithdrawFragmentCallback) generatedComponent();
            WithdrawFragment withdrawFragment = (WithdrawFragment) this;
            withdrawFragmentCallback.onFragmentAttached(withdrawFragment);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View-model creation is delegated to Hilt's fragment factory, which receives the
        // inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Wires Hilt injection into the deposit fragment on top of BaseSettingFragment. The host context
 * is wrapped once in a FragmentContextWrapper, and the fragment's component is built lazily by a
 * FragmentComponentManager. On first attach, that component is cast to DepositActionCallback and
 * its onAction runs. Both onAttach overloads share the wrapper and the injected flag, so this
 * happens once per instance.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.deposit;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import deposit.DepositActionCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DepositFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the first host context. When
     * true, getContext keeps returning the wrapper after the raw context turns null.
     */
    public boolean contextInitialized;

    /**
     * Marked volatile so that the unlocked check in generatedComponent cannot see a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Runs only while contextWrapper is null, and nothing in this class clears it afterwards, so
     * the first host context's wrapper is kept.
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
        // Double-checked locking on componentLock: two threads racing here still create one
        // manager, and later calls skip the lock entirely.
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
        // Before any attach, the raw context is null and contextInitialized is still false, so
        // null is returned rather than wrapping a null context.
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
        // Whichever onAttach overload reaches this first does the injection; the flag, set before
        // the component is fetched, makes the other one skip it.
        if (!injected) {
            injected = true;
            DepositActionCallback depositActionCallback = (DepositActionCallback) generatedComponent();
            // Checks that this is the expected fragment type.
            DepositFragment depositFragment = (DepositFragment) this;
            depositActionCallback.onAction();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a fresh wrapper around this inflater on each call, instead of reusing
        // contextWrapper, so inflated views get a fragment-scoped context.
        return layoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The first attach passes because wrapper is null. A fragment attached to activity A and
        // later to activity B fails here, since findActivity(wrapper) still returns A.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            DepositActionCallback depositActionCallback = (DepositActionCallback) generatedComponent();
            // Checks that this is the expected fragment type.
            DepositFragment depositFragment = (DepositFragment) this;
            depositActionCallback.onAction();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models for this fragment come from Hilt's fragment factory, which is handed the
        // inherited factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

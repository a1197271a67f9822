/*
 * Extends BaseSettingFragment so the security screen gets a fragment component, a context and
 * inflater bound to that component, and a view model factory backed by it. Attaching creates the
 * context wrapper from the host. Then, once per instance, the component is cast to
 * SecurityFragmentCallback and this fragment, cast to SecurityFragment, is passed to
 * bindSecurityFragment. That cast requires the concrete instance to be a SecurityFragment, or
 * attach throws ClassCastException.
 */
package io.nordadex.stadroid.more.security.presentation;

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

import app.security2.SecurityFragmentCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_SecurityFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Volatile so that a manager published by one thread is seen fully built by other threads
     * reading outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
        if (super.getContext() == null && !contextWrapperChecked) {
            return null;
        }
        ensureContextWrapper();
        // Once built, the wrapper is returned on every call, including while the host context is
        // null, if contextWrapperChecked is true.
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built only when absent, so the first host context seen fixes the wrapper for the
            // life of the instance.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Runs before the check and before wrapper creation so that super.getContext() already
        // points at the new host.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // The flag makes bindSecurityFragment a one-time step, so a detach and reattach of the
            // same instance skips it.
            injected = true;
            ((SecurityFragmentCallback) generatedComponent()).bindSecurityFragment((SecurityFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does no host-match check before building the
        // wrapper.
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecurityFragmentCallback) generatedComponent()).bindSecurityFragment((SecurityFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

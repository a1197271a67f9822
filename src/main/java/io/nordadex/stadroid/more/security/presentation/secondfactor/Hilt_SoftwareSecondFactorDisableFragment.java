/*
 * Backs the fragment that disables a software second factor, a BaseSettingFragment, with a
 * fragment component that feeds its context, layout inflater and view model factory. On the first
 * attach the host context is wrapped, and the component, cast to SecondFactorStepListener, gets a
 * single onStepChanged call. generatedComponent may be called earlier than attach, in which case
 * it only builds the manager.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.di.ComponentHolder;

import app.secondfactor.coroutines.SecondFactorStepListener;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SoftwareSecondFactorDisableFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Published once through double-checked locking in generatedComponent and never reset.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only the first caller that finds the field null inside the lock builds the
                    // manager.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperChecked) {
            // Example: before attach with the flag false, super.getContext() is null, so this
            // returns null without touching the wrapper.
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperChecked;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater replaces the default one for this fragment's views, so every
        // inflation goes through it.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper binds super.getContext() to this fragment, and later calls return it
            // unchanged.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Checked before ensureContextWrapper, so a fresh instance with no wrapper yet always
        // passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            // Set first, so an exception from onStepChanged still leaves the flag true and the
            // call will not run again.
            injected = true;
            ((SecondFactorStepListener) generatedComponent()).onStepChanged();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecondFactorStepListener) generatedComponent()).onStepChanged();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Any ViewModelProvider built without an explicit factory uses this wrapped one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

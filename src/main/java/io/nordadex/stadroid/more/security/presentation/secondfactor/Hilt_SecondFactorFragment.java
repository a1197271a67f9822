/*
 * Provides the second-factor settings fragment, built on BaseSettingFragment, with a fragment
 * component, a wrapped context and inflater, and a view model factory backed by the component. The
 * first attach wraps the host context and, on the Activity path, checks that the host has not
 * changed. It then casts the component to SecondFactorDisableListener to call onDisabled a single
 * time per instance. getContext reuses the cached wrapper, while inflation makes its own wrapper
 * around the inflater.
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

import app.secondfactor.coroutines.SecondFactorDisableListener;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SecondFactorFragment extends BaseSettingFragment implements ComponentHolder {
    /**
     * Null until generatedComponent first runs, which onAttach triggers at the latest.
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
        // Called after the lock is released; the volatile field is already set by then.
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextWrapperChecked) {
            // Keeps getContext null for a detached fragment unless the fix-disabled flag was
            // recorded as true.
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
        // A new wrapper is made for each inflater request, separate from the cached
        // contextWrapper.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Created from super.getContext(), the raw host context, not from this class's
            // getContext, which avoids a call back into itself.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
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
            // Once this is set, neither onAttach overload calls onDisabled again for this
            // instance.
            injected = true;
            ((SecondFactorDisableListener) generatedComponent()).onDisabled();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built right after super, so it exists before onDisabled runs.
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((SecondFactorDisableListener) generatedComponent()).onDisabled();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

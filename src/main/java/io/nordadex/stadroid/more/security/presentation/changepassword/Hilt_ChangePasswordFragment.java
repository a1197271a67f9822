/*
 * Gives the change-password fragment, through BaseSettingFragment, a fragment component plus a
 * context, inflater and view model factory bound to it. The component manager is built under a
 * lock on first use, and the context wrapper is built on attach or on the first getContext call.
 * After attach, the component is cast to Callback and its onAction is called a single time per
 * instance.
 */
package io.nordadex.stadroid.more.security.presentation.changepassword;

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

import app.changepassword.ui.Callback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChangePasswordFragment extends BaseSettingFragment implements ComponentHolder {
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for the first creation of the component manager.
     */
    public final Object componentLock = new Object();
    /**
     * Stays true once set; nothing in this class resets it.
     */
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
        // Both conditions must hold to return null: there is no host context and the fix-disabled
        // flag is false.
        if (super.getContext() == null && !contextWrapperChecked) {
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
        // Passes the inflater to createContextWrapper, so the inflater handed to onCreateView
        // resolves through a wrapper tied to this fragment.
        return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag value comes from the host context at the moment the wrapper is first built
            // and is not refreshed later.
            contextWrapperChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Guards against this instance being attached to a second activity while it still holds a
        // wrapper for the first.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((Callback) generatedComponent()).onAction();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Inject only once per instance
        if (!injected) {
            injected = true;
            ((Callback) generatedComponent()).onAction();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested from this fragment go through the component first and fall back to
        // the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

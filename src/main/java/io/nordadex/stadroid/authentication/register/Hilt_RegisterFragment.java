/*
 * Adds Dagger Hilt injection to the registration screen on top of BaseSettingFragment.
 * generatedComponent builds a FragmentComponentManager lazily, and both onAttach overloads share
 * it. Each overload wraps the host context once through initializeComponentContext, then hands the
 * fragment to the component's RegisterFragmentCallback.apply a single time. getContext and
 * onGetLayoutInflater both return that wrapped context, so lookups and inflated views reach the
 * fragment-scoped component.
 */
package io.nordadex.stadroid.authentication.register;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.authentication.register.RegisterFragmentCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_RegisterFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Built at most once per instance by initializeComponentContext and reused on every later
     * call.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Set only together with the wrapper, so it stays false until the first successful
     * initialisation.
     */
    public boolean disableGetContextFix;

    /**
     * Marked volatile so a thread that reads a non-null manager without taking the lock also sees
     * it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second null check inside the lock stops two racing threads from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // For example, after detach super.getContext() is null: with the flag false this returns
        // null, and with it true the wrapper built earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can fire for one attach, and this flag limits injection to a
        // single call.
        if (!this.injected) {
            this.injected = true;
            ((RegisterFragmentCallback) this.generatedComponent()).apply((RegisterFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Calls super.getContext() because the overridden getContext calls back into this
            // method and would recurse.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RegisterFragmentCallback) this.generatedComponent()).apply((RegisterFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory in as the delegate instead of discarding it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

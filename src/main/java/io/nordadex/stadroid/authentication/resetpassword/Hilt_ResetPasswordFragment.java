/*
 * Adds Dagger Hilt injection to the password reset screen on top of BaseSettingFragment.
 * generatedComponent lazily creates one FragmentComponentManager per instance. On the first
 * attach, either onAttach overload casts that component to ClickListener and calls onClick. Before
 * that, initializeComponentContext wraps the host context once. getContext and onGetLayoutInflater
 * hand out this wrapper, and the ViewModel factory keeps the superclass factory as its delegate.
 */
package io.nordadex.stadroid.authentication.resetpassword;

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

import app.authentication.resetpassword.ClickListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_ResetPasswordFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Assigned once and then kept; both onAttach overloads and getContext share it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Only meaningful after the wrapper exists, since both are set in the same step.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads so onClick runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Locking happens only while the manager is still null; later calls return without
            // synchronising.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once detached, the base context is null: with the flag false this gives null, and with
        // it true the stale wrapper is returned.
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
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the component does not implement
            // ClickListener.
            ClickListener clickListener = (ClickListener) this.generatedComponent();
            // This cast fails with ClassCastException unless the concrete instance is a
            // ResetPasswordFragment.
            ResetPasswordFragment fragment = (ResetPasswordFragment) this;
            clickListener.onClick();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater makes inflated views use the component-aware context.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls this method.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // A first attach passes because no wrapper exists yet; reattaching to another activity
        // throws IllegalStateException.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ClickListener clickListener = (ClickListener) this.generatedComponent();
            ResetPasswordFragment fragment = (ResetPasswordFragment) this;
            clickListener.onClick();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory of the superclass is passed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

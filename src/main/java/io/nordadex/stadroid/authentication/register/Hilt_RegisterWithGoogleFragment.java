/*
 * Adds Dagger Hilt injection to the Google sign-up screen, which builds on BaseSettingFragment. A
 * FragmentComponentManager is created lazily in generatedComponent and serves both onAttach
 * overloads. Those overloads wrap the host context once and then pass the fragment to
 * RegisterWithGoogleListener.onRegisterWithGoogleReady on the component, doing so only on the
 * first attach. The wrapped context is what getContext returns and what the layout inflater is
 * cloned with, so everything inflated here resolves against the fragment's component.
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

import app.authentication.register.RegisterWithGoogleListener;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_RegisterWithGoogleFragment extends BaseSettingFragment implements ComponentHolder {

    /**
     * Null until the first attach or the first getContext call with a host present; after that it
     * is never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Decides what getContext returns once the host context has gone; it is read nowhere else.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    /**
     * Final so every thread synchronises on the same monitor.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Fast path without locking; the volatile field makes it safe to read outside the lock.
        if (this.componentManager == null) {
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
        // Before initialisation the flag is false, so an unattached fragment gets null here rather
        // than a wrapper around a null base.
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
        // Guards against the second onAttach overload repeating the injection call during the same
        // attach.
        if (!this.injected) {
            this.injected = true;
            ((RegisterWithGoogleListener) this.generatedComponent()).onRegisterWithGoogleReady((RegisterWithGoogleFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see the wrapper and can reach the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // super.getContext() is used deliberately, because this.getContext() would re-enter
            // this method.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails with IllegalStateException if an earlier wrapper was built for another activity; a
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((RegisterWithGoogleListener) this.generatedComponent()).onRegisterWithGoogleReady((RegisterWithGoogleFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of the returned factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

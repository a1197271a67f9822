/*
 * Sets up Dagger Hilt for the triple market dashboard fragment, which extends Fragment directly. A
 * FragmentComponentManager is created lazily and shared by both onAttach overloads. On the first
 * attach, either overload wraps the host context once and then casts the component to
 * TripleMarketCallback, calling onMarketSelected with the fragment. getContext and
 * onGetLayoutInflater return the same wrapper.
 */
package io.nordadex.stadroid.dashboard.dashboardheader;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import app.observers.TripleMarketCallback;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_TripleMarketFragment extends Fragment implements ComponentHolder {

    /**
     * Built once and reused; it is null before the first attach or the first attached getContext
     * call.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Filled in with the wrapper and used only when the base context is gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    /**
     * Final so that every caller locks the same object.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids synchronising once the manager exists.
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
        // For example, on a detached fragment whose wrapper was never built, null is returned.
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
        // Both attach callbacks run through here, so this guard keeps the callback to one call per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((TripleMarketCallback) this.generatedComponent()).onMarketSelected((TripleMarketFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the wrapper so views can reach the component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because this.getContext() would call back into this method.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Reattaching to a different activity throws IllegalStateException, while a first attach
        // passes with a null wrapper.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((TripleMarketCallback) this.generatedComponent()).onMarketSelected((TripleMarketFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base for a MarketSummaryFragment that joins the fragment to its Dagger Hilt component.
 * generatedComponent lazily creates a FragmentComponentManager under a lock. Either onAttach
 * overload builds a context wrapper through ensureContextWrapper and then injects the fragment
 * exactly once. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory then route
 * the wrapper and ViewModel creation through Hilt.
 */
package io.nordadex.stadroid.market.presentation;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import market.MarketSummaryFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * A fragment that has a reference to dagger.hilt.internal.GeneratedComponent.
 */
public abstract class Hilt_MarketSummaryFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once from the host context on attach; every later getContext call returns this same
     * object.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Cached alongside the wrapper; decides whether getContext may return a wrapper after the host
     * context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile, because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only for the one-time creation of componentManager.
     */
    public final Object componentManagerLock;
    /**
     * Flips to true on the first attach so the injector never runs twice for one instance.
     */
    public boolean injected;

    public Hilt_MarketSummaryFragment() {
        // Both fields are set here because this class has only a no-argument constructor.
        componentManagerLock = new Object();
        injected = false;
    }

    public final Object generatedComponent() {
        // Double-checked creation: the second test inside the lock catches a manager created by
        // another thread while this one waited.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final Context getContext() {
        // A null host context with the fix active yields null, keeping callers from using a
        // context the fragment no longer has.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void onAttach(Context context) {
        // Host context must be attached before ensureContextWrapper reads super.getContext().
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // The flag is raised before the call, so even a second attach during injection does
            // not run it again.
            injected = true;
            ((MarketSummaryFragment_GeneratedInjector) (generatedComponent())).injectMarketSummaryFragment((MarketSummaryFragment) this);
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater uses the wrapper as its context, so inflated views can reach this
        // fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built from super.getContext(), bypassing this class's own getContext,
            // which would return the wrapper itself.
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper2 = this.contextWrapper;
        // A wrapper from an earlier attach must belong to the same activity; retaining the
        // fragment across activities would leave it pointing at the old one, so checkState throws
        // instead.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((MarketSummaryFragment_GeneratedInjector) (generatedComponent())).injectMarketSummaryFragment((MarketSummaryFragment) this);
        }
    }


    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the framework default as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

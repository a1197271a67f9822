/*
 * Base for a MarketCandlestickFragment that hooks the fragment into Dagger Hilt.
 * generatedComponent builds a FragmentComponentManager on first use with double-checked locking
 * and returns its component. Attaching, through either overload, first creates the context wrapper
 * and then runs the injector a single time, recorded in the injected flag. getContext and
 * onGetLayoutInflater expose that wrapper, and ViewModels come from Hilt's fragment factory.
 */
package io.nordadex.stadroid.market.presentation.chart;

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

import chart.MarketCandlestickFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** A fragment that has a reference to dagger.hilt.internal.GeneratedComponent. */
public abstract class Hilt_MarketCandlestickFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Wraps the host context for the component; created once and kept even after the fragment
     * detaches.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; controls whether getContext returns null once the host
     * context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile field read outside the lock; without it another thread could see a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock object for creating componentManager; final so every thread synchronizes on the same
     * instance.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Records that injection has run, so a second attach skips it.
     */
    public boolean injected = false;

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Locking happens only until the manager exists; the inner null test keeps a concurrent
        // caller from replacing it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * All context requests go through the wrapper, which is built lazily if attach has not yet
     * done so.
     */
    @Override
    public final Context getContext() {
        // Returns null for a detached fragment unless the fix flag is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // Attaches the host first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Raised before injecting, so the other onAttach overload does not repeat the
            // injection.
            injected = true;
            MarketCandlestickFragment_GeneratedInjector injector =
                    (MarketCandlestickFragment_GeneratedInjector) generatedComponent();
            MarketCandlestickFragment fragment = (MarketCandlestickFragment) this;
            injector.injectMarketCandlestickFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper built from it, so views inflated here belong to this
        // fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Only runs its body when no wrapper exists; both the wrapper and flag come from
     * super.getContext() at that moment.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A leftover wrapper must point to the activity now being attached; otherwise checkState
        // throws, since the wrapper is never rebuilt.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MarketCandlestickFragment_GeneratedInjector injector =
                    (MarketCandlestickFragment_GeneratedInjector) generatedComponent();
            MarketCandlestickFragment fragment = (MarketCandlestickFragment) this;
            injector.injectMarketCandlestickFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's fragment factory, passing in the framework's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

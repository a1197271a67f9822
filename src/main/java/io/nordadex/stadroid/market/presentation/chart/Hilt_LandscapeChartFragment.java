/*
 * Base for a LandscapeChartFragment that supplies Dagger Hilt injection to the chart fragment. A
 * FragmentComponentManager is created on first demand under a lock, and its component performs the
 * injection. On attach, a FragmentContextWrapper is built once from the host context, then the
 * component injects the fragment once, guarded by a flag. The same wrapper backs getContext and
 * the layout inflater, and the ViewModel factory is obtained through Hilt.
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

import chart.LandscapeChartFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** A fragment that has a reference to dagger.hilt.internal.GeneratedComponent. */
public abstract class Hilt_LandscapeChartFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Host context wrapped for this fragment; stays null until the first attach or getContext call
     * builds it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix at wrapper creation; only consulted by getContext when the
     * host context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so a manager assigned inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the lazy assignment of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Prevents repeated injection when both onAttach overloads run, or when attach happens again.
     */
    public boolean injected = false;

    public Hilt_LandscapeChartFragment() {
    }

    public Hilt_LandscapeChartFragment(int contentLayoutId) {
        // Passes the layout id to Fragment so it can inflate that layout as the fragment's view.
        super(contentLayoutId);
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // Fast path skips synchronization once created; the inner check ensures only one manager
        // is ever assigned.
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
     * Hands out the wrapper rather than the raw host context, building it on demand.
     */
    @Override
    public final Context getContext() {
        // Detached and with the fix on, returns null; with the fix off it falls through to the
        // cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // Calling super first makes the host context available to ensureContextWrapper.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Marking injected first means a repeat attach skips the injector call below.
            injected = true;
            ((LandscapeChartFragment_GeneratedInjector) generatedComponent())
                    .injectLandscapeChartFragment((io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebound to a fresh wrapper over the original inflater, so inflated views
        // resolve to this fragment's component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Builds the wrapper and reads the flag together, once; later calls leave both untouched even
     * if the host has changed.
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
        // The wrapper is never rebuilt, so attaching to a second activity would leave it wrapping
        // the first; checkState throws to stop that.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((LandscapeChartFragment_GeneratedInjector) generatedComponent())
                    .injectLandscapeChartFragment((io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory gets the framework's default factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

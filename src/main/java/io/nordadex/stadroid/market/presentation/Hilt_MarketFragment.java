/*
 * Base fragment that wires Dagger Hilt injection into a MarketFragment subclass. A
 * FragmentComponentManager is created lazily under a lock and supplies the component. Both
 * onAttach overloads build a FragmentContextWrapper around the host context and run the injector
 * once, guarded by the injected flag. getContext and onGetLayoutInflater hand out that wrapper
 * instead of the raw context, and the default ViewModel factory goes through Hilt's fragment
 * factory.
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

import market.MarketFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** A fragment that has a reference to dagger.hilt.internal.GeneratedComponent. */
public abstract class Hilt_MarketFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Wrapper around the host context; null until ensureContextWrapper first runs, then reused for
     * the rest of this instance's life.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; while false, getContext returns
     * null whenever the fragment has no host context.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked locking in generatedComponent publishes a fully
     * constructed manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so a second attach through either onAttach overload does not
     * inject again.
     */
    public boolean injected = false;

    public Hilt_MarketFragment() {
    }

    public Hilt_MarketFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists; the re-check inside the lock
        // stops two racing threads from each creating one.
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
     * Returns the cached wrapper, so callers see the fragment's component context rather than the
     * bare host context.
     */
    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports null instead of handing out a wrapper
        // around a context it no longer has.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is already set when the wrapper is
        // built from it.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MarketFragment_GeneratedInjector injector = (MarketFragment_GeneratedInjector) generatedComponent();
            MarketFragment fragment = (MarketFragment) this;
            injector.injectMarketFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper ties views inflated for this fragment to its
        // component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Only the first call, while the wrapper is null, reads the host context and the flag; later
     * calls change nothing even if the host context has changed.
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
        // The cached wrapper and injected flag are never reset, so a leftover wrapper must resolve
        // to the same activity; otherwise checkState throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            MarketFragment_GeneratedInjector injector = (MarketFragment_GeneratedInjector) generatedComponent();
            MarketFragment fragment = (MarketFragment) this;
            injector.injectMarketFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed to Hilt's fragment factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

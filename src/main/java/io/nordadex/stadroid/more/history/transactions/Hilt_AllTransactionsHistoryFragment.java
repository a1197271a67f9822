/*
 * Adds a lazily created dependency component and a component-aware context to a settings-style
 * fragment. On attach the host context is wrapped, and on the first attach only, the component is
 * cast to ScrollableRefresh and scrollToTop() is called. Context lookups, view inflation and
 * default ViewModel creation all pass through the wrapper or the component, so they share this
 * fragment's scope. The concrete class must be AllTransactionsHistoryFragment, or the cast in
 * onAttach throws ClassCastException.
 */
package io.nordadex.stadroid.more.history.transactions;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import app.coroutines.ScrollableRefresh;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AllTransactionsHistoryFragment extends BaseSettingFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Becomes true when the wrapper is built while FragmentGetContextFix is disabled, which lets
     * getContext outlive the base context.
     */
    public boolean contextReady;

    /**
     * volatile pairs with the locked recheck, so readers outside the lock never see a partly built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Keeps scrollToTop() to one call per instance, even though both onAttach overloads can fire
     * for a single attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Fast path: once the manager exists, callers return without taking the lock.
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
        // Example: after detach the base context is null; with contextReady false this returns
        // null, with contextReady true it returns the wrapper cached at attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper, and it needs the base context that
        // super.onAttach has just set.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ScrollableRefresh scrollableRefresh = (ScrollableRefresh) generatedComponent();
            AllTransactionsHistoryFragment fragment = (AllTransactionsHistoryFragment) this;
            scrollableRefresh.scrollToTop();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // A retained fragment reattached to a new activity still holds the old wrapper, which
        // fails this check with IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        // Runs after the check so a mismatched activity never gets as far as reusing the old
        // wrapper.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ScrollableRefresh scrollableRefresh = (ScrollableRefresh) generatedComponent();
            AllTransactionsHistoryFragment fragment = (AllTransactionsHistoryFragment) this;
            scrollableRefresh.scrollToTop();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapping this fragment, so they
        // resolve against its component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the base factory as its fallback for ViewModels Hilt does
        // not supply.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

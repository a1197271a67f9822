/*
 * Gives a settings-style fragment a lazily built dependency component and a context wrapper tied
 * to that component. Each attach callback first wraps the host context, then, once per instance,
 * casts the component to Refreshable and calls refresh(). getContext, onGetLayoutInflater and the
 * default ViewModel factory likewise route through a component wrapper or the component itself.
 * The concrete subclass must be SwapsHistoryFragment, or the cast in onAttach throws
 * ClassCastException.
 */
package io.nordadex.stadroid.more.history.swaps;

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

import history.Refreshable;

import io.nordadex.stadroid.profile.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SwapsHistoryFragment extends BaseSettingFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set once, when the wrapper is built, to whether FragmentGetContextFix is disabled; when
     * true, getContext keeps returning the cached wrapper even after the base context becomes
     * null.
     */
    public boolean contextReady;

    /**
     * volatile so a thread that sees a non-null manager in the unlocked check also sees it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads may run for a single attach, so this flag limits refresh() to one
     * call per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock entirely.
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
        // Example: before attach, or after detach with contextReady false, the base context is
        // null and null is returned; with contextReady true the cached wrapper is returned
        // instead.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Built only once per instance; it reads super.getContext(), so callers run it after
        // super.onAttach has set the base context.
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
            Refreshable refreshable = (Refreshable) generatedComponent();
            SwapsHistoryFragment fragment = (SwapsHistoryFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity;
        // the first attach passes because no wrapper exists yet.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            Refreshable refreshable = (Refreshable) generatedComponent();
            SwapsHistoryFragment fragment = (SwapsHistoryFragment) this;
            refreshable.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a wrapper of its own context and this fragment, so views
        // inflated here can reach this fragment's component through their context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt's fragment factory, which falls back to it for ViewModels
        // Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

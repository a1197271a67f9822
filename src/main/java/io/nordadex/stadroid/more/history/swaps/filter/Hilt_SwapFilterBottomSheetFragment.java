/*
 * Backs a bottom-sheet dialog fragment with a per-instance dependency component that is created on
 * first request and a context wrapper built on attach. Attaching wraps the host context first and
 * then, only the first time, casts the component to SwapFilterEntryPoint and calls inject(). The
 * same component reaches views inflated by the fragment through a cloned inflater, and reaches
 * ViewModels through the default factory. Any subclass other than SwapFilterBottomSheetFragment
 * fails the cast in onAttach.
 */
package io.nordadex.stadroid.more.history.swaps.filter;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import filter.SwapFilterEntryPoint;

public abstract class Hilt_SwapFilterBottomSheetFragment extends BottomSheetDialogFragment implements ComponentHolder {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Records whether FragmentGetContextFix is disabled; when true, getContext returns the cached
     * wrapper instead of null once the base context is gone.
     */
    public boolean contextReady;

    /**
     * Written under componentLock but read without it, so volatile is what makes the fully built
     * manager visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Stays true for the life of the instance, so a second onAttach, from either overload, skips
     * inject().
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Unlocked check first; the locked recheck stops two threads from each creating a manager.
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
        // Returns null only while there is no base context and contextReady is false; otherwise
        // the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // The null check makes this idempotent; a later attach keeps the first wrapper rather than
        // building a new one.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read right after the wrapper is built, so the flag reflects the base context present
            // at first attach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SwapFilterEntryPoint entryPoint = (SwapFilterEntryPoint) generatedComponent();
            SwapFilterBottomSheetFragment fragment = (SwapFilterBottomSheetFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Allows a repeat attach only to the activity the existing wrapper already holds; any
        // other activity triggers IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SwapFilterEntryPoint entryPoint = (SwapFilterEntryPoint) generatedComponent();
            SwapFilterBottomSheetFragment fragment = (SwapFilterBottomSheetFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater's context, independent of
        // componentContext.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed through as the fallback for ViewModels that Hilt does not
        // create.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

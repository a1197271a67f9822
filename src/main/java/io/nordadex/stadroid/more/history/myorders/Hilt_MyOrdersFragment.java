/*
 * Wraps a plain AndroidX Fragment with a lazily built dependency component and a fragment-bound
 * context wrapper, and calls onComplete() on the component once, when the fragment first attaches.
 * generatedComponent builds the FragmentComponentManager under componentLock on first use. Both
 * onAttach overloads call ensureContextWrapper and then make the injected-guarded call, so the
 * wrapper exists before the component is used. getContext and onGetLayoutInflater hand out wrapped
 * contexts, and getDefaultViewModelProviderFactory returns a library-wrapped factory. Subclasses
 * choose between the no-argument and layout-id constructors.
 */
package io.nordadex.stadroid.more.history.myorders;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ComponentHolder;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.myorders.tasks.CompletionCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MyOrdersFragment extends Fragment implements ComponentHolder {
    /**
     * Volatile so that the lock-free first check in generatedComponent is reliable across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MyOrdersFragment() {
        super();
    }

    /**
     * Constructor for subclasses to inflate the fragment when using Fragment(int).
     */
    public Hilt_MyOrdersFragment(@LayoutRes int contentLayoutId) {
        // Passes the layout id to Fragment, which inflates it as the fragment's view.
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Checked twice: outside the lock for speed once set, and inside it so that two racing
        // threads create a single manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // When set, getContext() keeps returning the wrapper while super.getContext() is null.
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // With no host and contextReady false, the method returns null rather than building a
        // wrapper over a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Guards onComplete() so it runs once, even though both onAttach overloads reach this
            // point.
            injected = true;
            ((CompletionCallback) generatedComponent()).onComplete();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater is cloned into its own wrapper around the original, so inflated views
        // carry this fragment's context.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read alongside creating the wrapper; when true, getContext returns the wrapper even
            // after the superclass context becomes null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before ensureContextWrapper so the check sees the earlier wrapper. Null on a first
        // attach passes, and a different activity throws IllegalStateException.
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A fragment kept across activities would hold a wrapper of the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((CompletionCallback) generatedComponent()).onComplete();
        }
    }

    /**
     * Assigned once by ensureContextWrapper and kept for the fragment's life, as nothing in this
     * class clears it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The library builds a factory from the superclass one, and this fragment's view models
        // are made through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
